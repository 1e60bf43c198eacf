/*
 * Edits one pay plan entry at a time: the period is picked from the nper_array options in
 * SDCommSelectedActivity, the date from a popup, and the other fields are typed in. validateInput
 * checks the form and builds payPlan, resetForm empties it, and the bottom menu's buttons go to
 * PayPlanActionListener. The plans list is given to PayPlanSelectAdapter, which renders it in the
 * list view. initViews loads the period options before findViews wires the views, so the period
 * picker has its options before any click.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.PayPlanBean;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.BottomMenuView;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayPlanActivity extends BaseActivity implements
		DatePickerListener {
	private DatePickerPopup datePopup;
	private View decorView;
	private TextAndEditView remarkView, nperView, scaleView, moneyView, timeView,
			conditionsView;
	private ListView listView;
	BaseListAdapter2<PayPlanBean> planAdapter;
	private BottomMenuView bottomMenu;
	/**
	 * PayPlanSelectAdapter receives this same list instance, so the list view renders whatever
	 * this list holds.
	 */
	List<PayPlanBean> plans = new ArrayList<PayPlanBean>();
	/**
	 * Passed to the picker as init_data; the index the picker returns points into this list.
	 */
	ArrayList<String> nperOptions = new ArrayList<String>();// 期数选项
	/**
	 * Entry built by the latest validateInput call that passed.
	 */
	PayPlanBean payPlan;
	LinearLayout titleRow;
	boolean editing, submitted;
	private int selectedIndex;// 选中的期数

	private void loadNperOptions() {
		// 期数选项
		for (String str : getResources().getStringArray(R.array.nper_array)) {
			nperOptions.add(str);
		}
	}

	private void findViews() {
		nperView = (TextAndEditView) findViewById(R.id.tad_pay_nper);
		scaleView = (TextAndEditView) findViewById(R.id.tad_pay_scale);
		moneyView = (TextAndEditView) findViewById(R.id.tad_pay_money);
		timeView = (TextAndEditView) findViewById(R.id.tad_pay_time);
		conditionsView = (TextAndEditView) findViewById(R.id.tad_pay_conditions);
		remarkView = (TextAndEditView) findViewById(R.id.tad_remark);

		listView = (ListView) findViewById(R.id.listview);
		titleRow = (LinearLayout) findViewById(R.id.pay_plan_table_title);
		bottomMenu = (BottomMenuView) findViewById(R.id.bottom_menu);

		bottomMenu.setLeftName("期数");
		bottomMenu.setLeftIcon(R.drawable.pay_plan_nper_icon);
		bottomMenu.setRightIcon(R.drawable.pay_plan_ok);
		bottomMenu.setRightName("确定");
		// The adapter is created only once, even if findViews runs again.
		if (planAdapter == null) {
			planAdapter = new PayPlanSelectAdapter(this, this, plans,
					R.layout.pay_plan_list_item_layout);
		}
		listView.setAdapter(planAdapter);
		bindListeners();
	}

	private void bindListeners() {
		// Period and time fields are read-only, so their values come only from the picker and the
		// date popup.
		nperView.setEnabled(false);
		nperView.setOnClickListener(this);
		timeView.setEnabled(false);
		timeView.setOnClickListener(this);
		bottomMenu.setListener(new PayPlanActionListener(this));
	}

	@Override
	public void onCancel() {
	}

	final void resetForm() {
		nperView.setValue("");
		scaleView.setValue("");
		moneyView.setValue("");
		timeView.setValue("");
		conditionsView.setValue("");
		remarkView.setValue("");

		// Focus is dropped from the typed fields so the emptied form has no active input.
		remarkView.clearFocus();
		moneyView.clearFocus();
		conditionsView.clearFocus();
		scaleView.clearFocus();
		// Restores the default label that onActivityResult replaces with the chosen period.
		bottomMenu.setLeftName("期数");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tad_pay_nper:
			Intent intent = new Intent(this, SDCommSelectedActivity.class);
			// Request code 1 pairs with the case in onActivityResult that reads result_data.
			intent.putExtra("init_data", nperOptions);
			intent.putExtra("title", "付款期数");
			startActivityForResult(intent, 1);
			break;
		case R.id.tad_pay_time:
			datePopup.showAtLocation(decorView, Gravity.BOTTOM, 0,
					-datePopup.getHeight());
			break;
		}
	}

	@Override
	public void onDateSelected(int i, int j, int k, String s) {
		String month, day;
		if (j < 10)
			month = "0" + j;
		else
			month = String.valueOf(j);
		if (k < 10)
			day = "0" + k;
		else
			day = String.valueOf(k);
		timeView.setValue(i + "-" + month + "-" + day);
	}

	final boolean validateInput() {
		// Checks run in form order and stop at the first empty field; remark is not checked and
		// may be empty.
		if (TextUtils.isEmpty(nperView.getContent())) {
			ToastUtil.showLongToast("付款期数不能为空");
			return false;
		}
		if (TextUtils.isEmpty(timeView.getContent())) {
			ToastUtil.showLongToast("付款时间不能为空");
			return false;
		}
		if (TextUtils.isEmpty(scaleView.getContent())) {
			ToastUtil.showLongToast("付款比例不能为空");
			return false;
		}
		if (TextUtils.isEmpty(moneyView.getContent())) {
			ToastUtil.showLongToast("付款金额不能为空");
			return false;
		}
		if (TextUtils.isEmpty(conditionsView.getContent())) {
			ToastUtil.showLongToast("付款条件不能为空");
			return false;
		}
		payPlan = new PayPlanBean();
		payPlan.setCondition(conditionsView.getContent());
		payPlan.setMoney(moneyView.getContent());
		// The percent sign is added here, so typing 30 stores "30%"; money is kept as the typed
		// text.
		payPlan.setProportion(scaleView.getContent() + "%");
		payPlan.setQici(nperView.getContent());
		payPlan.setRemark(remarkView.getContent());
		payPlan.setRealTime(timeView.getContent());
		return true;
	}

	@Override
	protected void initViews() {
		decorView = getWindow().getDecorView();
		datePopup = new DatePickerPopup(this, this);
		datePopup.hideHourMinuteWheel();
		setLeftIcon(R.drawable.folder_back);
		setTitleText(getString(R.string.pay_plan));
		loadNperOptions();
		findViews();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.pay_plan_activity_layout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// result_data is an index into nperOptions and defaults to 0, so a missing extra
			// selects the first option.
			selectedIndex = data.getIntExtra("result_data", 0);
			nperView.setValue(nperOptions.get(selectedIndex));
			bottomMenu.setLeftName(nperOptions.get(selectedIndex));
			break;
		}
	}
}
