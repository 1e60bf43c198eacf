/*
 * Lets the user review and extend a list of up to ten cost detail entries passed in through the
 * intent, and shows a save action only when the list is writable. The list comes from the
 * "cost_list" extra and is shown through a CostDetailAdapter. Tapping add opens
 * ApplyCostAddAvtivity with request code 0, and its result is appended. A result with request code
 * 1 replaces the entry at editPosition.
 */
package com.fenravo.oa.ui.workcircle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.CostDetailEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用申请列表
 */
@SuppressLint("NewApi")
public class ApplyCost2Actitivty extends BaseActivity {
	private ListView listView;
	private Button addButton;
	/**
	 * Replaced in initViews by the list from the intent, or by a fresh list when that extra is
	 * absent, so the adapter always gets a non-null list.
	 */
	List<CostDetailEntity> costList = new ArrayList<CostDetailEntity>();
	BaseListAdapter2<CostDetailEntity> adapter;
	boolean canWrite;

	@Override
	protected int getLayoutId() {
		return R.layout.sd_workcircle_applycost;
	}
	
	private void setupSaveButton(){
		setRightText(getString(R.string.save), new CostApplyClickListener(
				this));
	}

	@Override
	protected void initViews() {
		setLeftIcon(R.drawable.folder_back);
		titleText.setText(getString(R.string.cost_list));
		// Defaults to true, so a caller that sends no "canWrite" extra gets the add button and the
		// save action.
		canWrite = getIntent().getBooleanExtra("canWrite", true);

		listView = (ListView) findViewById(R.id.lv_list);
		addButton = (Button) findViewById(R.id.add);
		addButton.setOnClickListener(this);
		costList = (List<CostDetailEntity>) getIntent().getSerializableExtra(
				"cost_list");
		if (costList == null) {
			costList = new ArrayList<CostDetailEntity>();
		}
		listView.setAdapter(adapter = new CostDetailAdapter(this, this,
				costList, R.layout.sd_workcircle_applycost_item));
		// Read-only mode hides the add button and never installs the save action, so nothing can
		// change the list.
		if (!canWrite) {
			addButton.setVisibility(View.GONE);
		}else{
			setupSaveButton();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 0 is the add flow started from onClick, so the returned entity goes to
			// the end of the list.
			if (requestCode == 0) {
				CostDetailEntity entity = (CostDetailEntity) data
						.getSerializableExtra("data");
				costList.add(entity);
				adapter.notifyDataSetChanged();
			} else if (requestCode == 1) {
				CostDetailEntity entity = (CostDetailEntity) data
						.getSerializableExtra("data");
				// Removing and then inserting at the same index keeps the edited entry in place,
				// e.g. editPosition 2 in a list of 4 still leaves 4 entries with the new one
				// third.
				costList.remove(editPosition);
				costList.add(editPosition, entity);
				adapter.notifyDataSetChanged();
			}

		}
	}

	int editPosition;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add:
			// With 9 entries one more may be added; at 10 the add screen is not opened and a toast
			// is shown.
			if (costList.size() < 10) {
				startActivityForResult(new Intent(this,
						ApplyCostAddAvtivity.class), 0);
			} else {
				ToastUtil.showLongToast(getString(R.string.max_size));
			}
			break;

		}
	}

}
