/*
 * Handles a pick from the label dropdown by storing the chosen label as the draft text and closing
 * the popup.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;
import android.widget.AdapterView;

class CrmDropdownItemClickListener implements AdapterView.OnItemClickListener {
    final SDCrmDetailTopBaseActivity activity;
    CrmDropdownItemClickListener(SDCrmDetailTopBaseActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The position indexes labelList directly, so the dropdown must show exactly that list
        // with no header rows.
        activity.draftText = (String) activity.labelList.get(i);
        ((SDCrmDetailTopBaseActivity)activity).labelPopup.dismiss();
    }
}
