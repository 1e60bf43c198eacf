/*
 * Adds one user, with a creation time of now and a department link, to the stub backend's store,
 * then walks three screens. The screens are the new-colleague list, the department list built from
 * the local database, and one department's member list. Each screen is built from an Intent the
 * test makes or captures, and the next Intent is read from the shadow's started-activity queue.
 * The added rows are removed in finally, so later tests that read the shared store see the seeded
 * set again.
 */
package com.fenravo.oa.ui.msg;

import static com.fenravo.stub.backend.Store.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.core.DbHolder;
import com.fenravo.oa.ui.home.SDMainActivityTest;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonInfoDetailActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.stub.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Departments with their head counts, a department's colleagues, and the colleagues who
 * joined this week; each opens the colleague's profile. The screens are started with the Intents
 * the address book builds (its entry rows are not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class ContactsTest {

    @Test
    public void departmentsAndNewColleaguesOpenProfiles() throws Exception {
        // The store is reached through AppSession.backend(), and rows added here stay there until
        // the finally block removes them.
        Store store = AppSession.backend().store;
        // createTime is formatted from the current clock so the user counts as joined this week;
        // the row gets userId 6, hxAccount fenravo_sunqi and a telephone that is checked below.
        Map<String, Object> joined = store.insert("user", row("userId", 6, "account", "sunqi", "realName", "孙七",
                "nickName", "孙七", "telephone", "13800000006", "email", "", "job", "", "sex", "1",
                "hxAccount", "fenravo_sunqi", "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "header", "", "icon", "", "managerId", "", "updateTime", "", "status", 1, "userType", 1, "_companyId", 1));
        // Links user 6 to department 3, whose name shows in the new-colleague row.
        Map<String, Object> dept = store.insert("userDept", row("userId", 6, "dpid", 3));
        try {
            AppSession.loginAs("zhangsan");
            SDNewColleagueActivity colleagues = Robolectric.buildActivity(SDNewColleagueActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SDNewColleagueActivity.class)).setup().get();
            ListView newList = (ListView) colleagues.findViewById(R.id.list);
            // Only the user inserted above is expected in the list, so the seeded users must fall
            // outside the window.
            assertEquals(1, newList.getAdapter().getCount());
            android.view.View row = newList.getAdapter().getView(0, null, newList);
            assertEquals("孙七", ((TextView) row.findViewById(R.id.name)).getText().toString());
            // The department text begins with a space, and the comparison includes it.
            assertEquals(" 研发部", ((TextView) row.findViewById(R.id.department)).getText().toString());
            // Tapping the avatar starts the profile with user id 6 as an int under
            // SDPersonInfoDetailActivity.userIdExtra.
            row.findViewById(R.id.img).performClick();
            assertEquals(6, shadowOf(colleagues).getNextStartedActivity().getIntExtra(SDPersonInfoDetailActivity.userIdExtra, 0));
            // dialFromLongPress (in SDMainActivityTest) long-presses row 0 and returns the dial
            // Intent, whose data is "tel:" plus the stored telephone.
            assertEquals("tel:13800000006", SDMainActivityTest.dialFromLongPress(newList, 0, colleagues).getDataString());

            List<SDDepartmentEntity> departments = DbHolder.getDatabase(colleagues).b(SDDepartmentEntity.class);
            // The cast to Serializable is needed because Intent.putExtra has no List overload; it
            // holds only if the returned list is itself Serializable.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SDContactList.class)
                    .putExtra("list", (Serializable) departments).putExtra("type", 2);
            SDContactList list = Robolectric.buildActivity(SDContactList.class, open).setup().get();
            ListView rows = (ListView) list.findViewById(R.id.list);
            // Row 2 is 研发部, shown as the name, two spaces and the head count in parentheses: "研发部
            // (2)".
            TextView research = (TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv);
            assertEquals("研发部  (2)", research.getText().toString());
            // performItemClick takes a null view here; position 2 starts that department's member
            // list as another SDContactList.
            rows.performItemClick(null, 2, 2);
            Intent members = shadowOf(list).getNextStartedActivity();
            // The captured Intent is replayed into a second SDContactList, which takes the
            // department name as its title.
            SDContactList people = Robolectric.buildActivity(SDContactList.class, members).setup().get();
            assertEquals("研发部", people.titleText.getText().toString());
            ListView peopleRows = (ListView) people.findViewById(R.id.list);
            assertEquals(2, peopleRows.getAdapter().getCount());
            // Position 0 is user 3, whose id reaches PersonalInfoActivity as an int under
            // EXTRA_USER_ID.
            peopleRows.performItemClick(null, 0, 0);
            Intent profile = shadowOf(people).getNextStartedActivity();
            assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(3, profile.getIntExtra(SDPersonalAlterActivity.EXTRA_USER_ID, 0));
        } finally {
            // Removing by the maps that insert returned undoes both inserts even when an assertion
            // above failed.
            store.table("user").remove(joined);
            store.table("userDept").remove(dept);
        }
    }
}
