/*
 * Form screen that creates a sales clue. The follow-up person defaults to the signed-in user, and
 * pickers started for a result replace it or the customer, keeping their ids in headId and cusId.
 * validateForm builds the ClueBean, and submitClue then posts that bean, so the order matters.
 */
package com.fenravo.oa.ui.crm.clues;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ClueBean;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ClueActivity extends BaseNewsActivity {
  private TextAndEditView customerView;
  private TextAndEditView followUpView;
  private TextAndEditView nameView;
  private TextAndEditView contactView;
  /**
   * Last customer picked or added; handed back to the customer picker as its initial selection.
   */
  private ArrayList<SDCustomerCompanyEntity> selectedCustomers;
  private TextAndEditView remarkView;
  /**
   * Last follow-up person picked; handed back to the contact picker as its initial selection.
   */
  private ArrayList<SDUserEntity> selectedUsers;
  private ClueBean clue;
  /**
   * Follow-up person's id; initWidgets sets it to the current user.
   */
  private long headId = -1L;
  /**
   * Stays -1 until a customer is picked or added, and -1 is then what gets sent as cusId.
   */
  private long cusId = -1L;

  /**
   * Posts the bean built by validateForm to the clue save endpoint, so it must run after a
   * successful validation. Numeric ids go as decimal strings.
   */
  final void submitClue() {
    SDLogUtil.debug(clue.toString());
    String url = UrlBuilder.create().append("clue").append("saveOrEdit").toString();

    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair("name", clue.getName()));
    params.add(new BasicNameValuePair("cusName", clue.getCusName()));
    params.add(new BasicNameValuePair("headId", String.valueOf(clue.getHeadId())));
    params.add(new BasicNameValuePair("contact", clue.getContact()));
    params.add(new BasicNameValuePair("remark", clue.getRemark()));
    params.add(new BasicNameValuePair("userId", clue.getUserId()));
    params.add(new BasicNameValuePair("companyId", clue.getCompanyId()));
    params.add(new BasicNameValuePair("cusId", String.valueOf(clue.getCusId())));
    params.add(new BasicNameValuePair("departmentId", String.valueOf(clue.getDepartmentId())));
    // The approver parameter is included only when positive; otherwise it is left out entirely.
    if (clue.getApproveUserId() > 0) {
    params.add(new BasicNameValuePair("approveUserId", String.valueOf(clue.getApproveUserId())));
    }
    params.add(new BasicNameValuePair("cc", clue.getCcStr()));
    RequestParams entity = new RequestParams();
    entity.b(params);
    // ClueSubmitCallback notifies cc users and the approver, then closes this screen on success.
    httpHelper.postWithToken(url, entity, true, new ClueSubmitCallback(this));
  }

  /**
   * Checks the four required fields in order and toasts only the first empty one. For example,
   * with the title filled but the customer empty, only the customer message shows and false is
   * returned. The remark is optional.
   */
  final boolean validateForm() {
    boolean flag = false;
    if (TextUtils.isEmpty(nameView.getContent())) {
      ToastUtil.showLongToast("线索标题不能为空");
    } else if (TextUtils.isEmpty(customerView.getContent())) {
      ToastUtil.showLongToast("线索客户不能为空");
    } else if (TextUtils.isEmpty(contactView.getContent())) {
      ToastUtil.showLongToast("联系方式不能为空");
    } else if (TextUtils.isEmpty(followUpView.getContent())) {
      ToastUtil.showLongToast("跟进人不能为空");
    } else {
      clue = new ClueBean();
      clue.setName(nameView.getContent());
      clue.setCusName(customerView.getContent());
      clue.setCusId(cusId);
      clue.setHeadId(headId);
      clue.setUserId(userId);
      clue.setCompanyId(companyId);
      clue.setContact(contactView.getContent());
      clue.setRemark(remarkView.getContent());
      clue.setDepartmentId(departmentId);
      clue.setCcStr(ccUserIds);
      clue.setApproveUserId(approvalUserId);

      flag = true;
    }
    return flag;
  }

  /**
   * Binds the widgets and defaults the follow-up person to the signed-in user.
   */
  private void initWidgets() {
    nameView = (TextAndEditView) findViewById(R.id.tad_clue_name);
    customerView = (TextAndEditView) findViewById(R.id.tad_customer_name);
    followUpView = (TextAndEditView) findViewById(R.id.tad_follow_people);
    contactView = (TextAndEditView) findViewById(R.id.tad_contact);
    remarkView = (TextAndEditView) findViewById(R.id.tad_instructions);
    SDUserEntity entity = userDao.getUserById(userId);
    // userId must be a numeric string, or Long.parseLong throws.
    headId = Long.parseLong(userId);
    followUpView.setValue(entity.getRealName());
    bindListeners();
  }

  private void bindListeners() {
    // The follow-up field is disabled but still takes this activity as its click listener, which
    // opens the contact picker.
    followUpView.setEnabled(false);
    followUpView.setOnClickListener(this);
    customerView.setOnClickListener(this);
    // The add-customer hook opens a new-customer screen with request code 3, whose result fills
    // the customer field.
    customerView.setAddCustomerLinstener(new ClueAddCustomerListener(this));
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.clue_activity_layout;
  }

  /**
   * Request codes are 1 for the contact picker, 2 for the customer picker and 3 for a new
   * customer; any result other than RESULT_OK is ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {

      switch (requestCode) {
        case 1:
          // 获取已选联系人
          selectedUsers = (ArrayList) data.getSerializableExtra("selected_data");
          if ((selectedUsers != null) && (selectedUsers.size() > 0)) {
            // Only the first selected person is used; a missing or empty list keeps the previous
            // choice.
            headId = selectedUsers.get(0).getUserId();
            followUpView.setValue(selectedUsers.get(0).getRealName());
          }
          break;
        case 2:
          // 获取已选客户公司
          selectedCustomers = (ArrayList) data.getSerializableExtra("SelectedData");
          if ((selectedCustomers != null) && (selectedCustomers.size() > 0)) {
            // Only the first selected company is used; its id becomes cusId.
            cusId = selectedCustomers.get(0).getcusCompId();
            customerView.setValue(selectedCustomers.get(0).getcompName());
          }
          break;
        case 3:
          SDCustomerCompanyEntity customer = (SDCustomerCompanyEntity) data
              .getSerializableExtra("detail");
          if (customer != null) {
            cusId = customer.getcusCompId();
            customerView.setValue(customer.getcompName());
            // The new customer becomes the sole selection, so reopening the picker starts with it
            // selected.
            selectedCustomers = new ArrayList<SDCustomerCompanyEntity>();
            selectedCustomers.add(customer);
          }
          break;
      }
    }
  }

  /**
   * Both branches start a picker for a result and pass the previous selection when there is one.
   */
  @Override
  public void onClick(View view) {
    super.onClick(view);
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.tad_customer_name:
        intent.setClass(this, SDCustomerListAllActivity.class);
        intent.putExtra(SDCustomerListAllActivity.fromWhereKey, 3);
        if (selectedCustomers != null) {
          intent.putExtra("selecteddata", selectedCustomers);
        }
        startActivityForResult(intent, 2);
        break;

      case R.id.tad_follow_people:
        intent.putExtra("selected_one", true);
        intent.setClass(this, SDSelectContactActivity.class);
        if (selectedUsers != null) {
          intent.putExtra("init_select_contact", selectedUsers);
        }
        startActivityForResult(intent, 1);
        break;
    }
  }

/**
 * Sets up the header, the submit action through ClueSubmitListener and the inherited labels, then
 * binds the form.
 */
@Override
protected void initViews() {
	setLeftIcon(R.drawable.folder_back);
    titleText.setText("销售线索");
    setRightText(getString(R.string.crm_clue_submit), new ClueSubmitListener(this));
    setTimeLabel(getString(R.string.crm_clue_submit_time));
    setDepartmentLabel(getString(R.string.crm_clue_submit_department));
    setSubmitterLabel(getString(R.string.crm_clue_submit_people));
    initWidgets();
}
}
