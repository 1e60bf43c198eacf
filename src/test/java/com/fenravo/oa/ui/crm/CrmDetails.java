package com.fenravo.oa.ui.crm;

import static com.fenravo.oa.AppSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenravo.oa.ui.base.BaseActivity;

import org.robolectric.shadows.ShadowActivity;

/** Test support for the CRM lists and details: tapping a list's row by its text, a detail's text. */
public final class CrmDetails {

    private CrmDetails() {
    }

    /** Signs in as another user, once the screens started so far are dropped from the queue. */
    public static void signInAs(String account) throws Exception {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            continue;
        }
        CrmScreens.signIn(account);
    }

    /** Waits for a row of the list holding the text, taps it and returns the intent the tap started (or null). */
    public static Intent tapRow(Activity screen, ListView list, String text) throws Exception {
        waitFor(() -> CrmScreens.rowTexts(list).contains(text));
        list.performItemClick(null, position(list, text), 0);
        ShadowActivity shadow = shadowOf(screen);
        Intent started = shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = started == null ? shadow.getNextStartedActivityForResult() : null;
        return forResult == null ? started : forResult.intent;
    }

    /** The text of the list's row that holds the given text. */
    public static String row(ListView list, String text) {
        return rowText(list, position(list, text));
    }

    public static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String rowText(ListView list, int i) {
        StringBuilder row = new StringBuilder();
        if (list.getAdapter().getItem(i) != null) {
            CrmScreens.collect(list.getAdapter().getView(i, null, list), row);
        }
        return row.toString();
    }

    /** Opens 查找 (item 1 of the list's "+" menu), searches for the text and waits for a hit. */
    public static BaseSearchActivity search(Activity list, String text) throws Exception {
        ((BaseActivity) list).rightView.getChildAt(0).performClick();
        CrmScreens.tapPopupItem(1);
        BaseSearchActivity search = CrmScreens.start(BaseSearchActivity.class, shadowOf(list).getNextStartedActivity());
        android.widget.EditText query = (android.widget.EditText) search.findViewById(com.fenravo.oa.R.id.query);
        query.setText(text);
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.listView.getAdapter() != null && CrmScreens.rowTexts(search.listView).contains(text));
        return search;
    }

    /** The text of a detail screen's header (applicant, department, readers, state, rows). */
    public static String text(BaseCrmDetailActivity<?> detail) {
        StringBuilder all = new StringBuilder();
        CrmScreens.collect(detail.headerView, all);
        return all.toString();
    }

    /** Opens the detail screen with the intent and waits until its header shows the text. */
    public static <T extends BaseCrmDetailActivity<?>> T open(Class<T> type, Intent intent, String shown)
            throws Exception {
        T detail = CrmScreens.start(type, intent);
        waitFor(() -> text(detail).contains(shown));
        return detail;
    }
}
