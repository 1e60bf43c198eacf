/*
 * Binds each SDBackRecord to a row that shows the real time, the amount, the period, the payment
 * way name and an invoice flag as coloured text.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;
import android.graphics.Color;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDBackRecord;

import java.util.List;

class BackRecordAdapter extends BaseListAdapter2<SDBackRecord> {
    SDContractDetails2Activity detailsActivity;

    BackRecordAdapter(SDContractDetails2Activity detailsActivity, Context context, List<SDBackRecord> list, int layoutId) {
        super(context, list, layoutId);
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void convert(ViewHolder helper, SDBackRecord item, int position) {
        // Reuses the back_planTime view for the record's real time, and cuts the value before the
        // first space to drop the time of day.
        helper.setText(R.id.back_planTime, item.getRealTime().split(" ")[0]);
        helper.setText(R.id.back_money, item.getMoney());
        helper.setText(R.id.back_qc, "(" + item.getQici() + "期)");
        helper.setText(R.id.back_payway, item.getPaywayName());
        // Only an invoice value of exactly 0 gives the red no-invoice label. Any other value,
        // negative ones included, gives the green invoice label. Both labels are read from string
        // resources through detailsActivity.
        if (item.getInvoice() == 0) {
            helper.setText(R.id.isInvoice, detailsActivity.getString(R.string.noinvoice));
            helper.setTextColor(R.id.isInvoice, Color.RED);
        } else {
            helper.setText(R.id.isInvoice, detailsActivity.getString(R.string.invoice));
            helper.setTextColor(R.id.isInvoice, Color.GREEN);
        }
    }
}
