/*
 * Filters the colleagues passed in the search_data extra as the user types. Each text change calls
 * search, which rebuilds results by case-insensitive substring match on real name, account or
 * telephone, gives the adapter a copy and hands results to SearchResultCallback. A tapped row
 * opens PersonalInfoActivity with that colleague's userId under EXTRA_USER_ID.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.search.ListResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the address book's colleagues (extra search_data) by name, account or telephone as
 * the user types; a tap opens the colleague's card.
 */
public class SearchContactActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

    EditText queryEditText;
    View rootLayout;
    private List<SDUserEntity> contacts;
    /**
     * Reused by every search; the adapter gets its own copy, so clearing this list does not empty
     * the shown one.
     */
    private final List<SDUserEntity> results = new ArrayList<SDUserEntity>();
    private ContactAdapter adapter;
    private ListResultCallback resultCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_contact;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        contacts = (List<SDUserEntity>) getIntent().getSerializableExtra("search_data");
        // Without the extra, every search simply finds nothing.
        if (contacts == null) {
            contacts = new ArrayList<SDUserEntity>();
        }
        queryEditText = (EditText) findViewById(R.id.home_search_query);
        rootLayout = findViewById(R.id.home_search_root);
        findViewById(R.id.home_search_back).setOnClickListener(new SearchBackClickListener(this));
        findViewById(R.id.home_search_clear).setOnClickListener(new SearchClearClickListener(this));
        ListView listView = (ListView) findViewById(R.id.home_search_list);
        adapter = new ContactAdapter(this, results, true, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        resultCallback = new SearchResultCallback(this);
        queryEditText.addTextChangedListener(this);
        rootLayout.setVisibility(View.GONE);
    }

    /** The colleagues whose name, account or telephone contain the text; none for empty text. */
    void search(String text) {
        results.clear();
        // Trimmed first: "  li " searches for "li", and spaces alone count as empty, which yields
        // no results but still reaches the adapter and the callback.
        String key = text.trim();
        if (key.length() > 0) {
            for (SDUserEntity user : contacts) {
                if (contains(user.getRealName(), key) || contains(user.getAccount(), key)
                        || contains(user.getTelephone(), key)) {
                    results.add(user);
                }
            }
        }
        adapter.setDatas(new ArrayList<SDUserEntity>(results));
        resultCallback.onResult(results);
    }

    private static boolean contains(String value, String key) {
        // A null field never matches; both sides are lowercased, so "Li" finds "LIN" and "lina".
        return value != null && value.toLowerCase().contains(key.toLowerCase());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem reads the adapter's copy, which holds the last search's results in the order
        // shown.
        startActivity(new Intent(this, PersonalInfoActivity.class)
                .putExtra(SDPersonalAlterActivity.EXTRA_USER_ID, adapter.getItem(position).getUserId()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit searches the whole text again; results do not build on the previous search.
        search(s.toString());
    }
}
