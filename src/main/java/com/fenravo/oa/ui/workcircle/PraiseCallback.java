/*
 * Applies a like toggle locally once the server accepts it. It updates the count, the icon state
 * and the cached likes list without reloading the detail.
 */
package com.fenravo.oa.ui.workcircle;

import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDShareDetailInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.AnimationUtil;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * 点赞操作完成后的回调函数
 *
 */
class PraiseCallback extends ResponseCallback 
{

    final ShareDetailActivity activity;
    final ImageView icon;
    
    PraiseCallback(ShareDetailActivity activity, ImageView icon)
    {
		this.activity=activity;
		this.icon=icon;
	}


	@Override
	public void onSuccess(SDResponseInfo responseInfo) {
		SDShareDetailInfo.PraiseInfo data = new SDShareDetailInfo.PraiseInfo(
				String.valueOf(activity.currentUser.getUserId()), activity.currentUser.getRealName());
		//直接更新列表,不重新请求
		List<SDShareDetailInfo.PraiseInfo> likes = activity.shareInfo.getLikes();
		// With no likes list nothing changes at all: not the count, not the icon, and no animation
		// runs.
		if (likes != null) 
		{
			// userLike 1 means the user had already liked, so this response is an unlike. For
			// example, a count of 3 with userLike 0 becomes 4 and userLike becomes 1.
			if (activity.userLike != 1)
			{
				activity.likeCount = activity.likeCount + 1;
				activity.praiseText.setText(String.valueOf(activity.likeCount));
				activity.userLike = 1;
				icon.setSelected(true);
				likes.add(data);
			} 
			else
			{
				activity.likeCount = activity.likeCount - 1;
				// The clamp means an unlike on a count already at 0 shows 0, not -1.
				if (activity.likeCount < 0)
				{
					activity.likeCount = 0;
				}
				activity.praiseText.setText(String.valueOf(activity.likeCount));
				activity.userLike = 0;
				icon.setSelected(false);
				likes.remove(data);
			}
			activity.onDataEmpty();
			icon.startAnimation(AnimationUtil.getPraiseAnimation());
		}
	}

	/**
	 * A failure leaves all like state untouched and only shows a toast.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showLongToast(ResourceUtil.getString(activity, R.string.praise_tips));
	}
}
