/*
 * Handles a long press on a competitor row by asking in a dialog whether to delete it; the yes
 * button passes the row's competition id to DeleteConfirmListener.
 */
package com.fenravo.oa.ui.crm.competior;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCompetiorEntity;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SDCrmCompetiorListActivity activity;

    ItemLongClickListener(SDCrmCompetiorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0) {
            // Uses the same header offset as a tap. The long id is cast to int because
            // deleteCompetitor takes an int.
            int cId = (int) ((SDCompetiorEntity) activity.competitors.get(index)).getcompetitionId();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.if_delete_competior));
            // The back key and taps outside the dialog do not cancel it, so the user must choose
            // yes or no.
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getString(R.string.yes), new DeleteConfirmListener(this, cId));
            builder.setNegativeButton(activity.getString(R.string.no), new DeleteCancelListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
