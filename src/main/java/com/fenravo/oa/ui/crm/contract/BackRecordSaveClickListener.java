/*
 * Runs when the save button of SDContractBackRecordAddActivity is pressed, and acts on the
 * activity's type. With type 2 it only opens the operation dialog. With type 0 or 1 it validates
 * the input, has collectRecord copy the form into backRecord, builds form fields from it and posts
 * them to contract/back/saveOrEdit, with BackRecordSaveCallback handling the reply. Any other type
 * does nothing.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存到服务器的点击事件
 */
class BackRecordSaveClickListener implements View.OnClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordAddActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;&#x6dfb;&#x52a0;Activity
     */
    BackRecordSaveClickListener(SDContractBackRecordAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 2) {
            // 点击保存按钮弹出列表框，在列表框内选择操作类型
            activity.showOperationDialog(v, activity);
        } else if (activity.type == 0 || activity.type == 1) {
            // Invalid input sends nothing and only shows the incomplete-data toast.
            if (activity.isInputValid()) {
                // 将回款记录信息规整到个体中
                activity.collectRecord();
                // 新建或编辑
                String uri = UrlBuilder.create().append("contract").
                        append("back").append("saveOrEdit")
                        .toString();
                SDLogUtil.debug(String.valueOf(activity.backRecord.getId()));
                // Every field below is read from backRecord, so collectRecord must run before this
                // list is built.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Only an edit (type 1) sends the record id; a create sends none.
                if (activity.type == 1)
                    params.add(new BasicNameValuePair("id", String.valueOf(activity.backRecord.getId())));
                params.add(new BasicNameValuePair("contractId", String.valueOf(activity.backRecord.getContractId())));
                // realTime is sent only when creating (type 0), so an edit leaves the date out.
                if (activity.type == 0)
                    params.add(new BasicNameValuePair("realTime", activity.backRecord.getRealTime()));
                params.add(new BasicNameValuePair("qici", String.valueOf(activity.backRecord.getQici())));
                params.add(new BasicNameValuePair("invoice", String.valueOf(activity.backRecord.getInvoice())));
                // money and remark go in as the strings held by backRecord, while the numeric
                // fields pass through String.valueOf.
                params.add(new BasicNameValuePair("money", activity.backRecord.getMoney()));
                params.add(new BasicNameValuePair("payWay", String.valueOf(activity.backRecord.getPayWay())));
                params.add(new BasicNameValuePair("headId", String.valueOf(activity.backRecord.getHeadId())));
                params.add(new BasicNameValuePair("remark", activity.backRecord.getRemark()));
                RequestParams prompt = new RequestParams();
                prompt.b(params);
                // The callback gets this listener so it can reach the activity to show toasts, set
                // the result and finish.
                activity.httpHelper.post(uri, prompt, true, new BackRecordSaveCallback(this));
            } else {
                ToastUtil.showLongToast(activity.getString(R.string.data_not_whole));
            }
        }
    }
};
