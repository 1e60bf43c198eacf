/*
 * Handles taps on the clue list's drop-down menu. Positions 0 to 3 change the activity's listType,
 * show the tapped menu item's value as the title and reload. Position 4 opens ClueActivity with
 * request code 1, and position 5 opens a search over clue/list by name. Any other position does
 * nothing.
 */
package com.fenravo.oa.ui.crm.clues;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.SearchUtils;
import com.fenravo.oa.view.ItemClickListener;

import java.util.List;

class ClueMenuListener implements ItemClickListener
{
    final ClueListMenuListener listener;
    final List menuItems;

    ClueMenuListener( ClueListMenuListener menuListener, List list )
    {
        listener = menuListener;
        menuItems = list;
    }

    @Override
    public void onItemClick( View parent, int position )
    {
        switch ( position )
        {
        case 0:
        case 1:
            // Positions 0 and 1 map to list types 1 and 2.
            listener.activity.listType = position + 1;
            listener.activity.titleText.setText( ( ( MyMenuItem ) menuItems.get( position ) ).getValue() );
            listener.activity.loadData();
            break;

        case 2:
        case 3:
            // Positions 2 and 3 map to list types 5 and 6, so types 3 and 4 are never chosen from
            // this menu.
            listener.activity.listType = position + 3;
            listener.activity.titleText.setText( ( ( MyMenuItem ) menuItems.get( position ) ).getValue() );
            listener.activity.loadData();
            break;

        case 4:
            Intent intent = new Intent( listener.activity, com.fenravo.oa.ui.crm.clues.ClueActivity.class );
            listener.activity.startActivityForResult( intent, 1 );
            break;

        // The search reuses the activity's adapter class and params, and ClueTypeToken hands
        // SearchUtils the List<ClueBean> type.
        case 5:
            (new SearchUtils()).setUrl( UrlBuilder.create().append( "clue" ).append( "list" ).toString() )
                    .setAdapter( listener.activity.adapter.getClass() )
                    .setUserParams( "userId" )
                    .setListType( (new ClueTypeToken( this )).getType() ).setCondition( new String[] {
                    "name"
            } ).setParams( listener.activity.params ).startSearchView( listener.activity );
            break;

        default:
            return;
        }
    }
}
