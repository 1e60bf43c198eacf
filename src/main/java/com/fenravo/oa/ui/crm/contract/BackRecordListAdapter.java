/*
 * Binds each SDBackRecord to a list row: the date part of its real time, the money, the period in
 * brackets, the payment method name and an invoice label. The payment method name is looked up in
 * the activity's dictionaryDao under crm_payment_method, with payWay turned into a string.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDBackRecord;

import java.util.List;

/**
 * 回款记录适配器
 */
class BackRecordListAdapter extends BaseListAdapter2<SDBackRecord> {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;

    /**
     * &#x6784;&#x9020;&#x9002;&#x914d;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;Activity&#x5217;&#x8868;
     * @param context  &#x4e0a;&#x4e0b;&#x6587;
     * @param _datas   &#x6570;&#x636e;&#x6e90;
     * @param _resId   &#x6e05;&#x5355;&#x9879;
     */
    BackRecordListAdapter(SDContractBackRecordListActivity activity, Context context, List<SDBackRecord> _datas, int _resId) {
        super(context, _datas, _resId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, SDBackRecord item, int position) {
        // split(" ")[0] keeps the text before the first space. For example, "A B" shows as "A",
        // and a value with no space shows in full.
        holder.setText(R.id.back_planTime, item.getRealTime().split(" ")[0]);
        holder.setText(R.id.back_money, item.getMoney());
        // Example: a qici of 3 shows as "(3期)".
        holder.setText(R.id.back_qc, "(" + item.getQici() + "期)");
        holder.setText(R.id.back_payway, activity.dictionaryDao.findDictionaryByValue(String.valueOf(item.getPayWay()), "crm_payment_method").getdictName());
        // An invoice value of 0 shows the no-invoice text in red (0xffff0000). Any other value
        // shows the invoice text in green (0xff00ff00). Both branches set text and colour, so a
        // reused row view never keeps the previous row's state.
        if (item.getInvoice() == 0) {
            holder.setText(R.id.isInvoice, activity.getString(R.string.noinvoice));
            holder.setTextColor(R.id.isInvoice, 0xffff0000);
        } else {
            holder.setText(R.id.isInvoice, activity.getString(R.string.invoice));
            holder.setTextColor(R.id.isInvoice, 0xff00ff00);
        }
    }
}
