/*
 * Robolectric tests for CRM screens shared by several modules: the CRM tab, the text editor, the
 * dictionary picker, the contract follow-up note, the purchase circle and the topic editor. Each
 * test runs after a sign-in that also syncs the dictionaries, builds activities with Robolectric,
 * taps through the CrmScreens helpers, and checks toasts, result intents and rows in the stub
 * backend store reached through AppSession.backend. Robolectric does not launch an activity that
 * another one starts. The tests therefore read the recorded intent from the shadow and build the
 * next screen from it themselves.
 */
package com.fenravo.oa.ui.crm;

import static com.fenravo.oa.AppSession.waitFor;
import static com.fenravo.oa.ui.crm.CrmScreens.start;
import static com.fenravo.oa.ui.crm.CrmScreens.tapTitleButton;
import static com.fenravo.oa.ui.crm.CrmScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.ui.crm.contract.SDContractNewRecordActivity;
import com.fenravo.oa.ui.person.trip.TripMainActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class CrmSharedScreensTest {

    @Before
    public void signIn() throws Exception {
        // signIn waits until the "crm_direct_customer_level" dictionary is in the local database,
        // so every dictionary this class reads is present before a test starts.
        CrmScreens.signIn("zhangsan");
    }

    @Test
    public void theCrmTabOpensTheSchedule() {
        // A bare FragmentActivity is enough to host the tab. commitNow attaches the fragment
        // synchronously, so tab.getView() is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CrmFragment tab = new CrmFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.schedule).performClick();
        // Robolectric records the started intent instead of running it, so the check compares only
        // the target class name.
        assertEquals(TripMainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditorRefusesABadPhoneAndReturnsAGoodOne() {
        // The "isphone" extra turns on phone validation. The empty "values" extra starts the field
        // blank.
        SDCrmEditTextActivity editor = start(SDCrmEditTextActivity.class, new Intent()
                .putExtra("title", "电话").putExtra("values", "").putExtra("isphone", true));
        EditText value = (EditText) editor.findViewById(R.id.edValue);
        // The letters in "12ab" must fail the phone check. Save then shows the p_phone toast and
        // leaves the editor open.
        value.setText("12ab");
        tapTitleButton(editor, "保存");
        assertEquals(editor.getString(R.string.p_phone), toast());
        assertTrue(!editor.isFinishing());
        // Digits with a hyphen pass the check, so the same save now finishes the editor.
        value.setText("021-5555666");
        tapTitleButton(editor, "保存");
        assertTrue(editor.isFinishing());
        // The editor returns the saved text in the "value" extra of its result intent.
        assertEquals("021-5555666", shadowOf(editor).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void theDictionaryPickerReturnsTheTappedEntry() {
        // The entries come from the local DictionaryDao that signIn filled. They go to the picker
        // as a Serializable extra, so the adapter count must equal the list size.
        List<SDDictionaryEntity> states = new DictionaryDao(RuntimeEnvironment.getApplication())
                .findDictionariesByCode("crm_customer_status");
        Intent intent = new Intent().putExtra("title", "客户状态").putExtra("value", "");
        intent.putExtra("dictionary", (Serializable) states);
        SDDictionaryActivity picker = start(SDDictionaryActivity.class, intent);
        ListView list = (ListView) picker.findViewById(R.id.lvList);
        assertEquals(states.size(), list.getAdapter().getCount());
        // Position 1 is the second entry. The expected id 2 below ties this test to the synced
        // data for that entry.
        list.performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(states.get(1).getdictName(), shadowOf(picker).getResultIntent().getStringExtra("value"));
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void aFollowUpNoteIsSentForTheContract() throws Exception {
        // The contract is put straight into the stub store with a fresh id, so the note screen has
        // a contract to refer to. _companyId 1 is the same company that CrmScreens.customer uses
        // for its rows.
        int id = AppSession.backend.store.nextId("contract", "contractId");
        AppSession.backend.store.insert("contract", Store.row("contractId", id, "title", "跟进测试合同", "_companyId", 1));
        SDContractNewRecordActivity note = start(SDContractNewRecordActivity.class, new Intent().putExtra("contractId", id));
        // Sending with an empty content box must be refused with the input-content toast.
        tapTitleButton(note, "发送");
        assertEquals(note.getString(R.string.contract_details_record_input_content), toast());
        ((EditText) note.findViewById(R.id.et_contract_record_input_content)).setText("已电话沟通付款时间");
        tapTitleButton(note, "发送");
        // The note is sent through the backend. Finishing the activity is the sign that the send
        // succeeded, so the test waits for it.
        waitFor(note::isFinishing);
        Map<String, Object> stored = AppSession.backend.store.find("contractRecord", "content", "已电话沟通付款时间");
        // Both ids are turned into strings, so the check holds whether the store keeps the id as a
        // number or as text.
        assertEquals(String.valueOf(id), String.valueOf(stored.get("contractId")));
        assertEquals("张三", stored.get("realName"));
    }

    /**
     * The purchase circle (the purchasing hub's tile): a post written in its composer is listed with its
     * image, voice and file, and opened.
     */
    @Test
    public void aPurchaseCirclePostIsListedAndOpened() throws Exception {
        // The purchasing screen is reached through the hub helper rather than started directly, so
        // the tile wiring is exercised as well.
        SDPurchaseActivity purchasing = CrmLists.fromHub(3, 1, SDPurchaseActivity.class);
        assertTrue(purchasing.findViewById(R.id.ll_purchase_circle).isShown());
        purchasing.findViewById(R.id.ll_purchase_circle).performClick();
        // The intent is kept because the circle list is started twice from it: once before the
        // annex is added and once after.
        Intent circleIntent = shadowOf(purchasing).getNextStartedActivity();
        CircleListActivity list = start(CircleListActivity.class, circleIntent);
        assertEquals("采购圈", list.titleText.getText().toString());
        list.rightView.getChildAt(0).performClick();
        SendCircleMsgActivity composer = start(SendCircleMsgActivity.class, shadowOf(list).getNextStartedActivity());
        // The first send has an empty body, so only the content_not_null toast may follow.
        tapTitleButton(composer, composer.getString(R.string.send));
        assertEquals(composer.getString(R.string.content_not_null), toast());
        ((EditText) composer.findViewById(R.id.et_base_content)).setText("本周钢材到货");
        tapTitleButton(composer, composer.getString(R.string.send));
        assertTrue(composer.isFinishing());
        // The composer finishes before the post reaches the store, so the test waits on the store
        // itself.
        waitFor(() -> AppSession.backend.store.find("procurementSpace", "content", "本周钢材到货") != null);
        List<Map<String, Object>> annex = new java.util.ArrayList<>();
        // Each entry is a name, a type and a showType. The jpg and spx files use showType 2 and
        // the doc file uses 1. The row checks below expect one image in the grid, a visible voice
        // bar and a file count of "1个".
        String[][] files = {{"steel.jpg", "jpg", "2"}, {"note.spx", "spx", "2"}, {"list.doc", "doc", "1"}};
        for (String[] f : files) {
            annex.add(Store.row("id", 1, "srcName", f[0], "path", "/file/" + f[0], "type", f[1],
                    "showType", Integer.parseInt(f[2])));
        }
        // The annex is added to the stored post, so the fresh list started below receives it.
        AppSession.backend.store.find("procurementSpace", "content", "本周钢材到货").put("annex", annex);

        CircleListActivity again = start(CircleListActivity.class, circleIntent);
        waitFor(() -> CrmScreens.rowTexts(again.listView).contains("本周钢材到货"));
        // The list has header views, so the first post sits at getHeaderViewsCount(). getView
        // builds that row without it being on screen.
        View post = again.listView.getAdapter().getView(again.listView.getHeaderViewsCount(), null, again.listView);
        assertEquals(1, ((GridView) post.findViewById(R.id.add_img)).getAdapter().getCount());
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_voice).getVisibility());
        assertEquals("1个", ((TextView) post.findViewById(R.id.tv_file_name)).getText().toString());
        again.listView.performItemClick(null, again.listView.getHeaderViewsCount(), 0);
        CircleDetailActivity detail = start(CircleDetailActivity.class, shadowOf(again).getNextStartedActivity());
        // The detail loads the post from the backend, so the test waits until the header shows its
        // text.
        waitFor(() -> "本周钢材到货".equals(((android.widget.TextView) detail.headerView
                .findViewById(R.id.tv_share_content)).getText().toString()));
        assertEquals("张三", ((android.widget.TextView) detail.headerView.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** The topic list's "add" (TopicAddMenuListener): the editor in topic mode posts #text# as a topic. */
    @Test
    public void theEditorAddsATopic() throws Exception {
        // The "istopic" extra puts the editor in topic mode, and "values" starts it empty. The
        // submit button is looked up by its string resource.
        SDCrmEditTextActivity editor = start(SDCrmEditTextActivity.class, new Intent()
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.topic_add))
                .putExtra("istopic", true).putExtra("values", "").putExtra("mx_z", 50));
        tapTitleButton(editor, editor.getString(R.string.crm_chance_submit));
        // Submitting with nothing typed must give the topic_nonull toast.
        assertEquals(editor.getString(R.string.topic_nonull), toast());
        ((EditText) editor.findViewById(R.id.edValue)).setText("季度冲刺");
        tapTitleButton(editor, editor.getString(R.string.crm_chance_submit));
        waitFor(editor::isFinishing);
        assertEquals(editor.getString(R.string.topic_add_success), toast());
        // The typed text is stored wrapped in # signs, so "季度冲刺" is found as "#季度冲刺#". userName
        // must be the signed-in account's name.
        assertEquals("张三", AppSession.backend.store.find("topic", "title", "#季度冲刺#").get("userName"));
    }
}
