/*
 * Launches SDCustomerContactsAddActivity for one related contact and passes its link id under the
 * extra key linkerId.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.SDRelContactEntity;
import com.fenravo.oa.ui.crm.customer.SDCustomerContactsAddActivity;

class RelContactClickListener implements View.OnClickListener{

    final RelContactAdapter adapter;
    final SDRelContactEntity entity;
    RelContactClickListener(RelContactAdapter adapter, SDRelContactEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
    public void onClick(View view){
        Intent contactEditIntent = new Intent();
        contactEditIntent.putExtra("linkerId", entity.getLinkId());
        // The adapter's detail activity is both the intent's context and the one that starts it;
        // the contact is named only by the linkerId extra.
        contactEditIntent.setClass(adapter.activity,SDCustomerContactsAddActivity.class);
        adapter.activity.startActivity(contactEditIntent);
    }
    
}
