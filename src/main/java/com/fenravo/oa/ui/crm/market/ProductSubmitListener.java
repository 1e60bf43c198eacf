/*
 * Returns the edited product list to the calling screen. If the last row has no product name, a
 * toast asks for one. Otherwise the list goes into a Bundle under EXTRA_PRODUCT_DATA and the
 * screen finishes with RESULT_OK.
 */
package com.fenravo.oa.ui.crm.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;

/**
 * 提交按钮
 */
class ProductSubmitListener implements View.OnClickListener {

    private final CrmProductAddActivity activity;

    ProductSubmitListener(CrmProductAddActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        // Only the last row is checked for a name. A null or empty list goes straight to the
        // result.
        if (activity.productList != null && activity.productList.size() > 0
                && ((ProductEntity) activity.productList.get(activity.productList.size() - 1)).getName() == null) {
            ToastUtil.showLongToast("请选择产品名称");
        } else {
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable(CrmProductAddActivity.EXTRA_PRODUCT_DATA, (Serializable) activity.productList);
            intent.putExtras(bundle);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
