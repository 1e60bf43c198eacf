/*
 * Profile page for one colleague, picked by the EXTRA_USER_ID intent extra. initViews looks up the
 * user and that user's departments, then fills in the name, departments, job, sex icon and head
 * image. It also loads a fixed web page into a WebView. onClick serves four buttons: chat, voice
 * call, dial and SMS. Every button does nothing when the user was not found.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.g;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.VoiceCallActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDepartmentEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.ImageLoader;
import com.fenravo.oa.dao.UserDao;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.view.dialog.ToastUtil;

import java.util.List;

/**
 * 个人中心
 */
public class PersonalInfoActivity extends BaseActivity {
    private Button chatButton, voiceButton, phoneButton, smsButton;
    private SDUserEntity user;
    private SimpleDraweeView headImage;
    private ImageView sexIcon;
    private TextView nameText;
    private TextView deptText;
    private TextView positionText;
    private WebView carouselView;
    private String tempText = "";
    private String tempUrl = "";
    
    /**
     * Holds the full head-image URL resolved in loadHeadUrl.
     */
    String headUrl = "";
    
    /**
     * Falls back to 0 when the extra is missing.
     */
    private int userId;
    
    /**
     * A null user leaves the head image untouched.
     */
    protected void loadUserHead(SDUserEntity sdUser) {
        if (sdUser == null)
            return;
        String url = sdUser.getIcon();
        loadHeadUrl(url);
    }
    
    protected void loadHeadUrl(String sUrl) {
        // Resolves the raw icon path into a full URL for the current serverType.
        headUrl = ImageUrlUtil.getUrl(serverType, sUrl);
        
        ImageLoader.getInstance(this).displayImage(headUrl, R.drawable.temp_user_head, headImage);
        // The click listener receives the raw path sUrl, not the resolved headUrl.
        headImage.setOnClickListener(new PersonalImageClickListener(PersonalInfoActivity.this,sUrl));
    }
    
    @Override
    protected void initViews() {
        setTitleText("详细资料");
        setLeftIcon(R.drawable.folder_back);
        headImage = (SimpleDraweeView)findViewById(R.id.info_headImg);
        nameText = (TextView) findViewById(R.id.info_userName);
        deptText = (TextView) findViewById(R.id.info_dept_value);
        positionText = (TextView) findViewById(R.id.info_position_value);
        sexIcon = (ImageView) findViewById(R.id.info_sex);
        chatButton = (Button) findViewById(R.id.send_chat);
        voiceButton = (Button) findViewById(R.id.send_voice);
        phoneButton = (Button) findViewById(R.id.send_phone);
        smsButton = (Button) findViewById(R.id.send_msm);
        carouselView = (WebView) findViewById(R.id.webview_carousel);
        carouselView.loadUrl("http://em.oa-portal.example/wwwroot/advertisement.html");
        chatButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        
        userId = getIntent().getIntExtra(SDPersonalAlterActivity.EXTRA_USER_ID, 0);
        // The user is looked up through the inherited userDao field. The local UserDao declared
        // next shadows that field for the department query.
        user = userDao.getUserById(String.valueOf(userId));
        StringBuilder tempDept = new StringBuilder();
        UserDao userDao = new UserDao(this);
        // 用户不存在时不查询部门
        List<SDDepartmentEntity> departmentList = user == null ? null
                : userDao.getDepartmentsByUser(String.valueOf(user.getUserId()));
        if (departmentList != null) {
            for (int i = 0; i < departmentList.size(); i++) {
                // Each name gets a leading space, so the departments ["Sales","HR"] give " Sales
                // HR".
                tempDept.append(" " + departmentList.get(i).getDepartmentName());
            }
        }
        // Returning here leaves the views at their layout defaults. onClick will also ignore every
        // button.
        if (user == null)
            return;
        
        loadUserHead(user);
        nameText.setText(user.getRealName());
        deptText.setText(tempDept.toString());
        positionText.setText(user.getJob());
        // A sex of "0" shows the female icon; null or any other value shows the male icon.
        if (user.getSex() != null && user.getSex().equals("0")) {
            sexIcon.setBackgroundResource(R.drawable.female);
        } else {
            sexIcon.setBackgroundResource(R.drawable.male);
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (user == null)
            return;
        // This intent is started at the end only if a case gave it an action. The chat and voice
        // cases start their screens themselves and leave it empty.
        Intent intent = new Intent();
        String telephone = user.getTelephone();
        String hxAccount = user.getHxAccount();
        switch (v.getId()) {
            
            case R.id.send_chat:
                ChatActivity.a(this, hxAccount);
                break;
            case R.id.send_voice:
                // 拨打语音电话
                String st3 = getResources().getString(R.string.not_connect_to_server);
                // When g.b().a() is false, only a "not connected" toast is shown.
                if (! g.b().a()) {
                    ToastUtil.showLongToast(st3);
                } else {
                	startActivity(
                			new Intent(this, VoiceCallActivity.class)
                					.putExtra("username", hxAccount)
                					.putExtra("isComingCall", false));
                }
                break;
            case R.id.send_phone:
                // The literal text "null" counts as a missing number, just like null or an empty
                // string.
                if (telephone != null && ! telephone.equals("null")
                        && ! telephone.equals("")) {
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + telephone));
                    // The NEW_TASK flag is set only for dialing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                } else {
                    ToastUtil.showLongToast("该同事未录入电话");
                }
                break;
            case R.id.send_msm:
                if (telephone != null && ! telephone.equals("null") && ! telephone.equals("")) {
                    intent.setAction(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + telephone));
                } else {
                    ToastUtil.showLongToast("该同事未录入电话");
                }
                break;
            default:
                break;
        }
        // When the number is missing, neither the component nor the action is set, so only the
        // toast appears.
        if (intent.getComponent() != null || intent.getAction() != null){
        	startActivity(intent);
        }
    }
}
