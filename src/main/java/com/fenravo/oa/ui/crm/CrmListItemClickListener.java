/*
 * Opens SDPublicPurchaseActivity for a tapped list row, passing the row index as the "pos" extra.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.ui.msg.salecrm.SDPublicPurchaseActivity;

class CrmListItemClickListener implements AdapterView.OnItemClickListener {
    final SDCrmListActivity activity;

    CrmListItemClickListener(SDCrmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SDPublicPurchaseActivity.class);
        // The index sent is one less than the list position, so the row at position 1 is sent as
        // 0.
        intent.putExtra("pos", position - 1);
        activity.startActivity(intent);
    }
}
