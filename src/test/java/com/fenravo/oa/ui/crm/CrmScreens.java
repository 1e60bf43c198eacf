package com.fenravo.oa.ui.crm;

import static com.fenravo.oa.AppSession.waitFor;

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
import com.fenravo.stub.backend.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test support for the CRM screens: sign-in with the dictionaries synced, taps and reads. */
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

    /** Taps a row of the popup menu shown last. */
    public static void tapPopupItem(int position) {
        ListView menu = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, 0);
    }

    /** Taps the entry of the list dialog shown last. */
    public static void tapDialogItem(String text) {
        com.fenravo.oa.view.dialog.ListDialog dialog =
                (com.fenravo.oa.view.dialog.ListDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (TextView item : dialog.getItemTextViews()) {
            if (text.equals(item.getText().toString())) {
                View row = item;
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog entry " + text);
    }

    /**
     * Taps the company row of a form, picks the named company in the company picker that opens
     * and hands the pick back to the form.
     */
    public static void pickCompany(Activity form, int row, String name) throws Exception {
        form.findViewById(row).performClick();
        Intent picker = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity list =
                start(com.fenravo.oa.ui.crm.customer.SDCustomerListAllActivity.class, picker);
        waitFor(() -> rowTexts(list.listView).contains(name));
        for (int i = 0; i < list.listView.getAdapter().getCount(); i++) {
            Object item = list.listView.getAdapter().getItem(i);
            if (item instanceof com.fenravo.oa.bean.dao.SDCustomerCompanyEntity
                    && name.equals(((com.fenravo.oa.bean.dao.SDCustomerCompanyEntity) item).getcompName())) {
                list.listView.performItemClick(null, i, 0);
                break;
            }
        }
        org.robolectric.Shadows.shadowOf(form).receiveResult(picker,
                org.robolectric.Shadows.shadowOf(list).getResultCode(), org.robolectric.Shadows.shadowOf(list).getResultIntent());
    }

    /** A button anywhere on the screen, by its text. */
    public static Button button(Activity activity, String text) {
        for (Button found : AppSession.find(activity.getWindow().getDecorView(), Button.class)) {
            if (text.equals(found.getText().toString())) {
                return found;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Stores a customer of the signed-in user's company, as the customer form does. */
    public static int customer(String name) {
        Store store = AppSession.backend.store;
        int id = store.nextId("customer", "cusCompId");
        store.insert("customer", Store.row("cusCompId", id, "compName", name, "type", 2L, "headId", 1L,
                "status", 1L, "rank", 1L, "tel", "", "_companyId", 1));
        return id;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the rows of a list, one string per row (its text views joined). */
    public static String rowTexts(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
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

    /** The texts of a view and everything inside it, joined. */
    public static String texts(View v) {
        StringBuilder all = new StringBuilder();
        collect(v, all);
        return all.toString();
    }

    static void collect(View v, StringBuilder out) {
        for (TextView text : AppSession.find(v, TextView.class)) {
            out.append(text.getText()).append(' ');
        }
    }
}
