/*
 * Handles the composer's publish button. It first refreshes image paths and, if lastImgPaths names
 * any image, shows a toast listing the missing images and stops. When supportsAt is true and a
 * draft is being edited, it removes the old draft from the draft list and the database, and stores
 * the rebuilt draft through updateDraft if isPublishContentValid accepts it. In every case where
 * supportsAt is true, it then hands over to onClickTitleRightBtn.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.bean.dao.SDDraftEntity;
import com.fenravo.oa.ui.person.SDDraftActivity;
import com.fenravo.oa.util.cache.CacheManager;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.DbException;

class SendDraftClickListener implements View.OnClickListener
{
    final SendMsgBaseActivity activity;


    SendDraftClickListener(SendMsgBaseActivity activity)
    {
        this.activity = activity;
    }


    @Override public void onClick(View view)
    {
        activity.syncImgPaths();
        String invalidImgPath = activity.joinStrings(activity.lastImgPaths);
        // A null or empty joined string means no image is listed as missing, so publishing may go
        // on.
        if (invalidImgPath != null && !invalidImgPath.isEmpty())
        {
            ToastUtil.showLongToast("图片" + invalidImgPath + "不存在");
        }
        else ///< 符合条件才能发表
        {
            if (activity.supportsAt())
            {
                if (activity.isDraftEdit)
                {
                    try
                    {
                        // The draft's list index comes from the launching intent, and -1 means
                        // none was passed.
                        int currentDraftPosition = activity.getIntent().getIntExtra(SDDraftActivity.draftPositionKey, -1);
                        SDLogUtil.debug("currentDraftPosition==" + currentDraftPosition);
                        // Bounds check against the live adapter. For example, position 3 with 3
                        // drafts is skipped, so removeItem is never called past the end.
                        if (currentDraftPosition != -1 && currentDraftPosition < SDDraftActivity.instance.getAdapter().getData().size())
                        {
                            // The list row is removed and refreshed before the database record, so
                            // the list already changes even if the delete below throws.
                            SDDraftActivity.instance.getAdapter().removeItem(currentDraftPosition);
                            SDDraftActivity.instance.getAdapter().notifyDataSetChanged();

                            // 删除掉以前的草稿箱
                            SDLogUtil.debug("draftEntityId==" + activity.draftEntity.getId());
                            activity.dbUtils.delete(activity.draftEntity);
                        }
                    }
                    catch (DbException e)
                    {
                        // A failed delete is only printed, and publishing continues.
                        e.printStackTrace();
                    }


                    SDDraftEntity draft = activity.buildDraftEntity();

                    if (activity.isPublishContentValid(draft))
                    {
                        CacheManager.getInstance().updateDraft(
                                activity,
                                activity.dbUtils, draft
                        );
                    }
                }

                // Reached whether or not a draft was being edited, as long as supportsAt is true.
                activity.onClickTitleRightBtn(view);
            }
        }
    }
}
