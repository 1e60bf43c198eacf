/*
 * Lists colleagues who joined within the last seven days and offers ways to reach each one.
 * initViews loads on-job users from SDUserDao and drops the current user and anyone created before
 * the cutoff. For each remaining user it replaces the job text with their department names, then
 * sorts the list and binds it to the list view. A tap opens the colleague's profile. A long press
 * records the row in whichPosition and shows mCallDialog, whose chosen entry onItemClicked turns
 * into a chat, dial, SMS or mail action for that same row.
 */
package com.fenravo.oa.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.msg.email.MailSendActivity;
import com.fenravo.oa.ui.person.PersonalInfoActivity;
import com.fenravo.oa.ui.person.SDPersonalAlterActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SDNewColleagueActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ListDialogListener {

    private ListView listView;
    private BaseListAdapter2<SDUserEntity> colleagueAdapter;
    /**
     * Row index from the last tap or long press; onItemClicked reads it to find the colleague,
     * because the dialog callback only reports the dialog entry's position.
     */
    private int whichPosition;

    private int annexWay;
    private ListDialog mCallDialog;


    private  UnreadDao unreadDao ;
    @Override
    protected void initViews() {
        unreadDao=new UnreadDao(SDNewColleagueActivity.this);
        unreadDao.updateUnreadCount(25, 0);
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getString(R.string.new_colleague));
        listView = (ListView) findViewById(R.id.list);

        annexWay = (Integer) PrefsUtil.get(SDNewColleagueActivity.this,
                "annexWay", 0);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The array order must match the switch in onItemClicked: index 0 chat, 1 call, 2 SMS, 3
        // mail.
        String[] contactData = { "发企信", "通话", "发短信", "发邮箱" };

        mCallDialog = new ListDialog(this, contactData, 1,
                this);
        /** 新同事 */
        try {
            // Cutoff is exactly seven days before now, so a user created eight days ago is
            // filtered out and one created yesterday stays.
            Date newTime = DateUtil.getDateBeforeDays(new Date(), 7);
            Timestamp ts = new java.sql.Timestamp(newTime.getTime());
            SDLogUtil.debug("time:" + ts.getTime());
            SDLogUtil.debug("time curr:" + System.currentTimeMillis());
            SDUserDao userDao = new SDUserDao(this);
            List<SDUserEntity> users = userDao
                    .getUsers(new SDUserDao.SearchType[] { SDUserDao.SearchType.ONJOB, SDUserDao.SearchType.INSIDE, SDUserDao.SearchType.INSIDE_REL_OUTSIDE,
                            SDUserDao.SearchType.REMOVE_OWN });
            // Iterating from the end lets users.remove(i) run without shifting the indices still
            // to be visited.
            for (int i = users.size() - 1; i >= 0; i--) {
                SDUserEntity user = users.get(i);
                /* 创建时间 */
                long createTime = DateUtil.parseToMillis(
                        "yyyy-MM-dd HH:mm:ss", user.getCreateTime());

                // userId is inherited and parsed as an int; a non-numeric value throws, and the
                // catch below then leaves the list with no adapter.
                if (user.getUserId() == Integer.parseInt(userId)) {// 如果是自己
                    users.remove(i);
                } else if (createTime < ts.getTime()) {
                    users.remove(i);
                } else {
                    List<SDDepartmentEntity> departments = userDao
                            .getDepartmentsByUser(String.valueOf(user
                                    .getUserId()));
                    String depIds = "";
                    if (departments != null) {
                        for (int j = 0; j < departments.size(); j++) {
                            // Names are joined with a leading space, so departments "Sales" and
                            // "Support" give " Sales Support".
                            depIds = depIds + " "
                                    + departments.get(j).getDepartmentName();
                        }
                    }
                    // With no departments the job text is left as it was; otherwise the joined
                    // department names replace it in both branches.
                    if (depIds.equals("")) {
                        user.setJob(user.getJob());
                    } else {
                        if(user.getJob() == null || user.getJob().equals("")){
                            user.setJob(depIds);
                        }else {
                            user.setJob(depIds);
                        }
                    }

                }
            }
            Collections.sort(users, new CreateTimeComparator(this));
            colleagueAdapter = new NewColleagueAdapter(this,
                    this, users, R.layout.sd_new_colleague_item);
            listView.setAdapter(colleagueAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_new_colleague;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        whichPosition = position;
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        intent.putExtra(SDPersonalAlterActivity.EXTRA_USER_ID,
                colleagueAdapter.getItem(whichPosition).getUserId());
        startActivity(intent);

    }

    /** A long press offers chat, call, SMS and mail for the row's colleague. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        whichPosition = position;
        mCallDialog.showAtBottom();
        return true;
    }

    @Override
    public void clickCancelListener(View view) {
    }

    @Override
    public void onItemClicked(View parent, View view, int position, long id) {
        // Uses whichPosition, which the long press set, and not the dialog's position argument,
        // which selects the action.
        SDUserEntity user = colleagueAdapter.getItem(whichPosition);
        String telNo = user.getTelephone();
        Uri uri = null;
        Intent intent = new Intent();
        String hxAccount = user.getHxAccount();
        switch (position){
            case 0:
                // Chat starts through ChatActivity directly, so the intent stays empty and the
                // check below skips it.
                ChatActivity.a(SDNewColleagueActivity.this,hxAccount);
                break;
            case 1:
                // A missing number, an empty string and the literal text "null" all count as
                // having no phone.
                if(telNo ==null || telNo.equals("null") || telNo.equals("")){
                    ToastUtil.showLongToast("该同事未录入电话");
                }else {
                    intent.setAction(Intent.ACTION_DIAL);
                    uri= Uri.parse("tel:"+telNo);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case 2:
                if(telNo ==null || telNo.equals("null") || telNo.equals("")){
                    ToastUtil.showLongToast("该同事未录入电话");

                }else {
                    intent.setAction(Intent.ACTION_SENDTO);
                    uri= Uri.parse("smsto:"+telNo);
                    intent.setData(uri);
                }
                break;
            case 3:
                // Mail needs the user's own address to be stored under "e_m" in prefs; if it is
                // empty, the user gets only a toast.
                if(PrefsUtil.get(SDNewColleagueActivity.this, "e_m", "")
                        ==null || "".equals(PrefsUtil.get(SDNewColleagueActivity.this, "e_m", ""))) {
                    ToastUtil.showLongToast("您还没有设置邮箱呢");

                }else {
                    intent.setClass(SDNewColleagueActivity.this,
                            MailSendActivity.class);
                    intent.putExtra("recipients", user.getEmail());
                }
                break;
        }
        // The intent is started only if a branch gave it an action or a target class, so
        // toast-only branches launch nothing.
        if(intent.getComponent()!=null || intent.getAction()!=null){
            startActivity(intent);
        }

    }


}
