package com.fenravo.oa.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class DefaultApproverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetApprovals() {
        AppSession.backend.store.table("defaultApproval").clear();
    }

    /** J37: my default reviewer, picked with the contact picker and stored on the server and locally. */
    @Test
    public void setMyReviewer() throws Exception {
        AppSession.loginAs("zhangsan");
        SDSetApproveActivity screen = Robolectric.buildActivity(SDSetApproveActivity.class,
                new Intent(app, SDSetApproveActivity.class).putExtra("approveType", "reportApprovals")).setup().get();
        screen.findViewById(R.id.rl_setting_leader).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("设置批阅人", pick.getStringExtra("title"));
        ArrayList<SDUserEntity> picked = new ArrayList<>();
        picked.add(new SDUserDao(app).getUserById("2"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_data", picked));
        TextView name = (TextView) screen.findViewById(R.id.tv_name);
        Wait.until(() -> "李四".equals(name.getText().toString()));
        assertEquals("2", PrefsUtil.get(screen, "reportApprovals", ""));
        Map<String, Object> stored = AppSession.backend.store.find("defaultApproval", "userId",
                AppSession.login.get("userId"));
        assertEquals("2", stored.get("reportApprovals"));
    }
}
