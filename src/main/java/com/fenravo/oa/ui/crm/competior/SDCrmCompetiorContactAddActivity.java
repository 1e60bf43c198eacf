/*
 * Edits a competitor contact through a form of tappable rows. Each row opens a picker or text
 * editor, and the result is written back into that row's value view. Without a "data" extra the
 * form starts empty as an add; with one, initViews copies that entity into the views and keeps its
 * contactId and competitionId, so the save targets the existing record. onClick starts sub-screens
 * with request codes 0 to 6, and onActivityResult maps the same codes back to views. Saving
 * captures the view texts through readInputs into fields, then submitContact posts them to
 * competition/saveContact.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SDCrmEditTextActivity;
import com.fenravo.oa.ui.crm.SDCrmFindViewBaseActivity;
import com.fenravo.oa.util.AppCacheUtil;
import com.fenravo.oa.util.PrefsUtil;

/**
 * 竞争对手联系人添加／编辑
 *
 */
public class SDCrmCompetiorContactAddActivity extends SDCrmFindViewBaseActivity implements View.OnClickListener {
	/**
	 * 页面组件
	 */
	private LinearLayout nameLayout, contactInfoLayout, companyLayout, positionLayout, qqLayout, weixinLayout,
			emailLayout, containerLayout;
	Button saveButton;

	/**
	 * Value views, one per form row; each is the tvValue child inside its row container.
	 */
	private TextView nameView, contactInfoView, companyView, positionView, qqView, weixinView, emailView;
	/**
	 * Snapshot of the view texts, assigned only by readInputs and read by submitContact.
	 */
	private String qqText, weixinText, emailText;
	String contactName, contactPhone, contactPosition, companyName;
	private SDCrmCompetiorInfoEntity contactInfo = new SDCrmCompetiorInfoEntity();
	/**
	 * Competitor id sent with the save; it is 0 until it is set from the edited entity or from the
	 * competitor picked under request code 2.
	 */
	private long competitionId = 0;
	/**
	 * Nonzero only when editing an existing contact; 0 marks a new one, and submitContact then
	 * leaves contactId out.
	 */
	long contactId = 0;

	/**
	 * Copies the current text of every value view into the fields. It must run before
	 * submitContact, which only reads those fields and never the views.
	 */
	final void readInputs() {
		contactName = nameView.getText().toString();
		contactPhone = contactInfoView.getText().toString();
		companyName = companyView.getText().toString();
		contactPosition = positionView.getText().toString();
		qqText = qqView.getText().toString();
		weixinText = weixinView.getText().toString();
		emailText = emailView.getText().toString();
	}

	/**
	 * Every row reuses the same inner tvValue id, so each lookup is scoped by its row's container
	 * id.
	 */
	private void findValueViews() {
		nameView = findTextView(R.id.inName, R.id.tvValue);
		contactInfoView = findTextView(R.id.inContactInfo, R.id.tvValue);
		companyView = findTextView(R.id.inCompany, R.id.tvValue);
		positionView = findTextView(R.id.inPosition, R.id.tvValue);
		qqView = findTextView(R.id.inQQ, R.id.tvValue);
		weixinView = findTextView(R.id.inWeixin, R.id.tvValue);
		emailView = findTextView(R.id.inEmail, R.id.tvValue);
	}

	/**
	 * Registers this activity as click handler for the seven tappable rows; containerLayout is
	 * looked up but gets no listener.
	 */
	private void findLayouts() {
		nameLayout = findLinearLayout(R.id.layName);
		contactInfoLayout = findLinearLayout(R.id.layContactInfo);
		companyLayout = findLinearLayout(R.id.layCompany);
		positionLayout = findLinearLayout(R.id.layPosition);
		qqLayout = findLinearLayout(R.id.layQQ);
		weixinLayout = findLinearLayout(R.id.layWeixin);
		emailLayout = findLinearLayout(R.id.layEmail);
		containerLayout = findLinearLayout(R.id.ll_container);

		nameLayout.setOnClickListener(this);
		contactInfoLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
	}

	/**
	 * Sets each row's tvName label. The name, contact info, company and position labels get the
	 * crm_cluerequired string appended; QQ, WeChat and email are left without it.
	 */
	private void setFieldHints() {
		setTextOf(R.id.inName, R.id.tvName,
				getString(R.string.contasts_name) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inContactInfo, R.id.tvName,
				getString(R.string.contact_information) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inCompany, R.id.tvName,
				getString(R.string.incompanyname) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inPosition, R.id.tvName,
				getString(R.string.contasts_position) + getString(R.string.crm_cluerequired));
		setTextOf(R.id.inQQ, R.id.tvName, "QQ");
		setTextOf(R.id.inWeixin, R.id.tvName, getString(R.string.contasts_wechat));
		setTextOf(R.id.inEmail, R.id.tvName, getString(R.string.contasts_email));
	}

