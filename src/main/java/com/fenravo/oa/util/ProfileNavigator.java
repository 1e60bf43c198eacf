package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens a colleague's profile screen (ui.person.PersonalInfoActivity) for a user id.
 */
public class ProfileNavigator {

    /** The extra that carries the user id (int) to the profile screen. */
    public static final String EXTRA_USER_ID = "user_id";

    private static final ProfileNavigator INSTANCE = new ProfileNavigator();

    public static ProfileNavigator getInstance() {
        return INSTANCE;
    }

    public void showUserInfo(Context context, int userId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.fenravo.oa.ui.person.PersonalInfoActivity");
        intent.putExtra(EXTRA_USER_ID, userId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
