/*
 * Shows a checkable list of colleagues loaded from userDao and returns the ticked users to the
 * caller as "SelectedData" with RESULT_OK. Intent extras choose the search types, the preselection
 * and the mode. The modes are a preselected list, optionally with user ids to remove, a cc "send
 * range" list shown as given, or a plain list with preselected ids. initViews reads the extras
 * through loadArguments before building the adapter; row clicks then edit the adapter's selected
 * list. When the single-select flag is set, the first click returns at once, and onActivityResult
 * forwards a result for request 1008 and closes the screen.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.Sidebar.Sidebar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 可勾选的联系人列表
 */
public class SDSelectedChatActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ContactAdapter adapter;
	private ListView listView;
	private Sidebar sidebar;
	private TextView floatingHeader;
	private Button okButton;
	
	/**
	 * All users matching the search types; the adapter lists these in every mode except cc.
	 */
	private List<SDUserEntity> users;
	private List<SDUserEntity> ccData;
	private LinearLayout depSelectLayout;
	private String title;
    private String[] listIds;
    /**
     * User ids from "remove_user", given to the adapter together with the preselection.
     */
    private int[] removeUserIds;


    List<SDUserEntity> initSelectData;

	boolean selectedOne;
	
	/** cc mode: each user of the send range is kept with the users of the screen. */
	private void addUser(SDUserEntity user) {
		// The contains check keeps users free of duplicates when a cc entry is already loaded.
		if (!users.contains(user)) {
			users.add(user);
		}
	}

	private void loadArguments() {
		List<SDUserDao.SearchType> searchTypes = (List<SDUserDao.SearchType>) getIntent().getSerializableExtra("extre_search_type");

		// Without search types in the intent, users with both ONJOB and INSIDE search types are
		// loaded.
		if (searchTypes != null) {
			users = userDao.getUsers(searchTypes.toArray(new SDUserDao.SearchType[searchTypes.size()]));
		} else {
			users = userDao.getUsers(new SDUserDao.SearchType[]{SDUserDao.SearchType.ONJOB, SDUserDao.SearchType.INSIDE});
		}

        Intent intent = getIntent();
		title = intent.getStringExtra("title");
		listIds = intent.getStringArrayExtra("list");
        initSelectData = (List<SDUserEntity>) intent.getSerializableExtra("init_select_data");
        ccData = (List<SDUserEntity>) intent.getSerializableExtra("cc_data");
        selectedOne = intent.getBooleanExtra("selected_one", false);
        removeUserIds = intent.getIntArrayExtra("remove_user");
		
	}
	
	@Override
	protected void initViews() {
		this.setTitleText(ResourceUtil.getString(this,R.string.select_colleague));
		this.setLeftIcon(R.drawable.folder_back);
		if(!selectedOne){
			okButton = this.setRightText(ResourceUtil.getString(this, R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 将选中的人员返回
                    List<SDUserEntity> users = adapter.getSelectedUsers();
                    // An empty selection keeps the screen open.
                    if (users != null && !users.isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("SelectedData", (Serializable) users);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
		}
		
		loadArguments();
		
		// apply setting to sidebar
		this.sidebar = (Sidebar) this.findViewById(R.id.sidebar);
		this.floatingHeader = (TextView) this.findViewById(R.id.floating_header);
        depSelectLayout = (LinearLayout) findViewById(R.id.ll_dep_select);
        // The department shortcut starts hidden; its listener below opens SDSelectDpActivity
        // without waiting for a result.
        depSelectLayout.setVisibility(View.GONE);
        if (title != null && title.equals(getString(R.string.crm_clueagent))) {
            setTitleText(title);
            depSelectLayout.setVisibility(View.GONE);
        }
        
        depSelectLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it = new Intent(SDSelectedChatActivity.this,SDSelectDpActivity.class);
				SDSelectedChatActivity.this.startActivity(it);
			}
		});
		
		// apply setting to listview
		listView = (ListView) this.findViewById(R.id.list);
		listView.setOnItemClickListener(this);


		// Mode choice: preselected data wins over ccData, which wins over the plain listIds.
		if (this.initSelectData != null) {

			if(removeUserIds != null){
				adapter = new ContactAdapter(this, this.users, initSelectData,removeUserIds);
			} else {
				adapter = new ContactAdapter(this, this.users, initSelectData);
			}

			adapter.setSingleSelect(selectedOne);
		} else if (ccData != null) {
			okButton.setVisibility(View.GONE);
			depSelectLayout.setVisibility(View.GONE);
			setTitleText(ResourceUtil.getString(SDSelectedChatActivity.this,R.string.send_range));
			for(SDUserEntity user: ccData){
				addUser(user);
			}
            // In cc mode the adapter shows ccData itself rather than users.
            adapter = new ContactAdapter(this,ccData,true,false);
        }else{
			adapter = new ContactAdapter(this, this.users,listIds);
		}

		listView.setAdapter(adapter);
		// The sidebar is linked only after the list has its adapter.
		sidebar.setListView(listView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_address_list;
	}

    private final int requestCode = 1008;

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK on request 1008 closes this screen without setting a result.
        if (RESULT_OK == resultCode) {
            if (requestCode == this.requestCode) {
				Intent intent = new Intent();
				SDLogUtil.debug("====>>>"+String.valueOf(Arrays.asList((List) data.getSerializableExtra("SelectedData"))));
				// Copies only SelectedData into a new intent, not the whole child result.
				intent.putExtra("SelectedData",data.getSerializableExtra("SelectedData"));
				setResult(RESULT_OK, intent);
				finish();
				return;
            }
        }
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox  = (CheckBox) view.findViewById(R.id.cbAddress);
		SDUserEntity entity = adapter.getDatas().get(position);
		// A disabled checkbox blocks toggling, so the selection stays as it was.
		if (checkBox.isEnabled()) {
			if(checkBox.isChecked()){
				checkBox.setChecked(false);
				adapter.getSelectedUsers().remove(entity);
			}else{
				checkBox.setChecked(true);
				if(!adapter.getSelectedUsers().contains(entity)){
					adapter.getSelectedUsers().add(entity);
				}
			}
		}
		// Single-select returns on the first tap with the selection as it stands, including after
		// a tap on a disabled row.
		if(selectedOne){
			Intent intent = new Intent();
			intent.putExtra("SelectedData", (Serializable) adapter.getSelectedUsers());
			setResult(RESULT_OK, intent);
			finish();
		}
    }

}
