package com.fenravo.oa.ui.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.shadows.ShadowActivity;

/** Test support for the CRM lists and details: tapping a list's row by its text, a detail's text. */
public final class CrmDetails {

    private CrmDetails() {
    }

    /** Waits for a row of the list holding the text, taps it and returns the intent the tap started. */
    public static Intent tapRow(Activity screen, ListView list, String text) throws Exception {
        CrmScreens.waitFor(() -> CrmScreens.rows(list).contains(text));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            if (list.getAdapter().getItem(i) != null) {
                CrmScreens.collect(list.getAdapter().getView(i, null, list), row);
            }
            if (row.toString().contains(text)) {
                list.performItemClick(null, i, 0);
                ShadowActivity shadow = shadowOf(screen);
                Intent started = shadow.getNextStartedActivity();
                return started != null ? started : shadow.getNextStartedActivityForResult().intent;
            }
        }
        throw new AssertionError("no row " + text);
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
        CrmScreens.waitFor(() -> text(detail).contains(shown));
        return detail;
    }
}
