/*
 * Shows two sales analyses fetched from the server. Menu item 0 loads chance/analysis for one
 * person and month, item 1 loads chance/situation for one person, and the load callbacks handle
 * the replies. Both name spinners share one user list: position 0 is "全部", carrying the signed-in
 * user's id, followed by the users whose MANAGER_ID is that id, so a spinner position is an index
 * into users. Any spinner change reloads the page whose tabs are showing, and every request
 * carries the current calendar year.
 */
package com.fenravo.oa.ui.crm.sale;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.PopupMenu;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sales analysis as server-made HTML pages: the opportunities by sale stage (person and month,
 * menu item 0) or the sales situation of a person (item 1). "全部" is the signed-in manager with
 * the colleagues whose manager he is.
 */
public class SDSalesAnalysisActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    PopupMenu menuPopup;
    TextView menuTitle;
    List<MyMenuItem> menuItems;
    View tabsLayout;
    View tabs2Layout;
    Spinner nameSpinner;
    Spinner chanceNameSpinner;
    Spinner chanceMonthSpinner;
    WebView webView;

    private final List<SDUserEntity> users = new ArrayList<SDUserEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.sd_sales_analysis;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        menuTitle = (TextView) findViewById(R.id.analysis_title);
        tabsLayout = findViewById(R.id.analysis_tabs);
        tabs2Layout = findViewById(R.id.analysis_tabs2);
        nameSpinner = (Spinner) findViewById(R.id.analysis_name);
        chanceNameSpinner = (Spinner) findViewById(R.id.analysis_chance_name);
        chanceMonthSpinner = (Spinner) findViewById(R.id.analysis_chance_month);
        webView = (WebView) findViewById(R.id.webView);
        menuItems = new ArrayList<MyMenuItem>();
        menuItems.add(new MyMenuItem("机会分析", R.drawable.topmenu_chance_add_icon));
        menuItems.add(new MyMenuItem("销售情况", R.drawable.topmenu_sale_order));
        menuPopup = new PopupMenu(this, menuItems);
        menuPopup.setOnItemClickListener(new SalesAnalysisMenuListener(this));
        menuTitle.setOnClickListener(new SalesAnalysisClickListener(this));

        SDUserEntity all = new SDUserEntity();
        // userId is a string here; parseInt throws if it is not a whole number.
        all.setUserId(Integer.parseInt(userId));
        all.setRealName("全部");
        users.add(all);
        try {
            List<SDUserEntity> staff = dbUtils.findAll(Selector.from(SDUserEntity.class).a("MANAGER_ID", "=", userId));
            // A null result, or the DbException caught below, leaves only the 全部 entry.
            if (staff != null) {
                users.addAll(staff);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        nameSpinner.setAdapter(new SalesAnalysisUserAdapter(this, this, users, R.layout.spinner_item2));
        chanceNameSpinner.setAdapter(new SalesAnalysisSpinnerAdapter(this, this, users, R.layout.spinner_item2));
        chanceMonthSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item2, R.id.spinner_text,
                getResources().getStringArray(R.array.month_array)));
        // Calendar.MONTH counts from 0, matching the spinner positions: in March it is 2, the
        // third entry. false selects without animation.
        chanceMonthSpinner.setSelection(Calendar.getInstance().get(Calendar.MONTH), false);
        // Chooses item 0 (机会分析) by calling the menu listener directly, as a tap on that menu row
        // would, before the spinner listeners are attached.
        new SalesAnalysisMenuListener(this).onItemClick(menuTitle, 0);
        nameSpinner.setOnItemSelectedListener(this);
        chanceNameSpinner.setOnItemSelectedListener(this);
        chanceMonthSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Builds the parameters both loads share: the chosen user's id, companyId and the current
     * year.
     */
    private RequestParams userParams(int namePos) {
        RequestParams params = new RequestParams();
        // For position 0 this is the signed-in user's own id, taken from the 全部 entry.
        params.c("userId", String.valueOf(users.get(namePos).getUserId()));
        params.c("companyId", companyId);
        params.c("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        return params;
    }

    /** The opportunities by stage; month positions from 12 on mean the whole year. */
    void loadChance(int namePos, int monthPos) {
        RequestParams params = userParams(namePos);
        // Positions 0 to 11 send months 1 to 12, so position 4 sends "5"; from position 12 on, no
        // month is sent.
        if (monthPos < 12) {
            params.c("month", String.valueOf(monthPos + 1));
        }
        httpHelper.postWithToken(UrlBuilder.create().append("chance").append("analysis").toString(),
                params, true, new SalesAnalysisLoadCallback(this, true));
    }

    void loadSituation(int namePos) {
        httpHelper.postWithToken(UrlBuilder.create().append("chance").append("situation").toString(),
                userParams(namePos), false, new SalesAnalysisSafeLoadCallback(this, false));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Whichever spinner changed, the page shown is loaded again.
        if (tabsLayout.getVisibility() == View.VISIBLE) {
            // A visible tabsLayout goes with the situation page, which needs only the name
            // spinner.
            loadSituation(nameSpinner.getSelectedItemPosition());
        } else {
            // Otherwise the chance page is showing, and its name and month spinners are read.
            loadChance(chanceNameSpinner.getSelectedItemPosition(), chanceMonthSpinner.getSelectedItemPosition());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
