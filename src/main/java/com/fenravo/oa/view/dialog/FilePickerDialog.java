/*
 * Activity that lists the file entities passed in its intent and opens the one tapped. Any touch
 * that no view consumes closes it.
 */
package com.fenravo.oa.view.dialog;

import android.view.MotionEvent;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.List;

public class FilePickerDialog extends BaseActivity {

    BaseListAdapter2<SDFileListEntity> adapter;
    private ListView fileListView;

    @Override
    protected void initViews() {
        fileListView = (ListView) findViewById(R.id.lv_file);

        // The caller must put a serializable list of SDFileListEntity under the "list" extra.
        List<SDFileListEntity> list = (List<SDFileListEntity>) getIntent().getSerializableExtra("list");

        adapter = new FilePickerAdapter(this, this, list, R.layout.list_single);
        fileListView.setAdapter(adapter);
        fileListView.setOnItemClickListener(new FileItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_file_picker_dialog;
    }

    /**
     * Activity.onTouchEvent gets only touches no view consumed, such as taps outside the list, and
     * each one finishes the activity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
