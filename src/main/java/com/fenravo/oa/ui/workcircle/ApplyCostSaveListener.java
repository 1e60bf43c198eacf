/*
 * Validates the cost-item form on the owning ApplyCostAddAvtivity and, when both required fields
 * are filled, writes goods, money and remark into its modifyEntity and returns that entity as the
 * activity result. Editing reuses the existing entity; adding creates a fresh one.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CostDetailEntity;
import com.fenravo.oa.view.dialog.ToastUtil;

class ApplyCostSaveListener implements View.OnClickListener{
    final ApplyCostAddAvtivity activity;

    ApplyCostSaveListener(ApplyCostAddAvtivity avtivity) {
        this.activity=avtivity;
    }

    @Override
    public void onClick(View v) {
        // Goods is checked before money, so with both fields empty only the goods prompt shows;
        // each failed check returns before any entity is touched.
        if(activity.nameEdit.getText().toString().equals("")){
            ToastUtil.showLongToast(activity.getString(R.string.p_goods));
            return;
        }
        if(activity.moneyEdit.getText().toString().equals("")){
            ToastUtil.showLongToast(activity.getString(R.string.p_money));
            return;
        }
        // A null modifyEntity means a new item; otherwise the entity being edited is updated in
        // place and returned.
        if(activity.modifyEntity == null){
            activity.modifyEntity = new CostDetailEntity();
        }
        activity.modifyEntity.setGoods(activity.nameEdit.getText().toString().trim());
        String moneyStr = activity.moneyEdit.getText().toString();
        // One trailing decimal point is dropped, so a half-typed amount such as "12." is stored as
        // "12".
        if(moneyStr.endsWith(".")){
            moneyStr = activity.moneyEdit.getText().toString().substring(0, activity.moneyEdit.getText().length()-1);
        }
        activity.modifyEntity.setMoney(moneyStr);
        activity.modifyEntity.setRemark(activity.remarkEdit.getText().toString().trim());
        Intent intent = new Intent ();
        // The entity travels under the key "data"; putExtra only accepts it because
        // CostDetailEntity is Serializable or Parcelable.
        intent.putExtra("data", activity.modifyEntity);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


}
