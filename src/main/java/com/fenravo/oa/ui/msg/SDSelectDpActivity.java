/*
 * Shows one level of the department tree from the local database and lets the user walk down it. A
 * department with children opens another instance of this screen for those children. A leaf, or
 * any department when the "isLast" extra is set, opens SDSelectDpDetailActivity for its members.
 * Every child screen is started with the same request code, and onActivityResult passes a
 * non-empty "SelectedData" result back up and finishes, so a pick made at any depth unwinds the
 * whole chain. The "init_select_contact" list and the "selected_one" flag are passed on unchanged
 * at each level.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.DepartmentListAdapter;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门，并获取部门信息
 */
public class SDSelectDpActivity extends BaseActivity {

    /**
     * Built once in initViews over departments; the OK button reads its selected users and their
     * remove ids from it.
     */
    DepartmentListAdapter adapter;
    private ListView listView;
    /**
     * Same list the adapter shows, so a clicked position indexes it directly.
     */
    protected List<SDDepartmentEntity> departments;

    /**
     * Contacts preselected by the caller; they are only passed on to the screens started from
     * here.
     */
    List<SDUserEntity> initSelectContacts;
    /**
     * Single-selection flag from "selected_one", given to the adapter and to every screen started
     * from here.
     */
    boolean selectOne;

    /**
     * A nested screen lists the children of the department given as "departLastId"; the first
     * lists them all. A failed query yields an empty list instead of an exception, so the adapter
     * and list are still built and simply show no departments.
     */
    private List<SDDepartmentEntity> loadDepartments() {
        List<SDDepartmentEntity> list;
        String parentId = getIntent().getStringExtra("departLastId");
        try {
            // The equality on dpparentid selects only the direct children of parentId; deeper
            // levels appear after tapping a child.
            list = parentId == null ? dbUtils.b(SDDepartmentEntity.class)
                    : dbUtils.b(Selector.from(SDDepartmentEntity.class).a("dpparentid", "=", parentId));
        } catch (DbException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Shared by every child screen started here; onActivityResult forwards results only for this
     * code.
     */
    private final int requestCode = 1007;

    @Override
    protected void initViews() {

        titleText.setText(ResourceUtil.getString(SDSelectDpActivity.this, R.string.select_department));
        this.setLeftIcon(R.drawable.folder_back);

        // Confirm sends the adapter's current selection to SDSelectedChatActivity for review; with
        // nothing selected the tap does nothing.
        this.setRightText(ResourceUtil.getString(this, R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SDUserEntity> users = adapter.getSelectedUsers();
                if(users != null && !users.isEmpty()){
                    Intent intent = new Intent(SDSelectDpActivity.this, SDSelectedChatActivity.class);
                    intent.putExtra("title", ResourceUtil.getString(SDSelectDpActivity.this, R.string.select_list));
                    intent.putExtra("selected_one",selectOne);
                    intent.putExtra("remove_user",adapter.getRemoveUserIds());
                    intent.putExtra("init_select_data", (Serializable) users);
                    startActivityForResult(intent, requestCode);
                }
            }
        });

        // Unchecked cast of the caller's preselection; it may be null and is forwarded as is.
        initSelectContacts = (List<SDUserEntity>) getIntent().getSerializableExtra("init_select_contact");
        selectOne = getIntent().getBooleanExtra("selected_one", false);

        departments = loadDepartments();
        listView = (ListView) findViewById(R.id.list);
        adapter = new DepartmentListAdapter(this, departments,selectOne);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (departments == null) {
                    return;
                }
                SDDepartmentEntity entity  = departments.get(position);
                // Read from this screen's own intent, so one value applies to every row of this
                // level; nested screens started below always receive false.
                boolean isLast = getIntent().getBooleanExtra("isLast", false);
                if(isLast){
                    Intent intent = new Intent(SDSelectDpActivity.this,SDSelectDpDetailActivity.class);
                    intent.putExtra("dpId",String.valueOf(entity.getDepartmentId()));
                    intent.putExtra("init_select_contact", (Serializable) initSelectContacts);
                    startActivityForResult(intent, requestCode);
                } else {
                    // hasChild decides whether to descend: a department with sub-departments
                    // reopens this screen with its id as "departLastId", while a leaf opens its
                    // member list.
                    if(entity.hasChild){
                        Intent intent = new Intent(SDSelectDpActivity.this, SDSelectDpActivity.class);
                        intent.putExtra("departLastId", String.valueOf(entity.getDepartmentId()));//父部门Id
                        intent.putExtra("isLast", false);
                        intent.putExtra("init_select_contact", (Serializable) initSelectContacts);
                        intent.putExtra("selected_one",selectOne);
                        startActivityForResult(intent, requestCode);
                    }else{
                        Intent intent = new Intent(SDSelectDpActivity.this,SDSelectDpDetailActivity.class);
                        intent.putExtra("dpId",String.valueOf(entity.getDepartmentId()));
                        intent.putExtra("init_select_contact", (Serializable) initSelectContacts);
                        intent.putExtra("selected_one",selectOne);
                        startActivityForResult(intent, requestCode);
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_group_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1007 with a non-empty user list is passed upward, as the
        // same intent; other outcomes set RESULT_CANCELED, and an OK with an empty list sets no
        // result here.
        if (RESULT_OK == resultCode) {
            if (requestCode == this.requestCode) {
                List<SDUserEntity> users = (List<SDUserEntity>) data.getSerializableExtra("SelectedData");
                if(users != null && !users.isEmpty()){
                    setResult(RESULT_OK,data);
                }
            } else {
                this.setResult(RESULT_CANCELED);
            }
        } else {
            this.setResult(RESULT_CANCELED);
        }
        // Finishes whatever the outcome, so returning from a child also closes this level.
        finish();
    }
}
