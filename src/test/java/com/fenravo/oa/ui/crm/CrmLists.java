package com.fenravo.oa.ui.crm;

import static com.fenravo.oa.AppSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.msg.salecrm.SDPublicPurchaseActivity;

/** Test support for the CRM module lists: reached from the module hub, searched through their menu. */
public final class CrmLists {

    private CrmLists() {
    }

    /** Opens the hub at pos, taps its tile and starts the list the tile opens. */
    public static <T extends Activity> T fromHub(int pos, int tile, Class<T> screen) {
        SDPublicPurchaseActivity hub = CrmScreens.start(SDPublicPurchaseActivity.class, new Intent().putExtra("pos", pos));
        ((ListView) hub.findViewById(R.id.hub_list)).performItemClick(null, tile, 0);
        return CrmScreens.start(screen, shadowOf(hub).getNextStartedActivity());
    }

    /** Taps the list's "+" menu entry that opens the search, types the text and waits for the hit. */
    public static BaseSearchActivity search(BaseActivity list, int menuItem, String text, String hit) throws Exception {
        list.rightView.getChildAt(0).performClick();
        CrmScreens.tapPopupItem(menuItem);
        BaseSearchActivity search = CrmScreens.start(BaseSearchActivity.class, shadowOf(list).getNextStartedActivity());
        EditText query = (EditText) search.findViewById(R.id.query);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.listView.getAdapter() != null && CrmScreens.rowTexts(search.listView).contains(hit));
        return search;
    }
}
