/*
 * Lets the user tick departments, keeps the ticks in an ordered set and turns them into users
 * through the user DAO. getSelectedUsers expands each ticked department into its users without
 * duplicates. getRemoveUserIds returns the rest: as an int array, the ids of every user from
 * getUsers outside those departments. In selectOne mode a new tick replaces the earlier one.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Departments with a check box each (one at a time when selectOne); the users of the checked
 * departments are the selection, every other user is left out of the next list.
 */
public class DepartmentListAdapter extends BaseListAdapter<SDDepartmentEntity> {

    private final boolean selectOne;
    /**
     * LinkedHashSet keeps the tick order, so getSelectedUsers lists users department by
     * department, in the order the departments were ticked.
     */
    private final Set<SDDepartmentEntity> checked = new LinkedHashSet<SDDepartmentEntity>();
    private final SDUserDao userDao;

    public DepartmentListAdapter(Context context, List<SDDepartmentEntity> departments, boolean selectOne) {
        super(context, departments);
        this.selectOne = selectOne;
        this.userDao = new SDUserDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_adapter_item, parent, false);
        }
        final SDDepartmentEntity department = getItem(position);
        // Reuses the contact row layout, so its letter header is hidden and the second text line
        // is cleared on every bind.
        convertView.findViewById(R.id.contact_item_header).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.contact_item_name)).setText(department.getDepartmentName());
        ((TextView) convertView.findViewById(R.id.contact_item_dept)).setText("");
        CheckBox box = (CheckBox) convertView.findViewById(R.id.cbAddress);
        // The old listener is removed first because the row may be recycled: setChecked would
        // otherwise fire another department's listener and change checked for the wrong
        // department.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked.contains(department));
        box.setClickable(true);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (selectOne) {
                    // Clearing before the add leaves at most one department; unticking in this
                    // mode empties the set.
                    checked.clear();
                }
                if (isChecked) {
                    checked.add(department);
                } else {
                    checked.remove(department);
                }
                // Redraws all rows so the other boxes show their new state, e.g. the one that
                // selectOne unticked.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /** The users of the checked departments. */
    public List<SDUserEntity> getSelectedUsers() {
        List<SDUserEntity> users = new ArrayList<SDUserEntity>();
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (SDDepartmentEntity department : checked) {
            // Runs one DAO query per ticked department, again on every call.
            for (SDUserEntity user : userDao.getUsersByDepartment(String.valueOf(department.getDepartmentId()))) {
                // Set.add returns false for an id already seen, so a user in two ticked
                // departments is listed once, under the first one.
                if (ids.add(user.getUserId())) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** Every other user's id. */
    public int[] getRemoveUserIds() {
        // With nothing ticked, keep is empty and every user's id from getUsers is returned.
        Set<Integer> keep = new LinkedHashSet<Integer>();
        for (SDUserEntity user : getSelectedUsers()) {
            keep.add(user.getUserId());
        }
        List<Integer> removed = new ArrayList<Integer>();
        for (SDUserEntity user : userDao.getUsers()) {
            if (!keep.contains(user.getUserId())) {
                removed.add(user.getUserId());
            }
        }
        // Unboxes into an int array whose order follows getUsers.
        int[] ids = new int[removed.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = removed.get(i);
        }
        return ids;
    }
}
