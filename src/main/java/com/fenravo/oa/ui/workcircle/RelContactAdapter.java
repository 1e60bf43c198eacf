/*
 * Lists related contacts by real name. Tapping a name opens contact editing through
 * RelContactClickListener, which reads this adapter's activity field.
 */
package com.fenravo.oa.ui.workcircle;

import android.content.Context;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDRelContactEntity;

import java.util.List;

class RelContactAdapter extends BaseListAdapter2<SDRelContactEntity>{
    final BaseDetailAcitivity activity;
    RelContactAdapter(BaseDetailAcitivity activity,
        Context context,
        List res,
        int layoutId){
        super(context, res, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, SDRelContactEntity item, int position){
       TextView tv= (TextView) viewHolder.getView(R.id.tv_name);
       tv.setText(item.getRealName());
       // The listener goes on the name TextView, not the whole row, so only taps on the text open
       // the contact.
       tv.setOnClickListener(new RelContactClickListener(this,item));
    }
}
