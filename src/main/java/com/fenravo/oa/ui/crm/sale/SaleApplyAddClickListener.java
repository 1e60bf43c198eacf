/*
 * Click handler that opens the sale-apply list activity's popup menu, passing the clicked view to
 * its show method. The menu must already exist when the click arrives.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;

class SaleApplyAddClickListener implements View.OnClickListener
{
    final SDSaleApplyListActivity activity;
    
    SaleApplyAddClickListener(SDSaleApplyListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.menuPopup.show(v);
    }
}
