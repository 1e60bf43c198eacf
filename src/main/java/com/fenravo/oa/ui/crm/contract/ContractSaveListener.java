/*
 * Posts the contract form to contract/saveOrEdit when the save button is tapped. It checks the
 * required fields, has the activity fill contractEntity, copies that entity's fields into form
 * parameters and sends them with a token. ContractSaveCallback then handles the reply.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @class ContractSaveListener
 * @description 保存或编辑合同信息
 */
class ContractSaveListener implements View.OnClickListener {

    /**
     * 引用顶级类对象.
     */
    final SDContractAddActivity activity;

    ContractSaveListener(SDContractAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A form missing required fields shows a toast and returns before fillEntity runs, so
        // nothing is sent.
        if (!activity.allRequiredFilled()) {
            ToastUtil.showLongToast(activity.getString(R.string.data_not_whole));
            return;
        }

        // fillEntity is called before any getter below, so every parameter is read from
        // contractEntity after that call.
        activity.fillEntity();
        String url = UrlBuilder.create().append("contract").append("saveOrEdit").toString();
        // This listener adds no id parameter.
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("title", activity.contractEntity.getTitle()));
        paramsList.add(new BasicNameValuePair("chanceName", activity.contractEntity.getChanceName()));
        // Numeric fields such as cusId, payWay and contractType are sent as their String.valueOf
        // text, while text fields are passed as they are.
        paramsList.add(new BasicNameValuePair("cusId", String.valueOf(activity.contractEntity.getCusId())));
        paramsList.add(new BasicNameValuePair("cusName", activity.contractEntity.getCusName()));
        // The amount is turned into text with String.valueOf and then passed through
        // ResourceUtil.formatMoney before it is sent. The key stays 'mondy', matching the entity's
        // getter.
        String realMoney = ResourceUtil.formatMoney(String.valueOf(activity.contractEntity.getMondy()));
        paramsList.add(new BasicNameValuePair("mondy", realMoney));
        paramsList.add(new BasicNameValuePair("sale", String.valueOf(activity.contractEntity.getSale())));
        paramsList.add(new BasicNameValuePair("signTime", activity.contractEntity.getSignTime()));
        paramsList.add(new BasicNameValuePair("startTime", activity.contractEntity.getStartTime()));
        paramsList.add(new BasicNameValuePair("endTime", activity.contractEntity.getEndTime()));
        paramsList.add(new BasicNameValuePair("headId", String.valueOf(activity.contractEntity.getHeadId())));
        paramsList.add(new BasicNameValuePair("owner", activity.contractEntity.getOwner()));
        paramsList.add(new BasicNameValuePair("cusContact", activity.contractEntity.getcusContact()));
        paramsList.add(new BasicNameValuePair("payWay", String.valueOf(activity.contractEntity.getPayWay())));
        paramsList.add(new BasicNameValuePair("contractType", String.valueOf(activity.contractEntity.getContractType())));
        paramsList.add(new BasicNameValuePair("contractNum", activity.contractEntity.getContractNum()));
        paramsList.add(new BasicNameValuePair("content", activity.contractEntity.getContent()));
        paramsList.add(new BasicNameValuePair("description", activity.contractEntity.getDescription()));
        paramsList.add(new BasicNameValuePair("remark", activity.contractEntity.getRemark()));
        paramsList.add(new BasicNameValuePair("userId", String.valueOf(activity.contractEntity.getUserId())));
        paramsList.add(new BasicNameValuePair("companyId", String.valueOf(activity.contractEntity.getCompanyId())));
        paramsList.add(new BasicNameValuePair("status", String.valueOf(activity.contractEntity.getStatus())));
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.b(paramsList);

        // ContractSaveCallback is given this listener so it can reach the activity to show the
        // toast and finish.
        activity.httpHelper.postWithToken(url, params, true, new ContractSaveCallback(this));
    }


}
