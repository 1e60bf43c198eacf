/*
 * Opens the contact detail screen for the tapped row of the competitor contact list. The row's
 * contact id is passed under the extra key "competionid".
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final SDCrmCompetiorContactListActivity activity;

    ContactItemClickListener(SDCrmCompetiorContactListActivity sdcrmcompetiorcontactlistactivity)
    {
        super();
        activity = sdcrmcompetiorcontactlistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Positions include the list's header views
        int j = i - activity.listView.getHeaderViewsCount();
        // Taps on a header give a negative index and are ignored. For example, with one header,
        // position 3 maps to contactData index 2.
        if(j >= 0)
        {
            long contactId = ((SDCrmCompetiorInfoEntity)activity.contactData.get(j)).getContactId();
            Intent intent = new Intent(activity, SDCrmCompetiorContactDetailActivity.class);
            intent.putExtra("competionid", contactId);
            activity.startActivity(intent);
        }
    }
}
