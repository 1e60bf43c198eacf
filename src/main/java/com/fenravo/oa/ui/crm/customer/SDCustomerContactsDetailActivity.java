/*
 * Contact detail screen built on the CRM detail base activity. initViews reads the contact name,
 * user id and linker id from the launching intent. It inflates a panel with type, chance, share
 * and appendix rows into the bottom layout and fills in the owner's real name from the local user
 * table. loadData hides the loading view and rebuilds the list locally with a single placeholder
 * row, putting the title view back as a header. Tapping the type row opens a popup whose choice
 * comes back through onItemSelected.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.ui.crm.SDCrmDetailTopBaseActivity;
import com.fenravo.oa.ui.crm.popup.CrmDetailTypePopup;
import com.fenravo.oa.ui.crm.popup.OnItemSelectedListener;
import com.fenravo.oa.util.SDLogUtil;

import java.util.ArrayList;
import java.util.List;

public class SDCustomerContactsDetailActivity extends SDCrmDetailTopBaseActivity implements View.OnClickListener,OnItemSelectedListener{

    private String userName;
    /**
     * Id from the "userID" extra, 0 when the extra is missing; loadUserInfo looks it up as a
     * string in the local user table.
     */
    private int userId;
    private String realName;
    private View detailView;
    private TextView typeView;
    private TextView chanceView;
    private TextView shareView;
    private TextView appendixView;
    private BaseListAdapter2<String> adapter;
    private LinearLayout typeLayout;
    private LinearLayout chanceLayout;
    private LinearLayout appendixLayout;
    private LinearLayout shareLayout;
    /**
     * Popup shown under the title when the type row is tapped; built at the end of initViews with
     * this activity as its selection listener.
     */
    CrmDetailTypePopup typePopup;

    /**
     * Contact id from the "linkerId" extra (0 when missing), forwarded unchanged by onDetailClick.
     */
    private int linkerId;
    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_detail;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. Only the type row gets extra handling here;
        // the chance, share and appendix rows are also registered with this listener but fall
        // through to default and do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layType:
                // Shown with x 0 and a y offset equal to the title height plus the type label
                // height, so the popup opens just below those views.
                typePopup.showAtLocation(bottomLayout, 0, 0,
                        titleView.getHeight() + typeView.getHeight());
                break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(getString(R.string.contasts_details));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new ContactDetailClickListener(SDCustomerContactsDetailActivity.this));

        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        // Both ints default to 0 when the caller omits them, so a missing "userID" makes
        // loadUserInfo look up user "0".
        userId = intent.getIntExtra("userID", 0);
        linkerId = intent.getIntExtra("linkerId", 0);
        
        // initDetailView calls loadUserInfo, which reads userName and userId, so the extras must
        // be read before this call.
        initDetailView();
        typePopup = new CrmDetailTypePopup(SDCustomerContactsDetailActivity.this, SDCustomerContactsDetailActivity.this);
    }

    @Override
    protected void loadData() {
        // No request is made: the loading view is hidden at once and the list is filled locally.
        loadingView.hide();
        // Removing the header before initListAdapter adds it again keeps titleView from being
        // attached twice when loadData runs more than once.
        listView.removeHeaderView(titleView);
        initListAdapter();
    }
    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    /**
     * Opens SDCustomerContactsAddActivity for this contact.
     */
    @Override
    public void onDetailClick() {
        Intent intent = new Intent();
        intent.putExtra("linkerId", linkerId);
        intent.setClass(this, SDCustomerContactsAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void onInterestClick() {
    }

    @Override
    public void onStatueClick() {

    }

    @Override
    public void onHeadClick() {

    }

    @Override
    public void onSendClick() {

    }

    private void initDetailView() {
        // Inflated without a parent and attached to bottomLayout only at the end of this method.
        detailView = LayoutInflater.from(this).inflate(R.layout.sd_customer_contacts_detail, null);
        headerView.setVisibility(View.VISIBLE);
        belongToLayout.setVisibility(View.VISIBLE);
        detailIcon.setOnClickListener(this);
        detailBottomLayout.setVisibility(View.GONE);
        
        typeLayout = (LinearLayout) detailView.findViewById(R.id.layType);
        typeLayout.setOnClickListener(this);
        chanceLayout = (LinearLayout) detailView.findViewById(R.id.layChance);
        chanceLayout.setOnClickListener(this);
        shareLayout = (LinearLayout) detailView.findViewById(R.id.layShare);
        shareLayout.setOnClickListener(this);
        appendixLayout = (LinearLayout) detailView.findViewById(R.id.layAppendix);
        appendixLayout.setOnClickListener(this);
        

        // Each row is an included layout with its own tvName, so the label is looked up inside the
        // include's id rather than directly.
        typeView = (TextView) detailView.findViewById(R.id.inType)
                .findViewById(R.id.tvName);
        chanceView = (TextView) detailView.findViewById(R.id.inChance)
                .findViewById(R.id.tvName);
        shareView = (TextView) detailView.findViewById(R.id.inShare)
                .findViewById(R.id.tvName);
        appendixView = (TextView) detailView.findViewById(R.id.inAppendix)
                .findViewById(R.id.tvName);
        typeView.setText(getString(R.string.customer_type));
        chanceView.setText(getString(R.string.customer_chance));
        shareView.setText(getString(R.string.contasts_share));
        appendixView.setText(getString(R.string.contasts_appendix));
        
        loadUserInfo();
        bottomLayout.setWeightSum(1);
        bottomLayout.addView(detailView);
    }

    private void initListAdapter() {
        List<String> list = new ArrayList<String>();
        // One fixed placeholder string gives the adapter a single row to draw; no contact data
        // reaches the list.
        list.add("aaaaa");
        adapter = new com.fenravo.oa.ui.crm.customer.ContactDetailAdapter(this, this, list,
                R.layout.sd_crm_clue_item);
        // The header is added before setAdapter because older ListView versions accept headers
        // only before an adapter is set.
        listView.addHeaderView(titleView);
        listView.setAdapter(adapter);
    }

    private void loadUserInfo() {
        SDUserDao userDao = new SDUserDao(this);
        // userId is an int, but the DAO lookup takes a string id. A missing user sets realName to
        // an empty string rather than null, so the owner field shows blank.
        SDUserEntity user = userDao.getUserById(String.valueOf(userId));
        if(null != user){
            realName = user.getRealName();
        }else{
            realName = "";
        }
        
        detailNameView.setText(userName);
        belongToView.setText(realName);
    }
    
    

    /**
     * Called back by the type popup.
     */
    @Override
    public void onItemSelected(int type) {
        // Logs the chosen type. The switch has only a default branch, so no type value changes the
        // screen.
        SDLogUtil.debug("type:"+type);
        switch (type) {
            default:
                
                break;
        }
    }

}
