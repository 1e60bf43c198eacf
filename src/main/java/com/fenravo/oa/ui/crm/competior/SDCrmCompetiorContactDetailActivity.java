/*
 * Shows one competitor contact read-only, with a name view at the top and labelled rows for
 * contact info, company, position, QQ, WeChat and email. initViews sets the labels, finds the
 * views and reads the "competionid" extra. onStart then requests competition/showContact with that
 * id each time the page becomes visible, handing ContactDetailCallback this activity and the
 * response class. fillContact copies contactEntity into the views, and the title bar's edit action
 * goes to ContactDetailEditListener.
 */
package com.fenravo.oa.ui.crm.competior;

import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;
import com.fenravo.oa.bean.receiver.SDCrmCompetiorContactDetail;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDCrmCompetiorContactDetailActivity extends BaseActivity {

	private TextView nameView, contactInfoView, companyView, positionView, qqView,
			weixinView, emailView;
	SDCrmCompetiorInfoEntity contactEntity = new SDCrmCompetiorInfoEntity();
	/**
	 * Id taken from the "competionid" extra in initViews; it stays 0 when the extra is absent, and
	 * it is appended to the showContact URL.
	 */
	private long competionId = 0;

	private void findViews() {
		nameView = (TextView) findViewById(R.id.tvname);
		// Drawable alpha runs from 0 to 255, so 80 draws the name background at about 31% opacity.
		nameView.getBackground().setAlpha(80);
		// The rows share the inner tvValue id, so each lookup starts from its row container.
		contactInfoView = (TextView) findViewById(R.id.inContactInfo).findViewById(R.id.tvValue);
		companyView = (TextView) findViewById(R.id.inCompany).findViewById(R.id.tvValue);
		positionView = (TextView) findViewById(R.id.inPosition).findViewById(R.id.tvValue);
		qqView = (TextView) findViewById(R.id.inQQ).findViewById(R.id.tvValue);
		weixinView = (TextView) findViewById(R.id.inWeixin).findViewById(R.id.tvValue);
		emailView = (TextView) findViewById(R.id.inEmail).findViewById(R.id.tvValue);

	}

	private void setLabels() {
		setLabelText(R.id.inContactInfo, R.id.tvName, getString(R.string.contact_information));
		setLabelText(R.id.inCompany, R.id.tvName, getString(R.string.incompanyname));
		setLabelText(R.id.inPosition, R.id.tvName, getString(R.string.contasts_position));
		setLabelText(R.id.inQQ, R.id.tvName, "QQ");
		setLabelText(R.id.inWeixin, R.id.tvName, getString(R.string.contasts_wechat));
		setLabelText(R.id.inEmail, R.id.tvName, getString(R.string.contasts_email));
	}

	/**
	 * 载入联系人
	 */
	private void loadContact() {
		String url = UrlBuilder.create().append("competition").append("showContact")
				.append(String.valueOf(competionId)).toString();

		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		params.c("contactId", String.valueOf(competionId));
		httpHelper.postWithToken(url, null, true, new ContactDetailCallback(this, SDCrmCompetiorContactDetail.class));
	}

	/**
	 * Does nothing while contactEntity is null; otherwise it fills every view, with the company
	 * row taking the entity's competition name.
	 */
	final void fillContact() {
		if (contactEntity != null) {
			nameView.setText(contactEntity.getContactName());
			contactInfoView.setText(contactEntity.getContactPhone());
			companyView.setText(contactEntity.getcompetitionName());
			positionView.setText(contactEntity.getContactPosition());
			qqView.setText(contactEntity.getContactQq());
			weixinView.setText(contactEntity.getContactWeixin());
			emailView.setText(contactEntity.getContactEmail());
		}
	}

	/**
	 * Sets the tvName label inside one row container; if either id is missing from the layout,
	 * findViewById yields null.
	 */
	protected void setLabelText(int container, int label, String name) {
		TextView tvName = (TextView) findViewById(container).findViewById(label);
		tvName.setText(name);
	}

	@Override
	protected void initViews() {
		setTitleText(getString(R.string.competior_contact_detail));
		setLeftIcon(R.drawable.folder_back);
		setRightText(getString(R.string.edit), new ContactDetailEditListener(this));

		setLabels();
		findViews();
		competionId = getIntent().getLongExtra("competionid", competionId);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.sd_crm_competior_contact_detail;
	}

	/**
	 * 当activity可见的时候，刷新页面
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Loading here rather than once at creation means the page shows fresh data again when the
		// user comes back from the edit screen.
		loadContact();
	}

}