	/**
	 * 保存联系人
	 */
	final void submitContact() {
		AppCacheUtil.refresh(getApplication());
		String url = UrlBuilder.create().append("competition").append("saveContact").toString();

		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		// A nonzero id means an existing contact, so the id is passed only then; a new contact
		// with contactId 0 goes without it.
		if (contactId != 0) {
			params.c("contactId", String.valueOf(contactId));
		}
		// competitionId is always passed, as "0" if no competitor was loaded or picked.
		params.c("competitionId", String.valueOf(competitionId));
		params.c("contactName", contactName);
		params.c("contactPhone", contactPhone);
		params.c("contactPosition", contactPosition);
		params.c("contactQq", qqText);
		params.c("contactWeixin", weixinText);
		params.c("contactEmail", emailText);
		// Company comes from the saved company_id preference, with "-1" passed as the default.
		params.c("companyId", (String) PrefsUtil.get(this, "company_id", "-1"));

		httpHelper.postWithToken(url, params, true, new ContactSaveCallback(this));
	}

	/**
	 * 初始化 输入控件
	 */
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getString(R.string.competior_contact_add));

		setLeftIcon(R.drawable.folder_back);
		// The save text's button is kept in saveButton, and its tap goes to
		// SaveContactClickListener built with this activity.
		saveButton = setRightText(getString(R.string.save), new SaveContactClickListener(this));

		// findValueViews must run before the edit branch below, which writes into those views.
		setFieldHints();
		findLayouts();
		findValueViews();

		// 如果是编辑，得到前一页传过来的明细数据
		contactInfo = (SDCrmCompetiorInfoEntity) getIntent().getSerializableExtra("data");

		// getSerializableExtra returns null when no "data" extra was passed, which is the add
		// case; the title then stays as set above.
		if (contactInfo != null) {
			setTitleText(getString(R.string.competior_contact_edit));
			contactId = contactInfo.getContactId();
			competitionId = contactInfo.getCompetitionId();
			// The company row shows the competitor name from the entity, while competitionId keeps
			// its id for the save.
			companyView.setText(contactInfo.getcompetitionName());
			nameView.setText(contactInfo.getContactName());
			contactInfoView.setText(contactInfo.getContactPhone());
			positionView.setText(contactInfo.getContactPosition());
			qqView.setText(contactInfo.getContactQq());
			weixinView.setText(contactInfo.getContactWeixin());
			emailView.setText(contactInfo.getContactEmail());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_crm_competior_contact_add;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled sub-screen returns a code other than RESULT_OK and leaves the form
		// untouched.
		if (resultCode == RESULT_OK) {
			// Request codes match onClick: 0 name, 1 contact info, 2 competitor, 3 position, 4 QQ,
			// 5 WeChat, 6 email.
			switch (requestCode) {
				case 0:
					nameView.setText(data.getStringExtra("value"));
					break;
				case 1:
					contactInfoView.setText(data.getStringExtra("value"));
					break;
				case 2:
					// The competitor list returns the display name under "name" and the id under
					// "value" as a long; if the id is missing, the previous competitionId stays.
					companyView.setText(data.getStringExtra("name"));
					competitionId = data.getLongExtra("value", competitionId);
					break;
				case 3:
					positionView.setText(data.getStringExtra("value"));
					break;
				case 4:
					qqView.setText(data.getStringExtra("value"));
					break;
				case 5:
					weixinView.setText(data.getStringExtra("value"));
					break;
				case 6:
					emailView.setText(data.getStringExtra("value"));
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A fresh Intent per tap; each branch fills its extras and picks the target screen.
		Intent intent = new Intent();
		switch (v.getId()) {
			// Each edit row passes its title and current value so the editor opens prefilled, plus
			// extras such as "mx_z", "n" and the type flags, all handled by SDCrmEditTextActivity.
			case R.id.layName:
				intent.putExtra("title", getString(R.string.contasts_name));
				String nameText = nameView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, nameText);
				intent.putExtra("mx_z", 50);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.layContactInfo:
				intent.putExtra("title", getString(R.string.contact_information));
				String contactInfoText = contactInfoView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, contactInfoText);
				intent.putExtra("n", 3);
				intent.putExtra("isphone", true);
				intent.putExtra("iscell", true);
				intent.putExtra("mx_z", 12);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.layCompany:
				// let the competitor list page work in single selection mode
				intent.putExtra("singleselection", true);

				// Opened under request code 2, whose result sets both companyView and
				// competitionId.
				intent.setClass(this, SDCrmCompetiorListActivity.class);
				startActivityForResult(intent, 2);
				break;
			case R.id.layPosition:
				intent.putExtra("title", getString(R.string.contasts_position));
				intent.putExtra("mx_z", 30);
				String positionText = positionView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, positionText);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 3);
				break;
			case R.id.layQQ:
				intent.putExtra("title", "QQ");
				// These locals shadow the qqText, weixinText and emailText fields; the fields
				// still change only in readInputs.
				String qqText = qqView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, qqText);
				intent.putExtra("n", 3);
				intent.putExtra("isqq", true);
				intent.putExtra("mx_z", 15);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 4);
				break;
			case R.id.layWeixin:
				intent.putExtra("title", getString(R.string.contasts_wechat));
				String weixinText = weixinView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, weixinText);
				intent.putExtra("mx_z", 30);
				intent.putExtra("isweixin", true);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 5);
				break;
			case R.id.layEmail:
				intent.putExtra("title", getString(R.string.contasts_email));
				intent.putExtra("mx_z", 30);
				String emailText = emailView.getText().toString();
				intent.putExtra(SDCrmEditTextActivity.valueExtraKey, emailText);
				intent.putExtra("isemail", true);
				intent.setClass(this, SDCrmEditTextActivity.class);
				startActivityForResult(intent, 6);
				break;
		}
	}
}
