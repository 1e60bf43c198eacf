/*
 * Adds an image URL to the composer's lastImgPaths when the drawee controller reports a load
 * failure. SendDraftClickListener reads that list and refuses to publish while it names any image.
 */
package com.fenravo.oa.ui.workcircle;

import com.facebook.drawee.controller.BaseControllerListener;

class ImageFailureListener extends BaseControllerListener
{
    final SendMsgBaseActivity activity;
    final String imageUrl;


    ImageFailureListener(SendMsgBaseActivity activity, String imageUrl)
    {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }


    @Override
    public void onFailure(String id, Throwable throwable)
    {
        activity.lastImgPaths.add(imageUrl);
    }
}
