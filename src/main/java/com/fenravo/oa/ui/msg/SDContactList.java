/*
 * Shows either a list of colleagues (type 1 or 3) or a list of departments (type 2), chosen by the
 * "type" intent extra, with the rows passed in as the serializable "list" extra. getLayoutId reads
 * the extras first and picks the layout, and initViews then builds the matching adapter and wires
 * the click and long-click handlers. Tapping a department looks up its users and opens this same
 * screen again as type 1. Tapping a colleague opens their info page. A long press on a colleague
 * stores the row in selectedPosition and shows an action dialog, whose choice is handled in
 * onItemClicked.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.R;
import com.fenravo.oa.adapter.ContactAdapter;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.msg.email.MailSendActivity;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.Sidebar.Sidebar;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDContactList extends BaseActivity implements OnItemClickListener, OnItemLongClickListener, ListDialogListener {

    /**
     * Holds SDUserEntity rows for types 1 and 3 and SDDepartmentEntity rows for type 2; the click
     * handlers cast each element to the class that listType implies.
     */
    private List entities; // 显示的数据
    private ListView listView;  // 通讯录/部门列表
    private LinearLayout depSelectLayout; // 显示通讯录-部门选择
    private Sidebar sidebar;  // 通讯录右边字母引导

    private int listType; // 要显示列表的种类: 1/3-通讯录 2-部门
    private BaseAdapter adapter; // 列表的适配器
    private SwipeRefreshLayout swipeLayout;	 // 通讯录下拉刷新控件(已禁用)
    private String dpName;// 部门名称
    private ListDialog actionDialog; //通讯录动作选择弹出框
    private int selectedPosition; //选择的通讯录/部门成员在列表中的位置

    /**
     * Also loads the intent extras, so listType and entities are set before initViews reads them;
     * a type other than 1, 2 or 3 yields layout id 0.
     */
    @Override
    protected int getLayoutId() {
        loadIntentExtras();
        switch (listType) {
            case 1:
            case 3:
                return R.layout.sd_address_list;
            case 2:
                return R.layout.sd_contact_activity;

            default:
                break;
        }
        return 0;
    }

    /**
     * A missing "type" extra becomes 0, which matches no branch here or in initViews; a missing
     * "list" becomes an empty list, so the adapters and the size check never see null.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        listType = intent.getIntExtra("type", 0);
        entities = (List) intent.getSerializableExtra("list");
        if (entities == null) {
            entities = new ArrayList();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {

        listView = (ListView) findViewById(R.id.list);
        dpName = getIntent().getStringExtra("dpName");
        setLeftIcon(R.drawable.folder_back);
        // Types 1 and 3 differ in the title, which type 3 never sets, and in the last
        // ContactAdapter flag.
        if (listType == 1) {
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            swipeLayout.setEnabled(false);

            // The "dpName" extra is set when this screen is reopened from a department row, and it
            // replaces the default address-list title.
            if (dpName != null && !dpName.equals("")) {
                setTitleText(dpName);
            } else {
                setTitleText(getString(R.string.address_list));
            }
            adapter = new ContactAdapter(this, entities, true, true);
            ((ContactAdapter) adapter).setShowHeader(true);
            depSelectLayout = (LinearLayout) findViewById(R.id.ll_dep_select);
            depSelectLayout.setVisibility(View.GONE);
            sidebar = (Sidebar) findViewById(R.id.sidebar);
            sidebar.setListView(listView);
        } else if (listType == 2) {
            setTitleText(getString(R.string.department));
            adapter = new DepartmentAdapter(this, this, entities, R.layout.sd_contact_item);
        } else if (listType == 3) {
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            swipeLayout.setEnabled(false);

            setLeftIcon(R.drawable.folder_back);
            adapter = new ContactAdapter(this, entities, true, false);
            ((ContactAdapter) adapter).setShowHeader(true);
            depSelectLayout = (LinearLayout) findViewById(R.id.ll_dep_select);
            depSelectLayout.setVisibility(View.GONE);
            sidebar = (Sidebar) findViewById(R.id.sidebar);
            sidebar.setListView(listView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The labels are in the order the switch in onItemClicked expects: 0 chat, 1 call, 2 SMS,
        // 3 mail. Reordering them would run the wrong action.
        actionDialog = new ListDialog(this, new String[]{"发企信", "通话", "发短信", "发邮箱"}, 1, this);
    }

    @Override
    public void onItemClicked(View dialog, View view, int position, long id) {
        // selectedPosition was stored by onItemLongClick just before the dialog opened, so this
        // reads the long-pressed colleague.
        SDUserEntity user = (SDUserEntity) entities.get(selectedPosition);
        String tel = user.getTelephone();
        Intent intent = new Intent();
        String hx = user.getHxAccount();
        switch (position) {
            case 0:
                ChatActivity.a(this, hx);
                break;
            case 1:
                // The literal text "null" is treated like a missing number, as is an empty string.
                if (tel == null || tel.equals("null") || tel.equals("")) {
                    ToastUtil.showToast("该同事未录入电话");
                } else {
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case 2:
                if (tel == null || tel.equals("null") || tel.equals("")) {
                    ToastUtil.showToast("该同事未录入电话");
                } else {
                    intent.setAction(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + tel));
                }
                break;
            case 3:
                // Mail is gated on the local preference "e_m", not on the colleague's address; an
                // empty or absent value shows a toast and starts nothing.
                Object eml = PrefsUtil.get(this, "e_m", "");
                if (eml == null || "".equals(eml)) {
                    ToastUtil.showToast("您还没有设置邮箱呢");
                } else {
                    intent.setClass(this, MailSendActivity.class);
                    intent.putExtra("recipients", user.getEmail());
                }
                break;
            default:
                break;
        }
        // Only branches that set an action or a target class launch anything. The chat case and
        // every toast branch leave the intent empty, so it is skipped: for example, choosing call
        // with tel "" only shows the toast.
        if (intent.getComponent() != null || intent.getAction() != null) {
            startActivity(intent);
        }
    }

    @Override
    public void clickCancelListener(View cv) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        selectedPosition = position;
        // Type 1 and 3 rows open the person's info page. In every other type the row is read as a
        // department.
        if (listType == 1 || listType == 3) {
            startActivity(new Intent(this, PersonalInfoActivity.class).putExtra(SDPersonalAlterActivity.EXTRA_USER_ID,
                    ((SDUserEntity) entities.get(selectedPosition)).getUserId()));

        } else if (selectedPosition < entities.size()) {

            // The size check above guards only this department path; users are read from the local
            // user DAO by the department id turned into text.
            SDDepartmentEntity deparment = (SDDepartmentEntity) entities.get(position);
            List<SDUserEntity> buffer = userDao.getUsersByDepartment(String.valueOf(deparment.getDepartmentId()));
            // Reopens this activity as type 1, so the department's users get the contact layout,
            // the sidebar and the long-press actions, titled with the department name.
            Intent intent = new Intent(this, SDContactList.class);
            intent.putExtra("type", 1);
            intent.putExtra("dpName", deparment.getDepartmentName());
            intent.putExtra("list", (Serializable) buffer);
            startActivity(intent);

        }
    }

    /** A long press on a colleague's row (not a department's) offers chat, call, SMS and mail. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed for department rows, so no dialog
        // appears.
        if (listType == 2) return false;
        selectedPosition = position;
        actionDialog.showAtBottom();
        return true;
    }
}
