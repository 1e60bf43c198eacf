package com.fenravo.oa.ui.crm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Test support for the CRM screens: sign-in with the dictionaries synced, waits, taps and reads. */
public final class CrmScreens {

    private CrmScreens() {
    }

    /** Signs in as the login screen does and syncs the dictionaries as it does after login. */
    public static void signIn(String account) throws Exception {
        AppSession.loginAs(account);
        ToastUtil.init(RuntimeEnvironment.getApplication());
        SDDictionaryActivity.requestDictionaryList(RuntimeEnvironment.getApplication());
        waitFor(() -> !new com.fenravo.oa.dao.DictionaryDao(RuntimeEnvironment.getApplication())
                .findDictionariesByCode("crm_direct_customer_level").isEmpty());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the HTTP replies arrive until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Taps the text button at the right of the title bar. */
    public static void tapTitleButton(BaseActivity activity, String text) {
        ViewGroup right = activity.rightView;
        for (int i = 0; i < right.getChildCount(); i++) {
            View v = right.getChildAt(i);
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no title button " + text);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextAndEditView) activity.findViewById(id)).getEtInputContent().setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the rows of a list, one string per row (its text views joined). */
    public static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item == null) {
                continue;
            }
            View row = list.getAdapter().getView(i, null, list);
            collect(row, all);
            all.append('\n');
        }
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
