package com.fenravo.oa.ui.crm;

import android.app.Activity;
import android.content.Intent;

import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test support for the CRM forms: the approver and cc pickers, the stored rows. */
public final class CrmForms {

    private CrmForms() {
    }

    /** Taps the approver row of a form and picks the user with the given id in the contact picker. */
    public static void pickApprover(Activity form, long userId) {
        pickUsers(form, R.id.base_news_approver_row, userId);
    }

    public static void pickCc(Activity form, long... userIds) {
        pickUsers(form, R.id.base_news_cc_row, userIds);
    }

    /** Taps a user row of a form and picks the users with the given ids in the contact picker. */
    public static void pickUsers(Activity form, int row, long... userIds) {
        form.findViewById(row).performClick();
        Intent picker = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<SDUserEntity> users = new ArrayList<SDUserEntity>();
        SDUserDao dao = new SDUserDao(RuntimeEnvironment.getApplication());
        for (long id : userIds) {
            users.add(dao.getUserById(String.valueOf(id)));
        }
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_data", users));
    }

    /** Taps a dictionary row of a form and picks the entry as SDDictionaryActivity returns it. */
    public static void pickDictionary(Activity form, int row, int position) {
        form.findViewById(row).performClick();
        Intent picker = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        List list = (List) picker.getExtras().getSerializable("dictionary");
        com.fenravo.oa.bean.dao.SDDictionaryEntity entry = (com.fenravo.oa.bean.dao.SDDictionaryEntity) list.get(position);
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("value", entry.getdictName()).putExtra("id", Integer.parseInt(entry.getdictValue())));
    }

    /** The last row the backend stored in the table, or null. */
    public static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = AppSession.backend.store.table(table);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public static int count(String table) {
        return AppSession.backend.store.table(table).size();
    }
}
