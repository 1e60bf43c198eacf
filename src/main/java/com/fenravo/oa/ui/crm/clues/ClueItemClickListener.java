/*
 * Forwards each list item tap unchanged to the onItemClick method of the adapter held by
 * ClueListActivity, so the adapter decides what a tap does.
 */
package com.fenravo.oa.ui.crm.clues;

import android.view.View;
import android.widget.AdapterView;

class ClueItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final ClueListActivity activity;

    ClueItemClickListener( ClueListActivity clueListActivity )
    {
        activity = clueListActivity;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterview, View view, int position, long id )
    {
        activity.adapter.onItemClick( adapterview, view, position, id );
    }
}
