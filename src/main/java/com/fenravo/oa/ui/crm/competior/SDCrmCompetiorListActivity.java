/*
 * Shows the paged list of competitors, filtered by a competitor type picked from a popup on the
 * title. initViews sets up the views, the type list and the change receiver. loadData posts the
 * list request, and CompetiorListCallback fills competitors and the adapter. The helper listeners
 * and callbacks in this package read and write the package-private fields directly, above all
 * competitors, indexed by row position, and selectedPosition.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDCompetiorEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDCompetior;
import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.fenravo.oa.view.ItemClickListener;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SDCrmCompetiorListActivity extends BaseLoadMoreDataActivity implements ItemClickListener {

    /**
     * Anchor view below which the type popup drops down.
     */
    LinearLayout contentLayout;
    PopupMenu menuPopup;
    private ImageView upDownImage;
    //竞争对手分类
    List<SDDictionaryEntity> typeList = new ArrayList<SDDictionaryEntity>();
    /**
     * Holds the page most recently returned by the server; each list callback overwrites it before
     * resolving its names.
     */
    List<SDCompetiorEntity> pageData = new ArrayList<SDCompetiorEntity>();
    /**
     * Backs the list rows: initAdapter hands it to the adapter, and the item listeners and change
     * receiver index it with header-adjusted positions.
     */
    List<SDCompetiorEntity> competitors = new ArrayList<SDCompetiorEntity>();
    BaseListAdapter2<SDCompetiorEntity> adapter;
    //分类过滤条件
    private String typeFilter = "";
    DictionaryDao dictionaryDao;
    //单选
    boolean singleSelection = false;
    /**
     * Index of the last tapped row, written by ItemClickListener and read by
     * CompetiorChangeReceiver; it stays 0 until a row is tapped.
     */
    int selectedPosition = 0;
    private BroadcastReceiver changeReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_detail;
    }

    @Override
    protected void initViews() {
        dictionaryDao = new DictionaryDao(this);
        setTitleText(getString(R.string.competitor));
        setLeftIcon(R.drawable.folder_back);
        singleSelection = getIntent().getBooleanExtra("singleselection", false);
        setRightIcon(R.drawable.add, new AddClickListener(this));

        listView.setDividerHeight(2);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        upDownImage = (ImageView) findViewById(R.id.iv_upanddown);
        upDownImage.setVisibility(View.VISIBLE);

        // The default entry must come first: loadRivalTypes counts it, and onItemClick treats
        // popup position 0 as that entry.
        addDefaultType();
        loadRivalTypes();
        // Menu item i is built from typeList entry i, which onItemClick relies on when it maps a
        // popup position back to a type.
        List<MyMenuItem> items = new ArrayList<MyMenuItem>();
        for (int i = 0; i < typeList.size(); i++) {
            items.add(new MyMenuItem(typeList.get(i).getdictName()));

        }
        menuPopup = new PopupMenu(this, items);
        menuPopup.setOnItemClickListener(this);
        titleText.setOnClickListener(new FilterClickListener(this));
        // Written out in full because the imported ItemClickListener is the popup menu interface
        // this activity implements.
        listView.setOnItemClickListener(new com.fenravo.oa.ui.crm.competior.ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // The receiver holds a reference to this activity, so onDestroy unregisters it.
        changeReceiver = new CompetiorChangeReceiver(this);
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        registerReceiver(changeReceiver, filter);
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create()
                .append("competition").append("list").toString();
        RequestParams params = new RequestParams();
        // typeFilter is empty while no type is chosen; the page number comes from the base class's
        // paging.
        params.c("competitiveness", typeFilter);
        params.c("companyId", (String) PrefsUtil.get(this, "company_id", ""));
        params.c("uid", (String) PrefsUtil.get(this, "user_id", ""));
        params.c("pageNumber", String.valueOf(getPageNumber()));
        // The reply is handled by CompetiorListCallback, whose first-load, load-more or refresh
        // handler fills the list.
        httpHelper.postWithToken(url, params, false, new CompetiorListCallback(this, SDCompetior.class));
    }

    /**
     * Builds a new adapter over competitors and attaches it; it is called on each first load and
     * refresh.
     */
    final void initAdapter() {
        adapter = new CompetiorListAdapter(this, this, competitors, R.layout.sd_crm_competior_item);
        listView.setAdapter(adapter);
    }

    private void loadRivalTypes() {
        // Cached types go after the default entry. A size of 1 or less then means the cache had
        // none, so dictionaries are fetched and RivalTypeCallback appends the types later.
        typeList.addAll(dictionaryDao.findDictionariesByCode("crm_rival_type"));
        if (typeList.size() <= 1) {
            String url = UrlBuilder.create()
                    .append("dictionary").append("list").toString();
            RequestParams params = new RequestParams();
            params.c("companyId", (String) PrefsUtil.get(this, "company_id", ""));

            httpHelper.postWithToken(url, params, false, new RivalTypeCallback(this, SDDictionary.class));
        }
    }

    private void addDefaultType() {
        SDDictionaryEntity dicyionary = new SDDictionaryEntity();
        dicyionary.setdictCode("crm_rival_type");
        dicyionary.setdictId(0L);
        dicyionary.setdictName(getString(R.string.customer_type));
        typeList.add(dicyionary);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the default entry and clears the filter. Any other position filters by
        // that entry's dictValue and shows its name as the title; the list then reloads at once.
        if (position == 0) {
            typeFilter = "";
            titleText.setText(getString(R.string.competitor));
        } else {
            typeFilter = typeList.get(position).getdictValue();
            titleText.setText(typeList.get(position).getdictName());
        }
        loadData();
    }

    /**
     * Sets each entry's competitivenessname by looking up its competitiveness number as a value
     * under crm_rival_type; for example, competitiveness 2 is looked up as the string "2". The
     * list is changed in place and returned so it can be passed straight to addData.
     */
    List<SDCompetiorEntity> resolveCompetitivenessNames(List<SDCompetiorEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            SDDictionaryEntity dictionary = dictionaryDao.findDictionaryByValue(String.valueOf(list.get(i).getcompetitiveness()), "crm_rival_type");
            list.get(i).setcompetitivenessname(dictionary.getdictName());
        }
        return list;
    }

    void deleteCompetitor(int id) {
        // The id becomes the last path segment after competition/delete, and no request parameters
        // are sent; DeleteCallback handles the reply.
        String deleteUrl = UrlBuilder.create().append("competition").append("delete").append(String.valueOf(id)).toString();
        httpHelper.postWithToken(deleteUrl, null, false, new DeleteCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterSafely(changeReceiver);
    }
}
