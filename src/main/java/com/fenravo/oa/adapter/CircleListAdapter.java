package com.fenravo.oa.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CircleEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;

import java.util.List;

/**
 * The posts of a business circle (sales, purchase, market, warehouse): who posted, when, what,
 * and how many replies. A tap is handled by the list screen.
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
        SDUserEntity user = circle.getUserEntity();
        ImageLoader.getInstance(context).displayImage(user == null ? null : user.getIcon(), R.drawable.wc1_user_head,
                ImageLoader.SHAPE_CIRCLE, (ImageView) holder.getView(R.id.iv_header_img));
        holder.setText(R.id.user_name, user != null ? user.getRealName() : circle.getUserName());
        holder.setText(R.id.time, circle.getCreateTime());
        holder.setText(R.id.tv_share_content, circle.getContent());
        holder.setText(R.id.tv_praise, "");
        holder.setText(R.id.tv_reply, circle.getReply() == null ? "0" : String.valueOf(circle.getReply().getTotal()));
    }
}
