/*
 * Fills one grid cell per user who liked a share, with the name and a round avatar loaded through
 * ImageLoader.
 */
package com.fenravo.oa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;

import java.util.List;

/**
 * The grid of users who liked a share: each cell the user's avatar and name.
 */
public class PraiseUserAdapter extends BaseListAdapter<SDUserEntity> {

    public PraiseUserAdapter(Context context, List<SDUserEntity> users) {
        super(context, users);
    }

    public List<SDUserEntity> getDataList() {
        // Returns the adapter's own list, so changes made by the caller show after
        // notifyDataSetChanged.
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_praise_user_item, parent, false);
        }
        SDUserEntity user = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.getRealName());
        // user_head is passed as the default image, and SHAPE_CIRCLE asks for a round crop.
        ImageLoader.getInstance(context).displayImage(user.getIcon(), R.drawable.user_head,
                ImageLoader.SHAPE_CIRCLE, (ImageView) convertView.findViewById(R.id.iv_header_img));
        return convertView;
    }
}
