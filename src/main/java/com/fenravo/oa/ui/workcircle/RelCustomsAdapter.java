/*
 * Lists related customer companies by company name. Each name's TextView gets a
 * RelCustomsClickListener, which opens the customer screen through this adapter's activity.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDRelCustomsEntity;

import java.util.List;

class RelCustomsAdapter extends BaseListAdapter2<SDRelCustomsEntity>{

    final BaseDetailAcitivity activity;
    RelCustomsAdapter(BaseDetailAcitivity activity, Context context, List res, int layoutId){
        super(context,res,layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, SDRelCustomsEntity item, int position){
        TextView tv=(TextView) viewHolder.getView(R.id.tv_name);
        tv.setText(item.getCompName());
        // A new listener is made on every bind and holds the item now shown in this row.
        tv.setOnClickListener(new RelCustomsClickListener(this,item));
    }
    
    
}
