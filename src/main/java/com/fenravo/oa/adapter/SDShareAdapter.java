/*
 * Fills share feed rows with the author avatar (left out on a personal feed), name, time, text,
 * like and reply counts, and marks the like count selected when the viewer has liked it. A tap
 * stores the share's index in the backing list in currentPosition, then starts ShareDetailActivity
 * with request code 1300 when the context is an Activity. getCurrentPosition() exposes that stored
 * index once the result arrives. addData and clearData just call the base list's addAll and clear.
 */
package com.fenravo.oa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDShareEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.ui.workcircle.ShareDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a share feed (author, time, text, like and reply counts); a tap opens the share's
 * detail for result 1300, which hands back the like state and counts of the row at
 * getCurrentPosition().
 */
public class SDShareAdapter extends BaseListAdapter2<SDShareEntity> implements AdapterView.OnItemClickListener {

    /** Whether the feed is one person's own (their page shows no author header). */
    private final boolean isPersonal;
    /**
     * 0 until the first tap. It is set from list.indexOf, so it is -1 if the tapped share is not
     * in the list.
     */
    private int currentPosition;

    public SDShareAdapter(Context context, List<SDShareEntity> list, boolean isPersonal) {
        super(context, list, R.layout.sd_share_item);
        this.isPersonal = isPersonal;
    }

    /** The search screen's form (SearchResultHandler). */
    public SDShareAdapter(Activity activity) {
        this(activity, new ArrayList<SDShareEntity>(), false);
    }

    @Override
    protected void convert(ViewHolder holder, SDShareEntity share, int position) {
        SDUserEntity user = share.getUserEntity();
        // On a personal feed the avatar view is gone and no image load runs for it.
        holder.setVisibility(R.id.iv_header_img, isPersonal ? View.GONE : View.VISIBLE);
        if (!isPersonal) {
            // A missing user gives a null URL, so the circular user_head drawable is shown
            // instead.
            ImageLoader.getInstance(context).displayImage(user == null ? null : user.getIcon(), R.drawable.user_head,
                    ImageLoader.SHAPE_CIRCLE, (ImageView) holder.getView(R.id.iv_header_img));
        }
        // Falls back to the share's own userName when no user entity came with it.
        holder.setText(R.id.user_name, user != null ? user.getRealName() : share.getUserName());
        holder.setText(R.id.time, share.getCreateTime());
        holder.setText(R.id.tv_share_content, share.getContent());
        holder.setText(R.id.tv_praise, String.valueOf(share.getLikesCount()));
        holder.setText(R.id.tv_reply, String.valueOf(share.getReplyCount()));
        // Only a userLike of 1 marks the count as liked. Setting it on every bind keeps a recycled
        // row view from keeping the previous row's state.
        holder.getView(R.id.tv_praise).setSelected(share.getUserLike() == 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With header views, the list's adapter returns a header's data object (often null) for
        // header positions, so the instanceof test makes those taps do nothing.
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof SDShareEntity)) {
            return;
        }
        SDShareEntity share = (SDShareEntity) item;
        // Uses the share's index in the list, not the tapped position, so header rows do not shift
        // the value.
        currentPosition = list.indexOf(share);
        Intent intent = new Intent(context, ShareDetailActivity.class);
        intent.putExtra("share_id", share.getShareId());
        intent.putExtra("bid", share.getShareId());
        intent.putExtra("user_like", share.getUserLike());
        intent.putExtra("daily_position", currentPosition);
        // Only an Activity can receive the 1300 result. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and no result comes back to it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1300);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The row last opened. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addData(List<SDShareEntity> shares) {
        addAll(shares);
    }

    public void clearData() {
        clear();
    }
}
