/*
 * List adapter that shows each string in the row's tvName view, using the row layout id passed to
 * the constructor; the detail activity is kept as a field.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;

import java.util.List;

class CrmNameAdapter extends BaseListAdapter2<String> {
    final SDCrmDetailTopBaseActivity activity2;

    CrmNameAdapter( SDCrmDetailTopBaseActivity activity1, Context context, List list, int i) {
        super(context, list, i);
        activity2 = activity1;
    }

    @Override
    public void convert(ViewHolder viewholder,  String s, int i) {
        viewholder.setText(R.id.tvName, s);
    }
}
