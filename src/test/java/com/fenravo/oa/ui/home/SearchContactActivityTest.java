/*
 * Opens the colleague search from the address book tab's title bar and types queries into
 * home_search_query. After each setText it checks the result container's visibility and the
 * adapter's count without waiting, so the filtering must run as the text changes. The colleagues
 * come from zhangsan's login.
 */
package com.fenravo.oa.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Searching the address book's colleagues (saved at login): text finds them, an empty or
 * unmatched query shows no result list, a tap opens the colleague's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class SearchContactActivityTest {

    @Test
    public void searchFindsColleaguesAndOpensTheCard() throws Exception {
        AppSession.loginAs("zhangsan");
        SDMainActivity main = Robolectric.buildActivity(SDMainActivity.class).setup().get();
        // Child 1 of the title bar's right-hand group is the search button.
        AppSession.click(((ViewGroup) SDMainActivityTest.openTab(main, 1).getView().findViewById(R.id.base_title_right))
                .getChildAt(1));
        SearchContactActivity activity = SDMainActivityTest.next(main);
        EditText query = activity.findViewById(R.id.home_search_query);
        View results = activity.findViewById(R.id.home_search_root);
        ListView list = activity.findViewById(R.id.home_search_list);

        // "1380000" is a prefix of every colleague's phone number, so all 3 are found; the query
        // matches phone numbers as well as names.
        query.setText("1380000");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // A single character of a real name narrows the list to one colleague.
        query.setText("王");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王五", ((SDUserEntity) list.getAdapter().getItem(0)).getRealName());

        // nobody matches, then the box is cleared: no result list
        query.setText("赵");
        // When nothing matches, the whole result container is hidden rather than shown with an
        // empty list.
        assertEquals(View.GONE, results.getVisibility());
        query.setText("王");
        // The clear button empties the box and hides the results as well.
        activity.findViewById(R.id.home_search_clear).performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, results.getVisibility());

        // The account name matches too; position 0 is lisi, whose card opens with user id 2.
        query.setText("lisi");
        shadowOf(list).performItemClick(0);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenravo.oa.ui.person.PersonalInfoActivity", card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra(SDPersonalAlterActivity.EXTRA_USER_ID, -1));
    }
}
