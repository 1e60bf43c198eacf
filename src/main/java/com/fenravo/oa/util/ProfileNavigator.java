/*
 * Starts the person detail screen with the user id as an int extra, through one shared instance
 * that holds no state.
 */
package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;

/**
 * Opens a person's page (ui.person.SDPersonInfoDetailActivity) for a user id.
 */
public class ProfileNavigator {

    private static final ProfileNavigator INSTANCE = new ProfileNavigator();

    public static ProfileNavigator getInstance() {
        return INSTANCE;
    }

    public void showUserInfo(Context context, int userId) {
        Intent intent = new Intent(context, SDPersonInfoDetailActivity.class);
        intent.putExtra(SDPersonInfoDetailActivity.userIdExtra, userId);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
