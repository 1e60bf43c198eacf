/*
 * Handles the delete button on an attachment row in the message composer. A click first resets the
 * activity state for the row's type: a flag is switched off and its list is emptied, or the voice
 * entry is cleared. It then notifies the activity through onDelAttachItem and slides the row to
 * the right. AttachItemAnimationListener removes the view when the slide ends.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.fenravo.oa.audio.player.VoicePlayer;

import java.util.ArrayList;

class AttachItemDeleteListener implements View.OnClickListener
{
    final SendMsgBaseActivity activity;
    final View view;
    /**
     * type selects the state to reset, as the composer tags its rows: 1 position, 2 contacts,
     * 3 file attachment, 4 voice, 7 customers. Other values reset nothing.
     */
    final int type;


    AttachItemDeleteListener(SendMsgBaseActivity activity, View view,
            int type)
    {
        super();
        this.activity = activity;
        this.view = view;
        this.type = type;
    }


    @Override
    public void onClick(View v)
    {
        // Translating by getMeasuredWidth moves the row exactly its own width to the right.
        // setFillAfter keeps it at that end position until the view is removed.
        TranslateAnimation deleteAnimation =
                new TranslateAnimation(0.0F, view.getMeasuredWidth(), 0.0F, 0.0F);
        deleteAnimation.setFillAfter(true);
        deleteAnimation.setDuration(100);
        deleteAnimation.setAnimationListener(new AttachItemAnimationListener(this));

        switch (type)
        {
            case 1:
                activity.hasPosition = false;
                break;

            case 2:
                activity.hasContactsItem = false;
                // A new list is assigned rather than clearing the old one, so any other holder of
                // the previous list keeps its contents.
                activity.relContacts = new ArrayList<>();
                break;

            case 3:
                activity.hasAttachItem = false;
                activity.pickerFiles = new ArrayList<>();
                break;

            case 4:
                activity.voiceEntity = null;
                activity.hasVoiceItem = false;
                // Stopping the shared player keeps a recording that is playing from sounding on
                // after its row is gone.
                VoicePlayer.getInstance().stop();
                break;


            case 7:
                activity.hasCustomerItem = false;
                activity.relCustomers = new ArrayList<>();
                break;
        }

        activity.onDelAttachItem(v);
        // The animation starts only after the state is reset, so the activity already reflects the
        // deletion while the row is still sliding out.
        view.startAnimation(deleteAnimation);
    }
}
