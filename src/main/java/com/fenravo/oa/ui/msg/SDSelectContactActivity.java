/*
 * Runs the colleague picker and assembles its result. Picks so far live in selectedUsers and
 * selectedDepartments. They are updated by the fragment through onSelectedUsers, by the optional
 * department list through onSelectedDepartments, and by the department tree through
 * onActivityResult, and each update refreshes the count. Every path ends in returnSelection, which
 * expands picked departments into their users, skips duplicate user ids, sets RESULT_OK and
 * finishes. In selected_one mode the first non-empty pick returns at once; otherwise the OK button
 * does.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.filter.AdapterFilter;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colleague picker: SelectContactFragment lists the colleagues; departments can be picked in
 * the list above it (is_show_dp) or through the department tree. Returns selected_contact_data
 * (the colleagues picked), selected_dp_data (the departments picked) and selected_data (both
 * together as users). With selected_one the first pick returns at once.
 */
public class SDSelectContactActivity extends BaseActivity implements OnSelectedDataListener {

    /**
     * Request code for the department tree; its result is merged in onActivityResult.
     */
    static final int PICK_BY_DEPARTMENT = 1007;

    /**
     * Seeded from init_select_contact, replaced wholesale by onSelectedUsers, and extended without
     * duplicate user ids after a department-tree pick.
     */
    private final List<SDUserEntity> selectedUsers = new ArrayList<SDUserEntity>();
    private final List<SDDepartmentEntity> selectedDepartments = new ArrayList<SDDepartmentEntity>();
    /**
     * Row i of the department list is departments.get(i). The list starts empty, so a failed read
     * leaves the list with no rows.
     */
    private List<SDDepartmentEntity> departments = new ArrayList<SDDepartmentEntity>();
    /**
     * Stays null until the fragment calls setSearchFilter; any text typed before then is not
     * filtered.
     */
    private AdapterFilter searchFilter;
    private boolean selectOne;
    private EditText searchEdit;
    private TextView countView;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_select_contact_activity;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        selectOne = intent.getBooleanExtra("selected_one", false);
        String title = intent.getStringExtra("title");
        setTitleText(title != null ? title : getString(R.string.msg_select_contact));
        setLeftIcon(R.drawable.msg_back);
        // Unchecked cast of the serialized extra. A missing extra leaves the selection empty.
        List<SDUserEntity> init = (List<SDUserEntity>) intent.getSerializableExtra("init_select_contact");
        if (init != null) {
            selectedUsers.addAll(init);
        }
        List<SDDepartmentEntity> initDps = (List<SDDepartmentEntity>) intent.getSerializableExtra("init_select_dp");
        searchEdit = (EditText) findViewById(R.id.select_contact_search);
        countView = (TextView) findViewById(R.id.select_contact_count);
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Skips filtering while no filter has been set.
                if (searchFilter != null) {
                    searchFilter.filter(s);
                }
            }
        });
        findViewById(R.id.select_contact_ok).setOnClickListener(this);
        View byDp = findViewById(R.id.select_contact_by_dp);
        byDp.setOnClickListener(this);
        // When cc_data is present, the picker is view-only: both the department button and the
        // department list stay hidden.
        boolean viewOnly = intent.getSerializableExtra("cc_data") != null;
        boolean hideTab = intent.getBooleanExtra("hide_tab", false);
        byDp.setVisibility(viewOnly || hideTab ? View.GONE : View.VISIBLE);
        ListView dpList = (ListView) findViewById(R.id.select_contact_dp_list);
        // The department list appears only when is_show_dp is set and neither view-only nor
        // hide_tab applies.
        if (intent.getBooleanExtra("is_show_dp", false) && !viewOnly && !hideTab) {
            showDepartments(dpList, initDps);
        }
        // Runs before the fragment is added, so the counter already reflects any preselected
        // users.
        updateCount();
        // Added after selectedUsers is seeded, so getSelectedUsers already holds the preselection
        // when the fragment starts.
        getSupportFragmentManager().beginTransaction().add(R.id.select_contact_content,
                new SelectContactFragment()).commit();
    }

    private void showDepartments(final ListView dpList, List<SDDepartmentEntity> initDps) {
        try {
            List<SDDepartmentEntity> all = dbUtils.b(SDDepartmentEntity.class);
            // A null result or a DbException keeps the empty departments list, and the department
            // list then shows no rows.
            if (all != null) {
                departments = all;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        List<String> names = new ArrayList<String>();
        for (SDDepartmentEntity department : departments) {
            names.add(department.getDepartmentName());
        }
        dpList.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, names));
        dpList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dpList.setVisibility(View.VISIBLE);
        // Checks rows whose department id matches a preselected one; a missing init_select_dp
        // skips the loop. Example: with department ids [3, 5, 8] and a preselection of [5], row 1
        // is checked and selectedDepartments becomes [department 5].
        for (int i = 0; initDps != null && i < departments.size(); i++) {
            for (SDDepartmentEntity picked : initDps) {
                if (picked.getDepartmentId() == departments.get(i).getDepartmentId()) {
                    dpList.setItemChecked(i, true);
                    selectedDepartments.add(departments.get(i));
                }
            }
        }
        // Each tap rebuilds the picked set from the ListView's checked rows, so
        // selectedDepartments always mirrors what is checked, unchecking included.
        dpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SDDepartmentEntity> checked = new ArrayList<SDDepartmentEntity>();
                for (int i = 0; i < departments.size(); i++) {
                    if (dpList.isItemChecked(i)) {
                        checked.add(departments.get(i));
                    }
                }
                onSelectedDepartments(checked);
            }
        });
    }

    /** The search box and its icon, which the fragment hides where no search is wanted. */
    public List<View> getSearchViews() {
        // The fragment hides these where no search is wanted.
        return Arrays.asList(findViewById(R.id.select_contact_search), findViewById(R.id.select_contact_search_icon));
    }

    public View getSelectBar() {
        return findViewById(R.id.select_contact_bar);
    }

    /** The users picked so far (preselected ones included). */
    public List<SDUserEntity> getSelectedUsers() {
        // Returns the live list, not a copy, so a caller that changes it changes the selection.
        return selectedUsers;
    }

    public void setSearchFilter(AdapterFilter filter) {
        searchFilter = filter;
    }

    @Override
    public void onSelectedUsers(List<SDUserEntity> entities) {
        // Replaces the selection instead of merging, because the fragment reports its whole
        // current pick.
        selectedUsers.clear();
        selectedUsers.addAll(entities);
        updateCount();
        // An empty pick only clears the count; in selected_one mode, only a non-empty pick ends
        // the picker.
        if (selectOne && !entities.isEmpty()) {
            returnSelection();
        }
    }

    @Override
    public void onSelectedDepartments(List<SDDepartmentEntity> entities) {
        selectedDepartments.clear();
        selectedDepartments.addAll(entities);
        updateCount();
        if (selectOne && !entities.isEmpty()) {
            returnSelection();
        }
    }

    private void updateCount() {
        // The counter shows the number of users and the number of departments picked.
        countView.setText(getString(R.string.msg_selected_count, selectedUsers.size(), selectedDepartments.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_contact_ok) {
            returnSelection();
        } else if (v.getId() == R.id.select_contact_by_dp) {
            Intent intent = new Intent(this, SDSelectDpActivity.class);
            // The current users go to the tree so it can start from them; an ArrayList satisfies
            // the Serializable cast.
            intent.putExtra("init_select_contact", (Serializable) selectedUsers);
            intent.putExtra("selected_one", selectOne);
            startActivityForResult(intent, PICK_BY_DEPARTMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled tree, or one that returns no data, leaves the selection as it was.
        if (requestCode == PICK_BY_DEPARTMENT && resultCode == RESULT_OK && data != null) {
            List<SDUserEntity> users = (List<SDUserEntity>) data.getSerializableExtra("SelectedData");
            if (users != null) {
                for (SDUserEntity user : users) {
                    // Merges by user id, so a user already picked is not added twice.
                    if (indexOf(selectedUsers, user.getUserId()) < 0) {
                        selectedUsers.add(user);
                    }
                }
                // A department-tree pick ends the picker immediately, whatever the mode.
                returnSelection();
            }
        }
    }

    /**
     * Linear search by user id, returning -1 when the id is absent.
     */
    private static int indexOf(List<SDUserEntity> users, int userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    /** Returns the picked users and departments; selected_data also holds each picked department's users. */
    private void returnSelection() {
        // Works on a copy so that selected_data can grow without touching selectedUsers. Example:
        // users [A(1)] and a department holding users 1 and 2 give selected_data [A, user 2],
        // while selected_contact_data stays [A].
        ArrayList<SDUserEntity> all = new ArrayList<SDUserEntity>(selectedUsers);
        for (SDDepartmentEntity department : selectedDepartments) {
            // The department id is passed to userDao as a string.
            for (SDUserEntity user : userDao.getUsersByDepartment(String.valueOf(department.getDepartmentId()))) {
                if (indexOf(all, user.getUserId()) < 0) {
                    all.add(user);
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("selected_data", all);
        data.putExtra("selected_contact_data", new ArrayList<SDUserEntity>(selectedUsers));
        data.putExtra("selected_dp_data", new ArrayList<SDDepartmentEntity>(selectedDepartments));
        // Every return goes out as RESULT_OK, and the picker then closes.
        setResult(RESULT_OK, data);
        finish();
    }
}
