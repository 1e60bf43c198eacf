/*
 * In initViews it reads the intent extras, searches the camera and pictures folders recursively
 * for jpg, jpeg and png files, sorts the paths and shows them in a checkable grid by file name.
 * selected holds the picked paths. The grid's getView and the count text both read it, and each
 * tap refreshes both. The right-hand button returns selected and the state of the original box as
 * the result.
 */
package com.fenravo.pickerimg;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks up to "max_select_count" photos (default 9) from the pictures and camera folders of the
 * storage, starting with "default_list" ticked. Done returns the picked paths in "select_result"
 * and whether the originals are wanted in "original".
 */
public class MultiImageSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final List<String> images = new ArrayList<String>();
    /**
     * Kept in tick order, with the default paths first. Those defaults count towards the limit
     * even when they were not found in the scanned folders.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private int maxCount;
    private GridView grid;
    private CheckBox originalBox;

    @Override
    protected int getLayoutId() {
        return R.layout.mis_image_selector;
    }

    @Override
    protected void initViews() {
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        for (String folder : new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            collect(Environment.getExternalStoragePublicDirectory(folder));
        }
        // Sorting by full path keeps each folder's files together; the order is case-sensitive.
        Collections.sort(images);
        grid = (GridView) findViewById(R.id.gv_images);
        grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The built-in multiple-choice row is a CheckedTextView. Its text is replaced by
                // the file name, and its tick comes from selected rather than the grid's own
                // choice state.
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                view.setText(new File(images.get(position)).getName());
                view.setChecked(selected.contains(images.get(position)));
                return view;
            }
        });
        grid.setOnItemClickListener(this);
        originalBox = (CheckBox) findViewById(R.id.cb_original);
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("select_result", selected);
                data.putExtra("original", originalBox.isChecked());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        showCount();
    }

    private void collect(File dir) {
        // listFiles gives null for a missing or unreadable folder, and that branch then ends
        // without error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the extension match ignore case, so IMG_1.JPG counts.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                if (!file.isHidden()) {
                    collect(file);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        // Tapping a ticked path always unticks it, even at the limit. A new path at the limit
        // shows a toast and is not added.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.album_at_more_select), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        ((android.widget.BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        ((TextView) findViewById(R.id.tv_selected_count)).setText(selected.size() + "/" + maxCount);
    }
}
