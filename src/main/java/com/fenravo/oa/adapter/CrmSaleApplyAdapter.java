/*
 * Adapter for sales applications. Each row shows an approval status labelled 销售 through
 * ApprovalStatusHelper, along with the formatted creation time, title and applicant name, and a
 * tap opens the sales application detail for the row's task id.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SaleApply;
import com.fenravo.oa.ui.crm.sale.SDSaleApplyDetailActivity;
import com.fenravo.oa.util.ApprovalStatusHelper;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.ChangeStatusView;

import java.util.ArrayList;

/**
 * CRM销售申请
 *
 */
public class CrmSaleApplyAdapter extends BaseListAdapter2<SaleApply> implements AdapterView.OnItemClickListener{

	/**
	 * Set in the constructor, though onItemClick starts the detail screen through the superclass
	 * context rather than this field.
	 */
	private Activity activity;

	/**
	 * 销售申请
	 */
	public CrmSaleApplyAdapter(Activity activity) {
		super(activity, new ArrayList<SaleApply>(), R.layout.activity_sale_apply);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, SaleApply item, int position) {

		ChangeStatusView statusView = (ChangeStatusView) holder.getView(R.id.apply_stauts);
		// The status view is filled before the text fields, and the label 销售 is passed as a fixed
		// string rather than a resource.
		ApprovalStatusHelper.getInstance().setStatus(context, statusView, item.getApprovalStatus(), "销售");
		holder.setText(R.id.time, DateUtil.formatTime(item.getCreateTime()));
		holder.setText(R.id.title, item.getTitle());
		holder.setText(R.id.user_name, item.getUserEntity().getRealName());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, SDSaleApplyDetailActivity.class);
		// The detail screen receives only the task id under the taskId key, and no result is
		// requested.
		intent.putExtra("taskId", ((SaleApply) parent.getItemAtPosition(position)).getTaskId());
		context.startActivity(intent);
	}
}
