/*
 * Drives the main screen's popup menu under Robolectric. The test shows the menu against a fresh
 * anchor, clicks its first entry and checks the picker Intent and request code. It then feeds back
 * a cancelled result and an OK result carrying one user, and checks which chat Intent follows. The
 * report entry is clicked through the same ListView taken from the first popup after the popup is
 * shown again.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.ui.workcircle.SendDailyActivity;
import com.fenravo.oa.util.PopupHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * The "+" menu's "发起聊天": the colleague picker opens for request 1574 and the picked colleague's
 * chat opens on the main screen; a cancelled pick opens nothing. Its "写日报" opens a day report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class StartChatTest {

    @Test
    public void pickedColleagueOpensTheChat() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        // The anchor is placed in the title bar's rightView so it sits in the activity's view tree
        // when the popup is anchored to it.
        View anchor = new View(main);
        main.rightView.addView(anchor);
        PopupHelper.getInstance(main).show(anchor);
        // getLatestPopupWindow on the application shadow returns the popup PopupHelper just
        // showed, and its content view is cast to the menu ListView.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        // Six entries; position 0 is the chat entry and position 2 the report entry used below.
        assertEquals(6, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(0);

        // The for-result queue and the plain started-activity queue are read separately, and the
        // picker must appear in both. Draining the plain queue here also keeps the
        // cancelled-result check from seeing the picker.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Intent picker = started.intent;
        assertEquals(SDSelectContactActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1574, started.requestCode);
        assertEquals(picker, shadowOf(main).getNextStartedActivity());

        // cancelled: nothing opens
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // The queue was drained above, so null here means the cancelled result started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The picked colleague is loaded by id "2" through SDUserDao, and the chat id checked
        // below is that user's chat account.
        SDUserEntity lisi = new SDUserDao(main).getUserById("2");
        ArrayList<SDUserEntity> picked = new ArrayList<SDUserEntity>();
        picked.add(lisi);
        // The pick goes back as an ArrayList under "selected_data", and the chat that opens gets
        // the colleague's chat account as the String extra "userId".
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_data", picked));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("fenravo_lisi", chat.getStringExtra("userId"));

        // "写日报" opens the report composer on a day report
        PopupHelper.getInstance(main).show(anchor);
        // menu is still the ListView from the first popup; position 2 is clicked after the popup
        // is shown a second time.
        shadowOf(menu).performItemClick(2);
        // The started Intent is replayed into a real SendDailyActivity so its title can be read
        // after setup.
        SendDailyActivity report = Robolectric.buildActivity(SendDailyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("日报告", report.titleText.getText().toString());
    }
}
