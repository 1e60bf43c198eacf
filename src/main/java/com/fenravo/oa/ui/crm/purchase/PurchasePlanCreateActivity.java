/*
 * Collects and submits a new purchase request. initViews finds the seven input fields and disables
 * the total field. It caps the quantity field with setLenthFilter(7), attaches UnitPriceWatcher to
 * the quantity field, and attaches QuantityWatcher to the unit-price field. SubmitClickListener
 * triggers submit, which checks the fields in a fixed order and posts them to procurement/save.
 * SubmitCallback handles the reply.
 */
package com.fenravo.oa.ui.crm.purchase;

import android.text.TextUtils;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseNewsActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

public class PurchasePlanCreateActivity extends BaseNewsActivity {
    private TextAndEditView contentView;
    private TextAndEditView wayView;
    TextAndEditView numberView;
    private TextAndEditView lastPriceView;
    TextAndEditView thisPriceView;
    TextAndEditView totalPriceView;
    private TextAndEditView titleView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_purchase_create;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.crm_purchase_plan_title));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.sumbit), new SubmitClickListener(this));
        setTimeLabel(getString(R.string.sumbit_time));
        setDepartmentLabel(getString(R.string.sumbit_department));
        setSubmitterLabel(getString(R.string.sumbit_people));

        titleView = (TextAndEditView) findViewById(R.id.tad_purchase_title);
        contentView = (TextAndEditView) findViewById(R.id.tad_purchase_content);
        wayView = (TextAndEditView) findViewById(R.id.tad_purchase_way);
        numberView = (TextAndEditView) findViewById(R.id.tad_purchase_number);
        lastPriceView = (TextAndEditView) findViewById(R.id.tad_purchase_last_price);
        thisPriceView = (TextAndEditView) findViewById(R.id.tad_purchase_this_price);
        totalPriceView = (TextAndEditView) findViewById(R.id.tad_purchase_total_price);
        // Disabled so the total cannot be typed directly. Its text is still checked on submit and
        // sent as money.
        totalPriceView.setEnabled(false);

        numberView.setLenthFilter(7);
        numberView.addTextWatcher(new UnitPriceWatcher(this));
        thisPriceView.addTextWatcher(new QuantityWatcher(this));
    }

    /**
     * Validation stops at the first empty field, in this order: title, content, way, quantity,
     * last price, this price, total, then reviewer. Only that field's toast is shown, and nothing
     * is sent until every check passes.
     */
    final void submit() {
        String url = UrlBuilder.create().append("procurement").append("save").toString();

        if (TextUtils.isEmpty(titleView.getContent())) {
            ToastUtil.showLongToast("采购标题不能为空");
        } else if (TextUtils.isEmpty(contentView.getContent())) {
            ToastUtil.showLongToast("采购内容不能为空");
        } else if (TextUtils.isEmpty(wayView.getContent())) {
            ToastUtil.showLongToast("采购用途不能为空");
        } else if (TextUtils.isEmpty(numberView.getContent())) {
            ToastUtil.showLongToast("采购数量不能为空");
        } else if (TextUtils.isEmpty(lastPriceView.getContent())) {
            ToastUtil.showLongToast("最近单价不能为空");
        } else if (TextUtils.isEmpty(thisPriceView.getContent())) {
            ToastUtil.showLongToast("本次单价不能为空");
        } else if (TextUtils.isEmpty(totalPriceView.getContent())) {
            ToastUtil.showLongToast("总金额不能为空");
        } else if (approvalUserId == -1) {
            ToastUtil.showLongToast("审阅人不能为空");
        } else {
            // Each value goes to param.c under its key. The current unit price goes as price, the
            // way field as remark, the total as money and ccUserIds as cc, all as the raw text the
            // views hold.
            RequestParams param = new RequestParams();
            param.c("departmentId", String.valueOf(departmentId));
            param.c("price", thisPriceView.getContent());
            param.c("lastPrice", lastPriceView.getContent());
            param.c("quantity", numberView.getContent());
            param.c("title", titleView.getContent());
            param.c("content", contentView.getContent());
            param.c("userId", userId);
            param.c("companyId", companyId);
            param.c("remark", wayView.getContent());
            param.c("approvalUserId", String.valueOf(approvalUserId));
            param.c("money", totalPriceView.getContent());
            param.c("cc", ccUserIds);

            httpHelper.postWithToken(url, param, true, new SubmitCallback(this));
        }

    }

}
