/*
 * Single-choice department picker titled from the "title" extra. initViews loads every
 * SDDepartmentEntity from the local database into a list. One tap returns the picked department's
 * id and name as RESULT_OK extras and finishes. Cancelling is handled by DeptCancelClickListener
 * on the left icon.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门界面
 */
public class SDDeptSelectedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Stays null if the database read fails. In that case no adapter or click listener is set, and
	 * the list stays empty.
	 */
	private List<SDDepartmentEntity> departments;
	private ListView listView;
	private BaseListAdapter2<SDDepartmentEntity> adapter;
	/**
	 * Emptied on every item click, just before the result is returned.
	 */
	private List<SDDepartmentEntity> selections = new ArrayList<SDDepartmentEntity>();
	/**
	 * Read from the "selected_date" extra, defaulting to 0.
	 */
	int selectedDate;

	@Override
	protected void initViews() {
		setTitleText(getIntent().getStringExtra("title"));
		setLeftIcon(R.drawable.folder_back, new DeptCancelClickListener(this));
		try {
			departments = dbUtils
					.findAll(SDDepartmentEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		selectedDate = getIntent()
				.getIntExtra("selected_date", 0);
		listView = (ListView) findViewById(R.id.lv);
		if (departments != null) {
            adapter = new DeptSelectAdapter(this, this,
                    departments, R.layout.comm_selected_lv_item);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }

	}

	@Override
	protected int getLayoutId() {
		return R.layout.comm_selected_lv_activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
		selections.clear();
		adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		// position indexes departments directly, because the adapter was built over this same list
		// in the same order.
		intent.putExtra("result_data", departments.get(position)
				.getDepartmentId());
		intent.putExtra("result_data_name", departments.get(position).getDepartmentName());
		// The caller reads the extras "result_data" (department id) and "result_data_name"
		// (department name).
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
