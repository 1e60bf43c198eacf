/*
 * Paged list of customer companies of one type, given by the "type" extra. Types 1 to 4 each pick
 * their own title string; any other value leaves the title unset. CustomerAdapter draws the rows
 * and also handles item clicks. A popup menu with contacts, add and search entries is built, and
 * the add icon uses AddCompanyClickListener. Each loadData posts userId, the page number and the
 * type to the company list endpoint, and CompanyListCallback receives the parsed SDCustomerCompany
 * response.
 */
package com.fenravo.oa.ui.crm.customer;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.CustomerAdapter;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDCustomerCompany;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/** XListView 分层刷新数据  
 * 
 */
public class SDCustomerListActivity extends BaseLoadMoreDataActivity{
    public static String fromWhereKey = "fromwhere"; //跳转的起点
    CustomerAdapter adapter;
    PopupMenu popupMenu;
    List<SDCustomerCompanyEntity> companyList = new ArrayList<SDCustomerCompanyEntity>(); //公司集合
    private List<SDCustomerCompanyEntity> pendingCompanies = new ArrayList<SDCustomerCompanyEntity>();
    private int pageCount = 0;
    int count = 0;
    int type = 0; //客户类型
    private int pageNo = 1;
    String[] keys = new String[1];
    public SDDictionaryEntity dictionary = new SDDictionaryEntity();
    private int flag = 0;
    private DictionaryDao dictionaryDao;
    
    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        
        //实例化adapter对象，并且为listview对象设置adapter以及OnItemClickListener
        adapter = new CustomerAdapter(this);
        listView.setAdapter(adapter);
        // The adapter is also the item click listener, so row taps are handled inside
        // CustomerAdapter.
        listView.setOnItemClickListener(adapter);
        
        //初始化菜单
        List<MyMenuItem> menuList = new ArrayList<MyMenuItem>();
        menuList.add(new MyMenuItem("联系人", R.drawable.topmenu_select));
        menuList.add(new MyMenuItem("添加", R.drawable.topmenu_add));
        menuList.add(new MyMenuItem("查找", R.drawable.topmenu_search));
        popupMenu = new PopupMenu(SDCustomerListActivity.this, menuList);
        popupMenu.setOnItemClickListener(new CustomerMenuItemClickListener(SDCustomerListActivity.this));
        dictionaryDao = new DictionaryDao(this);
        
        // Types outside 1–4, including the default 0, leave the title as the layout sets it.
        if(type == 1){
            setTitleText(getString(R.string.customer_ringchannel));
        }else if(type == 2){
            setTitleText(getString(R.string.customer_straightpinchannel));
        }else if(type == 3){
            setTitleText(getString(R.string.customer_publicchannel)
                    + getString(R.string.crm_customer));
        }else if(type == 4){
            setTitleText(getString(R.string.customer_supplier));
        }
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new AddCompanyClickListener(this));
    }
    
    @Override
    protected void loadData(){
        SDUserDao userDao = new SDUserDao(this);
        String url = UrlBuilder.create()
        .append("cusCompany").append("list").toString();
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        // getPageNumber is the base class's current page, so refreshes and load-more requests
        // differ only in this value.
        params.c("pageNumber", String.valueOf(getPageNumber()));
        // The same type value that picked the title also filters the server list.
        params.c("type", String.valueOf(type));
        httpHelper.postWithToken(url, params, false, new CompanyListCallback(this,
                SDCustomerCompany.class));
    }
    
}
