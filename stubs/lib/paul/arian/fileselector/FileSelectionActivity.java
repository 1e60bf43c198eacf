// Stand-in for the file-selector library's FileSelectionActivity (not served): lists the files of a folder
// (starting at external storage; folders open on tap, back goes up), ticks the files picked so far (extra
// "list") and returns the picked files as an ArrayList<File> in the extra "upload".
package paul.arian.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectionActivity extends Activity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private final ArrayList<File> selected = new ArrayList<File>();
    private final List<File> files = new ArrayList<File>();
    private File root;
    private File folder;
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> picked = (List<File>) getIntent().getSerializableExtra("list");
        if (picked != null) {
            selected.addAll(picked);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        layout.addView(ok);
        setContentView(layout);
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File dir) {
        folder = dir;
        setTitle(dir.getPath());
        files.clear();
        File[] found = dir.listFiles();
        if (found != null) {
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        adapter.clear();
        for (File file : files) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        for (int i = 0; i < files.size(); i++) {
            listView.setItemChecked(i, selected.contains(files.get(i)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
        } else if (listView.isItemChecked(position)) {
            if (!selected.contains(file)) {
                selected.add(file);
            }
        } else {
            selected.remove(file);
        }
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra("upload", selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!folder.equals(root) && folder.getParentFile() != null) {
            show(folder.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
