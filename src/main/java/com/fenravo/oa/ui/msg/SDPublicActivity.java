/*
 * Shows a business page in a WebView, with an account icon in the title and a bottom menu built
 * from string-array resources. initViews hides the list view and shows the web view. It fills data
 * through loadData, passes that to BottomMenu, then loads the page URL. The back key steps back
 * through the web view's history until none is left, and onDestroy releases the web view.
 */
package com.fenravo.oa.ui.msg;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDPublicEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.BottomMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDPublicActivity extends BaseActivity {
    private ListView listView;

    private WebView webView;

    private BottomMenu bottomMenu;
    /**
     * Maps each section title to its item labels; it is null until loadData runs.
     */
    private Map<String, List<String>> data;


    /**
     * The URL is the server's omUrl followed by the path segments pages, weixin and wxnews.jsp#,
     * joined by UrlBuilder.
     */
    private void loadWebPage() {
        //设置由WebView展示网页
        String omUrl = UrlBuilder.create()
                .setBaseUrl(new StringBuffer(ServerConfig.omUrl)).append("pages").append("weixin").append("wxnews.jsp#").toString();
        webView.loadUrl(omUrl);
    }


    private void loadData() {
        // A HashMap keeps no key order, so the three sections carry no ordering of their own into
        // the menu.
        data = new HashMap<String, List<String>>();
        //添加快速入门列表数据
        List<String> quick = new ArrayList<String>();
        String quickStrs[] = getResources().getStringArray(R.array.quick_data);
        for (String quickStr : quickStrs) {
            quick.add(quickStr);
        }
        data.put(getResources().getString(R.string.quick_start), quick);

        List<String> show = new ArrayList<String>();
        String showStrs[] = getResources().getStringArray(R.array.show_data);
        for (String showStr : showStrs) {
            show.add(showStr);
        }
        data.put(getResources().getString(R.string.demo_show), show);

        List<String> help = new ArrayList<String>();
        String helpStrs[] = getResources().getStringArray(R.array.help_data);
        for (String helpStr : helpStrs) {
            help.add(helpStr);
        }
        // Here the title is read with getString, which returns the same string as
        // getResources().getString used for the other two keys.
        data.put(getString(R.string.help_show), help);

    }

    @Override
    protected void initViews() {

        titleText.setText(getString(R.string.me_business));

        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.icon_account, new AccountClickListener(this));
        listView = (ListView) findViewById(R.id.lvXList);
        // Page content comes from the web view, so the list in the layout stays hidden.
        listView.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.public_webView);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new PublicWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled, so scripts on the loaded page can run.
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕,手机大小
        webSettings.setLoadWithOverviewMode(true);

        bottomMenu = (BottomMenu) findViewById(R.id.bottom_menu);
        List<SDPublicEntity> lastData = new ArrayList<SDPublicEntity>();
        SDPublicEntity e1 = new SDPublicEntity();
        e1.setStatus(1);
        lastData.add(e1);
        SDPublicEntity e2 = new SDPublicEntity();
        e2.setStatus(0);
        lastData.add(e2);

        // loadData must run before setView, because data is null until it is filled.
        loadData();
        bottomMenu.setView(data);
        loadWebPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_public;
    }


    /**
     * webview点击后退按钮，整个activity也会退出，捕获webview点击后退事件，处理返回前一页面的功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only while the web view has history; on the first page it falls through
        // and the activity handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the null check covers an activity
        // torn down before initViews assigned it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


}
