/*
 * Acts on the choice made in the edit menu and posts to the contract saveOrEdit URL. Position 0
 * saves: it checks that the form is complete, copies the form into contractEntity, rejects an end
 * date earlier than the start date, then sends every contract field as form pairs. Any other
 * position sends only the contract id with isdelete set to 1. Both paths post through httpHelper
 * with a SaveContractCallback, which toasts and closes the edit screen on success.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class EditMenuItemListener implements ListDialogListener {

    EditMenuClickListener editMenuClickListener;

    EditMenuItemListener(EditMenuClickListener editMenuClickListener) {
        this.editMenuClickListener = editMenuClickListener;
    }


    @Override
    public void onItemClicked(View view, View view1, int pos, long id) {
        // Save and delete share this URL and differ only in the pairs that are sent.
        String url = UrlBuilder.create().append("contract").append("saveOrEdit").toString();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        // Position 0 is 保存 in the dialog built by EditMenuClickListener. Every other position,
        // including any beyond 1, takes the delete branch.
        if (pos == 0) {
            pairs.clear();
            // An incomplete form returns before fillEntity runs, so nothing is sent and
            // contractEntity keeps its earlier values.
            if (!editMenuClickListener.editActivity.isInputComplete()) {
                return;
            }
            // fillEntity must run before the date check, because the check reads the start and end
            // times from contractEntity.
            editMenuClickListener.editActivity.fillEntity();
            try {
                // The times are parsed as year-month-day and compared in milliseconds. An end on
                // the same day as the start passes, while an end one day before the start is
                // rejected with a toast and nothing is sent.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date startday = format.parse(editMenuClickListener.editActivity.contractEntity.getStartTime());
                Date endday = format.parse(editMenuClickListener.editActivity.contractEntity.getEndTime());
                if (endday.getTime() < startday.getTime()) {
                    ToastUtil.showLongToast(editMenuClickListener.editActivity.getString(R.string.contract_new_time_error));
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Each pair name is a server field name. Numeric values become text through
            // String.valueOf, and text values are sent as the getters return them.
            pairs.add(new BasicNameValuePair("contractId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getContractId())));
            pairs.add(new BasicNameValuePair("title", editMenuClickListener.editActivity.contractEntity.getTitle()));
            pairs.add(new BasicNameValuePair("chanceName", editMenuClickListener.editActivity.contractEntity.getChanceName()));
            pairs.add(new BasicNameValuePair("cusId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getCusId())));
            pairs.add(new BasicNameValuePair("cusName", editMenuClickListener.editActivity.contractEntity.getCusName()));
            // The field name "mondy" matches the getter; the amount text goes through
            // ResourceUtil.formatMoney before it is sent.
            pairs.add(new BasicNameValuePair("mondy", ResourceUtil.formatMoney(String.valueOf(editMenuClickListener.editActivity.contractEntity.getMondy()))));
            pairs.add(new BasicNameValuePair("sale", String.valueOf(editMenuClickListener.editActivity.contractEntity.getSale())));
            pairs.add(new BasicNameValuePair("signTime", editMenuClickListener.editActivity.contractEntity.getSignTime()));
            pairs.add(new BasicNameValuePair("startTime", editMenuClickListener.editActivity.contractEntity.getStartTime()));
            pairs.add(new BasicNameValuePair("endTime", editMenuClickListener.editActivity.contractEntity.getEndTime()));
            pairs.add(new BasicNameValuePair("headId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getHeadId())));
            pairs.add(new BasicNameValuePair("owner", editMenuClickListener.editActivity.contractEntity.getOwner()));
            // The contact value is read through getcusContact and sent under the name cusContact.
            pairs.add(new BasicNameValuePair("cusContact", editMenuClickListener.editActivity.contractEntity.getcusContact()));
            pairs.add(new BasicNameValuePair("payWay", String.valueOf(editMenuClickListener.editActivity.contractEntity.getPayWay())));
            pairs.add(new BasicNameValuePair("contractType", String.valueOf(editMenuClickListener.editActivity.contractEntity.getContractType())));
            pairs.add(new BasicNameValuePair("contractNum", editMenuClickListener.editActivity.contractEntity.getContractNum()));
            pairs.add(new BasicNameValuePair("content", editMenuClickListener.editActivity.contractEntity.getContent()));
            pairs.add(new BasicNameValuePair("description", editMenuClickListener.editActivity.contractEntity.getDescription()));
            pairs.add(new BasicNameValuePair("remark", editMenuClickListener.editActivity.contractEntity.getRemark()));
            pairs.add(new BasicNameValuePair("userId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getUserId())));
            pairs.add(new BasicNameValuePair("companyId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getCompanyId())));
            pairs.add(new BasicNameValuePair("status", String.valueOf(editMenuClickListener.editActivity.contractEntity.getStatus())));
        } else {
            pairs.clear();
            // Delete sends only the id and isdelete=1. It runs no completeness or date check and
            // does not copy the form, so it relies on contractEntity having been set when the
            // contract was loaded.
            pairs.add(new BasicNameValuePair("contractId", String.valueOf(editMenuClickListener.editActivity.contractEntity.getContractId())));
            pairs.add(new BasicNameValuePair("isdelete", String.valueOf(1)));
        }


        RequestParams params = new RequestParams();
        params.b(pairs);
        // The same SaveContractCallback handles both the save and the delete result.
        editMenuClickListener.editActivity.httpHelper.post(url, params, true, new SaveContractCallback(this));
    }

    @Override
    public void clickCancelListener(View view) {
        // Cancel only dismisses the dialog kept on the edit activity; it posts nothing.
        editMenuClickListener.editActivity.waitDialog.dismiss();
    }
}
