/*
 * Robolectric test that stores one address book through SDUserDao twice, then queries it by scope,
 * with preferences naming user 1 as the current user. The book has five users: the current user, a
 * colleague in department 10, an off-job colleague in the same department, an outside user managed
 * by user 1 and an outside user managed by user 2.
 */
package com.fenravo.oa.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDContactInfo;
import com.fenravo.oa.util.PrefsUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book as contact/list sends it is stored whole, and the colleague lists are cut from
 * it by scope: on the job, inside staff, the outside users I manage, never myself.
 */
@RunWith(RobolectricTestRunner.class)
public class SDUserDaoTest {

    /**
     * Status 0 marks the user no longer on the job. UserType 2 with managerId marks outside users.
     * UserDepts links users 2 and 3 to department 10.
     */
    private static final String CONTACTS = "{\"status\":200,\"msg\":\"\",\"data\":{\"users\":["
            + "{\"userId\":1,\"realName\":\"Me\",\"status\":1,\"userType\":1,\"createTime\":\"2016-01-01 09:00:00\"},"
            + "{\"userId\":2,\"realName\":\"Boss\",\"status\":1,\"userType\":1,\"createTime\":\"2015-01-01 09:00:00\"},"
            + "{\"userId\":3,\"realName\":\"Gone\",\"status\":0,\"userType\":1,\"createTime\":\"2016-02-01 09:00:00\"},"
            + "{\"userId\":4,\"realName\":\"Client\",\"status\":1,\"userType\":2,\"managerId\":\"1\",\"createTime\":\"2016-03-01 09:00:00\"},"
            + "{\"userId\":5,\"realName\":\"Other client\",\"status\":1,\"userType\":2,\"managerId\":\"2\",\"createTime\":\"2016-04-01 09:00:00\"}],"
            + "\"departments\":[{\"departmentId\":10,\"departmentName\":\"Sales\"}],"
            + "\"userDepts\":[{\"userId\":2,\"dpid\":10},{\"userId\":3,\"dpid\":10}]}}";

    @Test
    public void colleagueListsFollowTheScope() {
        Application app = RuntimeEnvironment.getApplication();
        // User 1 is the one REMOVE_OWN leaves out and the managerId that outside users are matched
        // against.
        PrefsUtil.put(app, "user_id", "1");
        SDUserDao dao = new SDUserDao(app);
        dao.saveContactInfo(app, new Gson().fromJson(CONTACTS, SDContactInfo.class));
        // A second copy of the book replaces the first rather than adding to it.
        dao.saveContactInfo(app, new Gson().fromJson(CONTACTS, SDContactInfo.class));

        // Trace: ONJOB drops user 3. INSIDE with INSIDE_REL_OUTSIDE keeps 1, 2 and 4 and drops 5,
        // managed by 2. REMOVE_OWN drops 1, leaving Boss and Client.
        assertEquals("[Boss, Client]", names(dao.getUsers(SDUserDao.SearchType.ONJOB,
                SDUserDao.SearchType.INSIDE, SDUserDao.SearchType.INSIDE_REL_OUTSIDE,
                SDUserDao.SearchType.REMOVE_OWN)));
        // ALL returns every user ordered by createTime, oldest first, which is why Boss (2015)
        // comes before Me.
        assertEquals("[Boss, Me, Gone, Client, Other client]", names(dao.getUsers(SDUserDao.SearchType.ALL)));
        assertEquals("Gone", dao.getUserById("3").getRealName());
        // The scoped lookup applies the filter, so the off-job user gives null although the plain
        // lookup finds him.
        assertEquals(null, dao.getUserById("3", SDUserDao.SearchType.ONJOB));
        // User 3 also belongs to department 10 but is not listed.
        assertEquals("[Boss]", names(dao.getUsersByDepartment("10")));
        assertEquals("Sales", dao.getDepartmentsByUser("2").get(0).getDepartmentName());
    }

    private static String names(List<SDUserEntity> users) {
        List<String> names = new ArrayList<String>();
        for (SDUserEntity user : users) {
            names.add(user.getRealName());
        }
        return names.toString();
    }
}
