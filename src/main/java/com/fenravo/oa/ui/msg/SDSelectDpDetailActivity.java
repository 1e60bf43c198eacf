/*
 * Lists the users of one department, loaded from userDao by the "dpId" extra, as checkboxes and
 * returns the checked ones. The adapter's selected-user list holds the choice: the item click
 * listener edits it, and the OK button returns it as "SelectedData" with RESULT_OK. Preselection
 * comes from "init_select_contact" when present, otherwise from the "list" id array.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 选择部门中人员
 */
public class SDSelectDpDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ContactAdapter adapter;
    private ListView listView;
    /**
     * Ids from the "list" extra; used only when no contact list was preselected.
     */
    private String[] selectedIds;

    private List<SDUserEntity> users;

    private List<SDUserEntity> initSelectContacts;

    /**
     * Must run before the adapter is built in initViews, since it fills users, initSelectContacts
     * and selectedIds.
     */
    private void loadIntentData() {
		Intent i = this.getIntent();
		String id = i.getStringExtra("dpId");
		initSelectContacts = (List<SDUserEntity>) i.getSerializableExtra("init_select_contact");
		SDLogUtil.debug("initSelectedData==>"+Arrays.asList(initSelectContacts).toString());
		SDLogUtil.debug("dpId====="+id);
		users = userDao.getUsersByDepartment(id);

        selectedIds = i.getStringArrayExtra("list");
    }

    @Override
    protected void initViews() {

        titleText.setText(ResourceUtil.getString(this,R.string.select_list));
        this.setLeftIcon(R.drawable.folder_back);
        // Returns the selection even when it is empty, unlike SDSelectDpActivity, which forwards
        // only non-empty lists.
        this.setRightText(ResourceUtil.getString(this,R.string.ok),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("SelectedData", (Serializable) adapter.getSelectedUsers());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        loadIntentData();
        SDLogUtil.debug("--------" + Arrays.asList(users).toString());
        // A preselected contact list takes precedence over the id array.
        if(initSelectContacts != null){
            for (SDUserEntity user: initSelectContacts){
                if(users.contains(user)){

                }
            }
            adapter = new ContactAdapter(this,users,initSelectContacts);
        } else {
            adapter = new ContactAdapter(this,users,selectedIds);
        }
        listView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_group_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // cbAddress is the checkbox inside the row view the adapter built.
        CheckBox checkBox  = (CheckBox) view.findViewById(R.id.cbAddress);
        SDUserEntity entity = adapter.getDatas().get(position);
        // A disabled checkbox blocks toggling, so such a user cannot be added or removed by a tap.
        if (checkBox.isEnabled()) {
            if(checkBox.isChecked()){
                checkBox.setChecked(false);
                adapter.getSelectedUsers().remove(entity);
            }else{
                checkBox.setChecked(true);
                // Checked before adding so repeated taps never put a user in the selection twice.
                if(!adapter.getSelectedUsers().contains(entity)){
                    adapter.getSelectedUsers().add(entity);
                }
            }
        }
    }
}
