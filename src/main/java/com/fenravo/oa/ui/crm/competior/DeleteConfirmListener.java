/*
 * Positive button of the delete confirmation dialog. It carries the competition id captured at the
 * long press and asks the list activity to delete that competitor.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener listener;
    final int competitionId;

    DeleteConfirmListener(ItemLongClickListener l, int id) {
        this.listener = l;
        competitionId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.deleteCompetitor(competitionId);
    }
}
