/*
 * Builds the shared frame of the CRM forms: the subclass's form layout goes inside a fixed layout
 * whose top rows are filled with today's date, the user's name and first department. Each of the
 * approver and cc rows gets a UserRowListener, which calls back into pickUsers(); that opens the
 * contact picker for a result. onActivityResult then stores the pick in approvalUserId and
 * approvalUserName, or in ccUsers and ccUserIds, and shows the names on the row.
 */
package com.fenravo.oa.ui.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.ui.msg.SDSelectContactActivity;
import com.fenravo.oa.view.TextAndEditView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The CRM forms: the form of getContentLayoutId() between the submit time, department and
 * submitter rows and the approver and cc rows. Tapping the approver or cc row picks users
 * (UserRowListener).
 */
public abstract class BaseNewsActivity extends BaseActivity {

    /**
     * Request codes of the two picks; onActivityResult drops results that carry any other code.
     */
    static final int PICK_APPROVER = 30001;
    static final int PICK_CC = 30002;

    public TextAndEditView signTimeView;
    public TextAndEditView deptNameView;
    public TextAndEditView ownerView;
    /** The picked approver, -1 while none is picked. */
    public long approvalUserId = -1;
    public String approvalUserName;
    /** The picked cc users' ids as "[3,7]" ("" while none). */
    public String ccUserIds = "";
    /**
     * Stays 0 when the user has no department.
     */
    public long departmentId;
    TextView approverView;
    TextView ccView;
    /**
     * The last cc pick, which is handed back to the picker so those users come preselected;
     * replaced with a fresh copy on each cc result.
     */
    ArrayList<SDUserEntity> ccUsers = new ArrayList<SDUserEntity>();

    protected abstract int getContentLayoutId();

    @Override
    protected final int getLayoutId() {
        return R.layout.base_news_activity;
    }

    @Override
    void onContentCreated() {
        ViewGroup content = (ViewGroup) findViewById(R.id.base_news_content);
        LayoutInflater.from(this).inflate(getContentLayoutId(), content);
        signTimeView = (TextAndEditView) findViewById(R.id.base_news_time);
        deptNameView = (TextAndEditView) findViewById(R.id.base_news_dept);
        ownerView = (TextAndEditView) findViewById(R.id.base_news_user);
        approverView = (TextView) findViewById(R.id.base_news_approver);
        ccView = (TextView) findViewById(R.id.base_news_cc);
        findViewById(R.id.base_news_approver_row).setOnClickListener(new UserRowListener(this));
        findViewById(R.id.base_news_cc_row).setOnClickListener(new UserRowListener(this));
        // Today's date in the device's default time zone, as year-month-day.
        signTimeView.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The submitter row stays blank when the logged-in user is not in the local database.
        SDUserEntity user = userDao.getUserById(userId);
        if (user != null) {
            ownerView.setValue(user.getRealName());
        }
        List<SDDepartmentEntity> departments = new UserDao(this).getDepartmentsByUser(userId);
        // The first department found is the one shown and the one kept in departmentId; with none,
        // both keep their defaults.
        if (!departments.isEmpty()) {
            deptNameView.setValue(departments.get(0).getDepartmentName());
            departmentId = departments.get(0).getDepartmentId();
        }
    }

    public void setTimeLabel(String label) {
        ((TextView) findViewById(R.id.base_news_time_label)).setText(label);
    }

    public void setDepartmentLabel(String label) {
        ((TextView) findViewById(R.id.base_news_dept_label)).setText(label);
    }

    public void setSubmitterLabel(String label) {
        ((TextView) findViewById(R.id.base_news_user_label)).setText(label);
    }

    public void setCcLabel(String label) {
        ((TextView) findViewById(R.id.base_news_cc_label)).setText(label);
    }

    void pickUsers(View v) {
        // One listener class serves both rows, so the clicked view's id picks the branch; the
        // approver pick asks the picker for a single user.
        if (v.getId() == R.id.base_news_approver_row) {
            Intent intent = new Intent(this, SDSelectContactActivity.class);
            intent.putExtra("selected_one", true);
            startActivityForResult(intent, PICK_APPROVER);
        } else if (v.getId() == R.id.base_news_cc_row) {
            Intent intent = new Intent(this, SDSelectContactActivity.class);
            intent.putExtra("init_select_contact", ccUsers);
            startActivityForResult(intent, PICK_CC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without data or a foreign request code leaves the fields
        // unchanged.
        if (resultCode != RESULT_OK || data == null
                || (requestCode != PICK_APPROVER && requestCode != PICK_CC)) {
            return;
        }
        List<SDUserEntity> users = (List<SDUserEntity>) data.getSerializableExtra("selected_data");
        // An empty approver pick keeps the previous approver, while an empty cc pick goes on and
        // clears the cc fields.
        if (users == null || (users.isEmpty() && requestCode == PICK_APPROVER)) {
            return;
        }
        if (requestCode == PICK_APPROVER) {
            // Only the first returned user becomes the approver.
            approvalUserId = users.get(0).getUserId();
            approvalUserName = users.get(0).getRealName();
            approverView.setText(approvalUserName);
        } else {
            ccUsers = new ArrayList<SDUserEntity>(users);
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (SDUserEntity user : users) {
                // Ids and names are comma-joined without a leading comma: users 3 and 7 give
                // "3,7", stored as "[3,7]"; no users give "" and a blank row.
                ids.append(ids.length() > 0 ? "," : "").append(user.getUserId());
                names.append(names.length() > 0 ? "," : "").append(user.getRealName());
            }
            ccUserIds = ids.length() > 0 ? "[" + ids + "]" : "";
            ccView.setText(names);
        }
    }
}
