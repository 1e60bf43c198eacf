package com.fenravo.oa.adapter;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CircleEntity;

import java.util.List;

/**
 * The posts of a business circle (sales, purchase, market, warehouse): who posted, when, what,
 * its images, voice and files, and how many replies. A tap is handled by the list screen.
 */
public class CircleListAdapter extends BaseListAdapter2<CircleEntity> {

    /** The circle's business type (33 to 36). */
    private final int businessType;

    public CircleListAdapter(Context context, List<CircleEntity> circles, int businessType) {
        super(context, circles, R.layout.sd_share_item);
        this.businessType = businessType;
    }

    @Override
    protected void convert(ViewHolder holder, CircleEntity circle, int position) {
        bindCircle(holder, circle, businessType);
        holder.setText(R.id.tv_praise, "");
        holder.setText(R.id.tv_reply, circle.getReply() == null ? "0" : String.valueOf(circle.getReply().getTotal()));
    }
}
