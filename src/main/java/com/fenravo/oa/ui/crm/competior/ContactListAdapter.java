/*
 * Binds each SDCrmCompetiorInfoEntity of the competitor contact list to a row layout through the
 * shared ViewHolder. Each row gets two text lines.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDCrmCompetiorInfoEntity;

import java.util.List;

class ContactListAdapter extends BaseListAdapter2<SDCrmCompetiorInfoEntity> {

  final SDCrmCompetiorContactListActivity activity;
  
  ContactListAdapter(SDCrmCompetiorContactListActivity sdcrmcompetiorcontactlistactivity, Context context, List list, int layoutId)
  {
    super(context, list, layoutId);
    // The activity is kept so that convert can read its string resources.
    activity = sdcrmcompetiorcontactlistactivity;
  }

    @Override
    public void convert(ViewHolder viewholder, SDCrmCompetiorInfoEntity sdcrmcompetiorinfoentity, int i)
    {
        // Contact name, competitor name and position are joined with slashes, as in
        // name/company/position. A null part shows as the text "null".
        viewholder.setText(R.id.tvCompanyName, (new StringBuilder(String.valueOf(sdcrmcompetiorinfoentity.getContactName()))).append("/").append(sdcrmcompetiorinfoentity.getcompetitionName()).append("/").append(sdcrmcompetiorinfoentity.getContactPosition()).toString());
        // The second line is the contact_information label followed directly by the phone number,
        // with no separator added here.
        viewholder.setText(R.id.tvStatus, (new StringBuilder(String.valueOf(activity.getString(R.string.contact_information)))).append(sdcrmcompetiorinfoentity.getContactPhone()).toString());
    }
}
