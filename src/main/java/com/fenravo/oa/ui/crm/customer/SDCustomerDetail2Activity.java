/*
 * Customer company detail screen. It reads phone, name, type, company id and head id from the
 * launching intent and shows the phone and name in the header. It builds four tabs (contacts,
 * detail, orders, visits) that all get the same arguments bundle, inside a ViewPager driven by a
 * sliding tab strip. loadDetail then posts the company id and userId to the company detail
 * endpoint and passes the result to CustomerHeaderCallback. The top-right icon leads to a popup
 * menu whose contacts entry appears only when userId equals the company's head id.
 */
package com.fenravo.oa.ui.crm.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseFragmentActivity;
import com.fenravo.oa.view.PopupMenu;
import com.fenravo.oa.view.astuetz.PagerSlidingTabStrip;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDCustomerDetail2Activity extends BaseFragmentActivity{
    
    TextView telView;
    TextView nameView;
    SDCustomerCompanyEntity company;
    private String compName;
    private String tel;
    int type;
    int companyId;
    private ArrayList<Fragment> fragments;
    PopupMenu popupMenu;
    /**
     * Head user id from the intent (0 when missing); initMenu compares it with userId.
     */
    int headId;
    
    private void initMenu(){
        List<MyMenuItem> list = new ArrayList<MyMenuItem>();
        list.add(new MyMenuItem("详细资料", R.drawable.topmenu_comp));
        // Integer.valueOf parses userId, so a userId that is not a number throws
        // NumberFormatException here.
        if(headId == Integer.valueOf(userId)){
            list.add(new MyMenuItem("联系人", R.drawable.topmenu_addcontact));
        }
        popupMenu = new PopupMenu(this, list);
        popupMenu.setOnItemClickListener(new MenuItemClickListener(this));
        setRightIcon(R.drawable.add, new AddButtonClickListener(this));
    }

    @Override
    protected void initViews() {
        tel = getIntent().getStringExtra("tel");
        compName = getIntent().getStringExtra("compName");
        type = getIntent().getIntExtra("type", 0);
        companyId = getIntent().getIntExtra("cusComId", 0);
        headId = getIntent().getIntExtra("headId", 0);
        setTitleText("客户详情");
        // headId is read just above because initMenu compares it.
        initMenu();
        setLeftIcon(R.drawable.folder_back);
        
        fragments = new ArrayList<Fragment>();
        // All four fragments get this one bundle, carrying type, cusComId and headId.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cusComId", companyId);
        bundle.putInt("headId", headId);
        CustomerContactsFragment contactFragment = new CustomerContactsFragment();
        CustomerDetailFragment detailFragment = new CustomerDetailFragment();
        CustomerOrderFragment orderFragment = new CustomerOrderFragment();
        CustomerVisitFragment visitFragment = new CustomerVisitFragment();
        
        contactFragment.setArguments(bundle);
        detailFragment.setArguments(bundle);
        orderFragment.setArguments(bundle);
        visitFragment.setArguments(bundle);
        
        // The order of this list is the tab order in the pager.
        fragments.add(contactFragment);
        fragments.add(detailFragment);
        fragments.add(orderFragment);
        fragments.add(visitFragment);
        // initPager hands the fragments list to the adapter, so it runs only after all four are
        // added.
        initPager();
        
        telView = (TextView) findViewById(R.id.detail_tel);
        nameView = (TextView) findViewById(R.id.detail_name);
        
        telView.setText(tel);
        nameView.setText(compName);
        
        loadDetail();
        
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_customer_detail2;
    }

   /**
    * 设置viewpager以及它的适配器
    */
    private void initPager(){
        ViewPager pager = (ViewPager) findViewById(R.id.customer_pager);
        CustomerPagerAdapter adapter = new CustomerPagerAdapter(this, getSupportFragmentManager(), fragments);
        
        pager.setAdapter(adapter);
        // With a limit of 4 and only four tabs, every fragment stays attached, so switching tabs
        // never destroys a tab's views.
        pager.setOffscreenPageLimit(4);
        
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.customer_tabs);
        strip.setViewPager(pager);
        strip.setShouldExpand(true); //设置tab的位置：平铺
        strip.setDividerColor(getResources().getColor(R.color.gray));
        strip.setIndicatorColor(getResources().getColor(R.color.black)); //底部颜色
        strip.setIndicatorHeight(5); 
    }
    
    private void loadDetail(){
        String url = UrlBuilder.create()
                .append("cusCompany").append("detail").append(String.valueOf(companyId)).toString();
        RequestParams params = new RequestParams();
        // The user id goes in the body and the company id is a path segment; for example, company
        // 42 is requested as .../cusCompany/detail/42.
        params.c("userId", userId);
        httpHelper.postWithToken(url, params, true, new CustomerHeaderCallback(this, SDCustomerDetail.class));
    }


}
