/*
 * Routes a click on a CRM detail screen either to an approval choice or to the reply composer.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.util.ResourceUtil;
import com.fenravo.oa.view.dialog.ListDialog;

class CrmApproveReplyListener implements android.view.View.OnClickListener {
    final BaseCrmDetailActivity activity;
    final long creatorId;

    CrmApproveReplyListener(BaseCrmDetailActivity activity, long creatorId) {
        this.activity = activity;
        this.creatorId = creatorId;
    }

    public void onClick(View view) {
        // Only the creator sees the choice, and only when readStatus is not 2. For example,
        // creatorId 42 with userId "42" and readStatus 0 shows the dialog. A userId that is not
        // numeric makes parseInt throw.
        if (creatorId == (long) Integer.parseInt(activity.userId) && activity.readStatus != 2) {
            // The agree/disagree dialog is built on the first click and reused after that, with
            // the activity receiving its selection.
            if (activity.morePopup == null)
                activity.morePopup = new ListDialog(activity, new String[]{
                        ResourceUtil.getString(activity, R.string.agree), ResourceUtil.getString(activity, R.string.disagress)
                }, 1, activity);
            activity.morePopup.showAtBottom();
            return;
        }
        // Everyone else gets the reply composer, keyed by the detail's reply type and id.
        Intent intent = new Intent(activity, com.fenravo.oa.ui.workcircle.SendReplyActivity.class);
        intent.putExtra("reply_type", 1);
        intent.putExtra("TYPE", 4);
        intent.putExtra("post_reply_type", activity.getReplyType());
        intent.putExtra("bid", activity.getDetailId());
        activity.startActivity(intent);
    }
}
