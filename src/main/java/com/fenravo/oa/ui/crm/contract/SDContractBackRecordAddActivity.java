/*
 * Shows a form for one contract payment record, with all rows disabled in view mode (type 2);
 * types 1 and 2 also load an existing record from the server by the "id" extra. initViews binds
 * the row layouts and value TextViews, fills the labels and the period, invoice and pay-way
 * options, then picks defaults. Tapping the date row opens a date popup, and each other row starts
 * a picker activity with a request code from 1 to 6. onActivityResult writes each answer into the
 * matching TextView and into headId, qici, payWayId or invoiceIndex, collectRecord copies those
 * into backRecord, and fillRecord does the reverse for a loaded record.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDBackRecord;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.SDCommSelectedActivity;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.ui.crm.SDDictionaryActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.DatePickerListener;
import com.fenravo.oa.view.dialog.DatePickerPopup;
import com.fenravo.oa.view.dialog.ListDialog;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 合同回款管理
 *
 */
public class SDContractBackRecordAddActivity extends SDCrmFindViewBaseActivity
		implements DatePickerListener, View.OnClickListener {
	/**
	 * Row layouts serve as click targets; bindLayouts registers this activity as the listener for
	 * each of them.
	 */
	private LinearLayout container, timeLayout, qiLayout, invoiceLayout, moneyLayout, headLayout, remarkLayout,
			payWayLayout;
	/**
	 * Value TextViews; collectRecord reads the time, money and remark straight from their text, so
	 * what is shown is what gets saved.
	 */
	private TextView tvTime, tvQi, tvInvoice, tvMoney, tvHead, tvRemark, tvPayWay;
	private DatePickerPopup timeDialog;
	/**
	 * Replaced by the list that the contact picker returns; only its first entry is ever read.
	 */
	private List<SDUserEntity> selectedUsers = new ArrayList<>();
	private SDUserEntity currentUser;
	/**
	 * Starts as the logged-in user in initLabels, then is replaced by a picked contact or by a
	 * loaded record.
	 */
	private long headId;// 签单人id
	int type;// 页面类型,2为查看
	private String operateLabel;// 右上角按钮文字
	/**
	 * Stays 0 only when the pay-way dictionary is empty; otherwise initViews sets it from the
	 * first entry's value.
	 */
	private int payWayId = 0;// 付款方式Id
	private DictionaryDao dictionaryDao;// 获取数据的dao
	private List<SDDictionaryEntity> payWays = new ArrayList<>();// 付款方式
	private ArrayList<String> invoiceOptions = new ArrayList<>();// 是否开发票
	/**
	 * One-based period number: the picker's zero-based index plus one, e.g. index 2 is stored as
	 * 3.
	 */
	private int qici;// 期次
	/**
	 * Built on first use in showOperationDialog and reused afterwards.
	 */
	private ListDialog operationDialog;

	/**
	 * A single instance is reused; collectRecord overwrites its fields from the form each time.
	 */
	SDBackRecord backRecord;

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:// 签单人
				// Only the first user is used, because the contact picker is opened with
				// selected_one set. An empty list keeps the head shown.
				selectedUsers = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
				if (!selectedUsers.isEmpty()) {
					headId = selectedUsers.get(0).getUserId();
					tvHead.setText(selectedUsers.get(0).getRealName());
				}
				break;
			case 2:// 回款金额
				String money = data.getStringExtra("value");
				tvMoney.setText(money);
				break;
			case 3:// 回款期次
				// -1 means no index came back, so the shown period and qici stay as they were.
				int qi = data.getIntExtra("result_data", -1);
				if (qi != -1) {
					tvQi.setText(qiOptions.get(qi));
					qici = qi + 1;
				}
				break;
			case 4:// 备注
				tvRemark.setText(data.getStringExtra("value"));
				break;
			case 5:// 付款方式
				// Falls back to the current id when the dictionary screen returns none, so in that
				// case only the text changes.
				payWayId = data.getIntExtra("id", payWayId);
				tvPayWay.setText(data.getStringExtra("value"));
				break;
			case 6:// 是否开发票
				// The index doubles as the stored invoice value: 0 for the first option, 1 for the
				// second.
				int invoice = data.getIntExtra("result_data", -1);
				if (invoice != -1) {
					tvInvoice.setText(invoiceOptions.get(invoice));
					invoiceIndex = invoice;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_back_add;
	}


	@Override
	protected void initViews() {
		super.initViews();
		dictionaryDao = new DictionaryDao(this);
		backRecord = new SDBackRecord();
		type = getIntent().getIntExtra("type", 0);
		if (type == 2) {
			// 查看状态
			rightView.setVisibility(View.GONE);
			operateLabel = getString(R.string.operate);
		} else {
			operateLabel = getString(R.string.save);
		}
		titleText.setText(R.string.backrecord);
		setLeftIcon(R.drawable.folder_back);
		// This local shadows the headId field; it is an int extra, and the top-right save or
		// operate button is set only when it is absent (-1) or equals the logged-in user id.
		int headId = getIntent().getIntExtra("headId", -1);
		if (headId == -1 || headId == Integer.parseInt(userId)) {
			setRightText(operateLabel, new BackRecordSaveClickListener(this));
		}
		bindLayouts();
		bindValueViews();
		initLabels();
		loadPayWays();
		initInvoiceOptions();
		initQiOptions();
		// An empty dictionary leaves the pay-way text blank and payWayId at 0.
		if (payWays.size() > 0) {
			tvPayWay.setText(payWays.get(0).getdictName());
			payWayId = Integer.parseInt(payWays.get(0).getdictValue());
		}
		timeDialog = new DatePickerPopup(this, this);
		// Only the date wheels are used, which matches onDateSelected ignoring the time argument.
		timeDialog.getHourMinuteWheel().setVisibility(View.GONE);
		if (type == 2 || type == 1) {
			// The request is asynchronous and its reply goes to BackRecordLoadCallback; until then
			// the form shows the defaults set above.
			loadRecord(getIntent().getLongExtra("id", 0));
		}
		setEditable(type);
	}

	/**
	 * 绑定Action Layouts
	 */
	private void bindLayouts() {
		container = (LinearLayout) findViewById(R.id.ll_container);
		timeLayout = (LinearLayout) findViewById(R.id.layTime);
		timeLayout.setOnClickListener(this);
		qiLayout = (LinearLayout) findViewById(R.id.layqc);
		qiLayout.setOnClickListener(this);
		invoiceLayout = (LinearLayout) findViewById(R.id.layinvoice);
		invoiceLayout.setOnClickListener(this);
		moneyLayout = (LinearLayout) findViewById(R.id.laymoney);
		moneyLayout.setOnClickListener(this);
		payWayLayout = (LinearLayout) findViewById(R.id.laypayway);
		payWayLayout.setOnClickListener(this);
		headLayout = (LinearLayout) findViewById(R.id.layhead);
		headLayout.setOnClickListener(this);
		remarkLayout = (LinearLayout) findViewById(R.id.layremark);
		remarkLayout.setOnClickListener(this);
	}

	/**
	 * 绑定显示View
	 */
	private void bindValueViews() {
		tvTime = findTextView(R.id.inTime, R.id.tvValue);
		tvQi = findTextView(R.id.inqc, R.id.tvValue);
		tvInvoice = findTextView(R.id.invoice, R.id.tvValue);
		tvMoney = findTextView(R.id.inmoney, R.id.tvValue);
		tvPayWay = findTextView(R.id.inpayway, R.id.tvValue);
		tvHead = findTextView(R.id.inhead, R.id.tvValue);
		tvRemark = findTextView(R.id.inremark, R.id.tvValue);
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent and Bundle on every click, so extras put for one row never reach another
		// picker.
		Intent intent1 = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.layTime:// 回款日期
			timeDialog.showAtLocation(container, Gravity.BOTTOM, 0, -timeDialog.getHeight());
			break;
		case R.id.layqc:// 回款期次
			intent1.setClass(this, SDCommSelectedActivity.class);
			intent1.putExtra("title", ResourceUtil.getString(this, R.string.backplan_qc));
			intent1.putExtra("selected_date", tvQi.getText().toString());
			// The picker returns the chosen index as "result_data", which onActivityResult case 3
			// turns into the label and qici.
			intent1.putStringArrayListExtra("init_data", qiOptions);
			startActivityForResult(intent1, 3);
			break;
		case R.id.layinvoice:// 是否开发票
			intent1.setClass(this, SDCommSelectedActivity.class);

			intent1.putExtra("title", ResourceUtil.getString(this, R.string.isinvoice));
			intent1.putExtra("selected_date", tvInvoice.getText().toString());
			intent1.putStringArrayListExtra("init_data", invoiceOptions);
			startActivityForResult(intent1, 6);
			break;
		case R.id.laymoney:// 回款金额
			intent1.putExtra("title", getString(R.string.backplan_money));
			intent1.putExtra("n", 2);
			// The current amount goes out under "values"; the edited text comes back under "value"
			// with request code 2.
			intent1.putExtra("values", tvMoney.getText().toString());
			intent1.setClass(this, SDCrmEditTextActivity.class);
			startActivityForResult(intent1, 2);
			break;
		case R.id.laypayway:// 付款方式
			intent1.putExtra(SDDictionaryActivity.titleExtra, getString(R.string.contract_payWay));
			intent1.putExtra(SDDictionaryActivity.valueExtra, tvPayWay.getText().toString());
			bundle.putInt("id", payWayId);
			// The whole pay-way list and the current id are sent; the reply brings back both "id"
			// and "value" for case 5.
			bundle.putSerializable("dictionary", (Serializable) payWays);
			intent1.putExtras(bundle);
			intent1.setClass(this, SDDictionaryActivity.class);
			startActivityForResult(intent1, 5);
			break;
		case R.id.layhead:// 签单人
			intent1.putExtra("selected_one", true);// 单选还是多选
			intent1.setClass(this, SDSelectContactActivity.class);
			startActivityForResult(intent1, 1);
			break;
		case R.id.layremark:// 备注
			intent1.putExtra("title", getString(R.string.backplan_remark));
			intent1.putExtra("n", 1);
			intent1.putExtra("values", tvRemark.getText().toString());
			intent1.setClass(this, SDCrmEditTextActivity.class);
			startActivityForResult(intent1, 4);
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化固定label
	 */
	private void initLabels() {
		// The default signer is the logged-in user, looked up by the id stored in preferences.
		currentUser = userDao.getUserById(PrefsUtil.get(this, "user_id", "").toString());
		headId = currentUser.getUserId();
		// Required fields get the required marker appended to their label; the signer and remark
		// labels do not.
		setTextOf(R.id.inTime, R.id.tvName, getString(R.string.backrecord_time) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inqc, R.id.tvName, getString(R.string.backplan_qc) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inmoney, R.id.tvName, getString(R.string.money) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inhead, R.id.tvName, getString(R.string.backplan_head));
		setTextOf(R.id.inremark, R.id.tvName, getString(R.string.backplan_remark));
		setTextOf(R.id.invoice, R.id.tvName, getString(R.string.invoice) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inpayway, R.id.tvName, getString(R.string.payway) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inhead, R.id.tvValue, currentUser.getRealName());
	}

	/**
	 * 根据type设置是否可编辑
	 *
	 * @param type
	 *            2为查看
	 */
	boolean setEditable(int type) {
		// Returns false only for type 2.
		boolean isEditable = true;
		if (type == 2) {
			// not editable
			timeLayout.setEnabled(false);
			headLayout.setEnabled(false);
			moneyLayout.setEnabled(false);
			qiLayout.setEnabled(false);
			remarkLayout.setEnabled(false);
			payWayLayout.setEnabled(false);
			invoiceLayout.setEnabled(false);
			isEditable = false;
		} else {
			headLayout.setEnabled(true);
			moneyLayout.setEnabled(true);
			qiLayout.setEnabled(true);
			remarkLayout.setEnabled(true);
			payWayLayout.setEnabled(true);
			invoiceLayout.setEnabled(true);
		}
		return isEditable;
	}

	/**
	 * 加载付款方式
	 */
	private void loadPayWays() {
		// Replaces the list with the entries stored under the code crm_payment_method; fillRecord
		// looks names up by the same code.
		payWays = dictionaryDao.findDictionariesByCode("crm_payment_method");
	}

	/**
	 * 选择回款日期
	 */
	@Override
	public void onDateSelected(int year, int month, int day, String time) {
		// Month and day are written without padding, exactly as the picker passes them; the time
		// argument is ignored.
		tvTime.setText(year + "-" + month + "-" + day);
	}

	/**
	 * 是否开发票Options index标识
	 */
	private int invoiceIndex = 0;// 未开

	/**
	 * 是否开发票
	 */
	private void initInvoiceOptions() {
		// Option order defines the stored value (index 0 is no invoice, 1 is invoice), and
		// tvInvoice must already be bound when the default is shown.
		invoiceOptions.add(ResourceUtil.getString(this, R.string.noinvoice));
		invoiceOptions.add(ResourceUtil.getString(this, R.string.invoice));
		tvInvoice.setText(invoiceOptions.get(invoiceIndex));
	}

	/**
	 * 回款期次
	 */
	private ArrayList<String> qiOptions = new ArrayList<>();

	/**
	 * Copies the period labels from the nper_array resource in order, so position i stands for
	 * period i + 1.
	 */
	private void initQiOptions() {
		String[] nper_arr = getResources().getStringArray(R.array.nper_array);
		for (int i = 0; i < nper_arr.length; i++) {
			qiOptions.add(nper_arr[i]);
		}
	}

	/**
	 * Nothing to undo when the date picker is cancelled; tvTime keeps its text.
	 */
	@Override
	public void onCancel() {

	}

	/**
	 * 封装回款记录
	 */
	final void collectRecord() {
		// The contract id is read as an int extra, 0 when absent.
		backRecord.setContractId(getIntent().getIntExtra("contractId", 0));
		// Time and remark are trimmed, while money is taken as typed; the period, signer, pay way
		// and invoice come from fields rather than from view text.
		backRecord.setRealTime(tvTime.getText().toString().trim());
		backRecord.setQici(qici);
		backRecord.setMoney(tvMoney.getText().toString());
		backRecord.setHeadId(headId);
		backRecord.setRemark(tvRemark.getText().toString().trim());
		backRecord.setPayWay(payWayId);
		backRecord.setInvoice(invoiceIndex);
	}

	/**
	 * 填充数据
	 *
	 * @param backRecord
	 *            回款记录
	 */
	void fillRecord(SDBackRecord backRecord) {
		// headId is set first so the signer lookup below and a later collectRecord both use the
		// loaded signer.
		headId = backRecord.getHeadId();
		tvMoney.setText(backRecord.getMoney());
		// Shows the number plus the backplan_qi suffix string rather than a qiOptions label, e.g.
		// period 3 becomes 3 followed by that suffix.
		tvQi.setText(backRecord.getQici() + getString(R.string.backplan_qi));
		qici = backRecord.getQici();
		tvRemark.setText(backRecord.getRemark());
		// Keeps only the text before the first space, so a value holding a day and a time shows
		// just the day part.
		tvTime.setText(backRecord.getRealTime().split(" ")[0]);
		SDUserEntity user = userDao.getUserById(String.valueOf(headId));
		// An unknown user clears the signer text, which then makes isInputValid return false.
		if (user != null)
			tvHead.setText(user.getRealName());
		else
			tvHead.setText("");
		payWayId = backRecord.getPayWay();
		// A pay way missing from the dictionary gives an empty entry, so the field is blank.
		SDDictionaryEntity dic = dictionaryDao.findDictionaryByValue(String.valueOf(backRecord.getPayWay()),
				"crm_payment_method");
		tvPayWay.setText(dic.getdictName());
		// Used as an index into invoiceOptions, so the stored value must be 0 or 1.
		invoiceIndex = backRecord.getInvoice();
		tvInvoice.setText(invoiceOptions.get(invoiceIndex));
	}

	/**
	 * 判断输入是否合法
	 *
	 * @return true 合法;false不合法
	 */
	final boolean isInputValid() {
		// Checks only that the time, period, amount and signer texts are non-empty.
		return !TextUtils.isEmpty(tvTime.getText()) && !TextUtils.isEmpty(tvQi.getText())
				&& !TextUtils.isEmpty(tvMoney.getText()) && !TextUtils.isEmpty(tvHead.getText());
	}

	/**
	 * 加载回款记录
	 *
	 * @param backrecordId
	 *            行Id
	 */
	private void loadRecord(final long backrecordId) {
		// Builds contract/back/show/{id} and posts it with no body parameters;
		// BackRecordLoadCallback receives the reply.
		String url = UrlBuilder.create().append("contract").append("back").append("show")
				.append(String.valueOf(backrecordId)).toString();
		RequestParams params = new RequestParams();
		httpHelper.postWithToken(url, params, true, new BackRecordLoadCallback(this));
	}


	void deleteRecord(long id) {
		// Posts to contract/back/delete/{id} with an empty parameter list, and
		// BackRecordDeleteCallback handles the outcome.
		String url = UrlBuilder.create().append("contract").append("back").append("delete")
				.append(String.valueOf(id)).toString();
		ArrayList<NameValuePair> params = new ArrayList<>();
		RequestParams taskParams = new RequestParams();
		taskParams.b(params);
		httpHelper.postWithToken(url, taskParams, true, new BackRecordDeleteCallback(this));
	}

	/**
	 * 展示更新回款记录操作
	 *
	 * @param view
	 *            右上角Button
	 * @param context
	 *            Activity上下文
	 */
	void showOperationDialog(View view, Context context) {
		// The clicked view must be a Button; it is handed on to the menu listener.
		Button btn = (Button) view;

		// The dialog is built once with delete and modify entries and is only shown again
		// afterwards.
		if (operationDialog == null) {
			String titles[] = { getString(R.string.delete), getString(R.string.modify) };
			operationDialog = new ListDialog(this, titles, 1, new BackRecordTypeDialogListener(this, btn));
			operationDialog.getTitleView().setText(ResourceUtil.getString(this, R.string.select_operation));
		}
		operationDialog.showAtBottom();
	}

}
