/*
 * Tests the feedback and product pages reached from tab index 4. send() opens the feedback form
 * through the list's popup menu, checks the title and content prompts in that order and waits for
 * the sent toast. The first test sends two suggestions, writes a reply into the first stored row,
 * reopens the list and reads both details. The second test clicks each product panel and checks
 * that its detail button opens a browser view of that panel's page.
 */
package com.fenravo.oa.ui.person;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.view.TextAndEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class AdviceAndProductTest {

    /**
     * The application context is needed to fetch the latest popup window, which is shown at
     * application level.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The list's "+" menu opens the form; title and content are checked before sending. */
    private void send(AdviceListActivity list, String title, String content) throws Exception {
        list.rightView.getChildAt(0).performClick();
        android.widget.PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        AdviceActivity form = Robolectric.buildActivity(AdviceActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        // Three presses of send: an empty title is rejected first, then an empty content, and only
        // the third press sends.
        form.rightView.getChildAt(0).performClick();
        assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
        ((TextAndEditView) form.findViewById(R.id.tad_title)).setValue(title);
        form.rightView.getChildAt(0).performClick();
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        ((TextAndEditView) form.findViewById(R.id.tad_content)).setValue(content);
        form.rightView.getChildAt(0).performClick();
        // Sending completes only when the form finishes, so the success toast is checked after the
        // wait.
        waitFor(form::isFinishing);
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendListAndReadSuggestions() throws Exception {
        AppSession.loginAs("zhangsan");
        AdviceListActivity list = SDMainActivityTest.fromTab(4, R.id.ll_advice);
        send(list, "考勤打卡", "希望支持补卡");
        send(list, "日程提醒", "希望提醒可以重复");
        // Rows are stored in sending order, so index 0 is the attendance suggestion.
        List<Map<String, Object>> stored = AppSession.backend.store.table("advice");
        assertEquals(2, stored.size());
        // The reply is written straight into the store, so the reopened list and detail read it
        // back from there.
        stored.get(0).put("replyContent", "下个版本支持");

        // The list (reopened) shows both.
        list = SDMainActivityTest.fromTab(4, R.id.ll_advice);
        final ListView rows = list.listView;
        waitFor(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        // The first one with its reply, the second without.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        AdviceDetilsActivity read = Robolectric.buildActivity(AdviceDetilsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("考勤打卡", ((TextAndEditView) read.findViewById(R.id.tad_title)).getContent());
        // The stored reply is shown with the "星辰客服：" prefix.
        assertEquals("星辰客服：下个版本支持", ((EditText) read.findViewById(R.id.et_content)).getText().toString());
        rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 0);
        read = Robolectric.buildActivity(AdviceDetilsActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        assertEquals("希望提醒可以重复", ((TextAndEditView) read.findViewById(R.id.tad_content)).getContent());
        // A suggestion without a reply hides the reply field entirely.
        assertEquals(View.GONE, read.findViewById(R.id.et_content).getVisibility());
    }

    @Test
    public void productPanelsOpenTheirPages() throws Exception {
        AppSession.loginAs("zhangsan");
        CXProductActivity products = SDMainActivityTest.fromTab(4, R.id.ll_product);
        // The expected page for each panel is listed in the same order as the ids below.
        String[][] panels = {{"sale", "http://products.oa-portal.example/sale.html"},
                {"soho", "http://products.oa-portal.example/soho.html"}};
        int[] ids = {R.id.sale_platform, R.id.soho_platform};
        for (int i = 0; i < ids.length; i++) {
            products.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(products).getNextStartedActivity();
            CXProductDetailActivity detail = Robolectric.buildActivity(CXProductDetailActivity.class, intent)
                    .setup().get();
            detail.findViewById(R.id.detail_btn).performClick();
            // The view intent may be started after the click returns, so the test waits until one
            // is queued.
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            Intent view = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(panels[i][1], view.getDataString());
        }
    }
}
