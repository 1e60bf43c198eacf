/*
 * Opens SDCustomerAdd2Activity for one related customer company, started from the adapter's detail
 * activity.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.bean.dao.SDRelCustomsEntity;
import com.fenravo.oa.ui.crm.customer.SDCustomerAdd2Activity;

class RelCustomsClickListener implements View.OnClickListener{

    final RelCustomsAdapter adapter;
    final SDRelCustomsEntity entity;
    RelCustomsClickListener(RelCustomsAdapter adapter, SDRelCustomsEntity entity){
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
    public void onClick(View view){
        Intent intent=new Intent(adapter.activity, SDCustomerAdd2Activity.class);
        // The extra key is cusComId while the value comes from getCusCompId; the receiving screen
        // must read the key spelled this way.
        intent.putExtra("cusComId", entity.getCusCompId());
        adapter.activity.startActivity(intent);
    }
    
}
