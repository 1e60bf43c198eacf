/*
 * One test opens the invite screen from the personal tab under a second seeded account and waits
 * for the link to load. It checks the link against the newest row in the stub backend's invite
 * table: the saved url carries the inviter's real name, and the shown link ends with that row's
 * id. The share button must pass the same link as EXTRA_TEXT.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class InviteTest {

    /** The personal tab's ll_invite row; the link is the company's invite page made mine. */
    @Test
    public void inviteColleagues() throws Exception {
        AppSession.loginAs("lisi");
        // Taps ll_invite on the tab at index 4 and returns the started InviteActivity.
        InviteActivity invite = SDMainActivityTest.fromTab(4, R.id.ll_invite);
        TextView url = (TextView) invite.findViewById(R.id.tv_invite_url);
        // The link is filled in after an asynchronous request, so the test waits until it is
        // non-empty.
        waitFor(() -> url.getText().length() > 0);
        List<Map<String, Object>> invites = AppSession.backend.store.table("invite");
        Map<String, Object> saved = invites.get(invites.size() - 1); // a new invitation of mine
        assertTrue(String.valueOf(saved.get("url")).contains("inviteName=李四&"));
        // The expected link is built from the saved row's id, so the text must match exactly.
        String link = "http://invite.oa-portal.example/join.html?inviteSysuserId=" + saved.get("id");
        assertEquals(link, url.getText().toString());
        invite.findViewById(R.id.btn_invite_share).performClick();
        // The share intent is carried inside the started intent's EXTRA_INTENT.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
