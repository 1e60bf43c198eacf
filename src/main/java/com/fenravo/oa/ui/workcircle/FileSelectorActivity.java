/*
 * File picker list. The screen opens with the files from the "list" extra shown through
 * FileListAdapter. A successful result with request code 0 replaces them with the "upload" extra,
 * and sure returns the adapter's current files to the caller and closes.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Description:文件选择器
 */
public class FileSelectorActivity extends BaseActivity {

    BaseListAdapter2<File> fileAdapter;

    private Button selectButton;
    private ListView fileListView;

    @Override
    protected void initViews() {
        selectButton = (Button) findViewById(R.id.btn_file);
        fileListView = (ListView) findViewById(R.id.ll_file);

        selectButton.setOnClickListener(new FileSelectorClickListener(this));
        // Unchecked cast, so the caller must put a List of File under "list".
        List<File> fileList = (List<File>) getIntent().getSerializableExtra("list");
        fileAdapter = new FileListAdapter(this, this, fileList, R.layout.sd_workcircle_file_item_selector);
        fileListView.setAdapter(fileAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_file_selector;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results change the list; cancelled ones leave the current files in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    final List<File> files = (List<File>) data.getSerializableExtra("upload");
                    // Replaces rather than merges: the previous files are dropped before the
                    // returned ones are added.
                    fileAdapter.clear();//先把原有的清空
                    fileAdapter.addAll(files);
                    // Tells the ListView to redraw after the bulk change.
                    fileAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The result carries the adapter's current files under the same "list" key the screen was
     * opened with, and the screen closes to hand it back.
     */
    public void sure(View v) {
        Intent intent = new Intent();
        intent.putExtra("list", (Serializable) fileAdapter.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

}
