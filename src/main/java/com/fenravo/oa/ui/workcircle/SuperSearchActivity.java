/*
 * Runs a keyword search whose results are a web page shown in a WebView, with a tips panel in its
 * place until results appear. initViews wires the editor action, the text watcher and a
 * CountDownTimer to listener classes that hold this activity, then sets up the WebView with
 * JavaScript and a JavascriptBridge. search builds the URL from endpoint, keyword and companyId
 * and loads it. showTips and showResult toggle which of the two views is visible. The
 * package-visible views, throttler and handler are shared with those helper classes.
 */
package com.fenravo.oa.ui.workcircle;

import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.easemob.chatuidemo.utils.b;
import com.fenravo.oa.R;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.CountDownTimer;
import com.fenravo.oa.util.SDLogUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.fenravo.oa.web.js.JavascriptBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SuperSearchActivity extends BaseActivity {

  private Toolbar toolbar;

  /** html页面显示内容 */
  WebView webView;

  /**
   * 输入关键字
   */
  EditText queryEdit;

  /** 首次加载显示的内容 */
  private LinearLayout tipsContent;

  /**
   * loading状态提示
   */
  ProgressBar progressBar;

  CountDownTimer throttler;
  /**
   * Created with the activity and bound to it, so helper classes can post work back to it.
   */
  Handler handler = new SearchHandler(this);

  @Override protected void initViews() {
    initToolbar();
    tipsContent = (LinearLayout) findViewById(R.id.ll_tips_content);
    webView = (WebView) findViewById(R.id.webView);
    queryEdit = (EditText) findViewById(R.id.query);
    // Gives the keyboard a search key, whose press reaches SearchEditorActionListener.
    queryEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    queryEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    queryEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    queryEdit.addTextChangedListener(new SearchTextWatcher(this));
    throttler = new CountDownTimer(1, 1, new SearchCallbackListener(this));
    initWebView();
  }

  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    initActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.folder_back);
    toolbar.setNavigationOnClickListener(new SearchCloseClickListener(this));

    progressBar = (ProgressBar) findViewById(R.id.pb);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override protected int getLayoutId() {
    return R.layout.sd_super_search_activity;
  }

  private void initWebView() {
    configWebSettings();
    // Exposes JavascriptBridge to page scripts as "JavaScriptInterface". Page scripts can reach it
    // only because configWebSettings has already enabled JavaScript.
    webView.addJavascriptInterface(new JavascriptBridge(this), "JavaScriptInterface");
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setWebChromeClient(new SearchWebChromeClient(this));
    webView.setWebViewClient(new SearchWebViewClient(this));
  }

  public void configWebSettings() {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // 设置js可以直接打开窗口,如window.open
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // 关闭缩放
    webSettings.setSupportZoom(false);
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
    webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
    webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setAppCacheEnabled(false);
    webSettings.setAllowFileAccess(true);
    // Images load automatically only on KitKat (API 19) and later; older versions start with
    // automatic image loading off.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webSettings.setLoadsImagesAutomatically(true);
    } else {
      webSettings.setLoadsImagesAutomatically(false);
    }
    webSettings.setLightTouchEnabled(true);
    webSettings.setDomStorageEnabled(true);
  }

  @Override protected void onResume() {
    super.onResume();

    queryEdit.requestFocus();
    // Puts the cursor after any existing text each time the screen resumes.
    queryEdit.setSelection(queryEdit.getText().length());
  }

  final void showTips() {
    tipsContent.setVisibility(View.VISIBLE);
    webView.setVisibility(View.GONE);
  }

  final void search() {
    // Loads the page only when b.a(this) returns true; otherwise it shows a network-disabled toast
    // and leaves the WebView as it is.
    if (b.a(this)) {
      // The keyword is trimmed but still sent when empty.
      String query = queryEdit.getText().toString().trim();

      String searchUrl;
      Map<String, String> map = new HashMap<>();
      map.put("endpoint", "android");
      map.put("keyword", query);
      // companyId comes from the base class.
      map.put("companyId", companyId);

      searchUrl = buildSearchUrl(map);
      SDLogUtil.info("searchUrl=" + searchUrl);
      webView.loadUrl(searchUrl);
      hideKeyboard();
    } else {
      ToastUtil.showToast(getString(R.string.network_disable));
    }
  }

  /**
   * 构建搜索请求的地址URL。
   * @param params 请求参数
   * @return  返回url
   */
  private String buildSearchUrl(Map<String, String> params) {
    StringBuilder stringBuilder =
        new StringBuilder(ServerConfig.searchUrl + "/SolrSearch/pages/Solrj2/Search.do");
    // search always passes three entries, so a query string is always added. Each entry gets its
    // own "&" prefix, so the text after the path begins "?&". HashMap does not fix the order of
    // the parameters.
    if (params.size() > 0) {
      stringBuilder.append("?");
      for (Map.Entry<String, String> entry : params.entrySet()) {
        stringBuilder.append("&");
        stringBuilder.append(entry.getKey()).append("=").append(encodeParam(entry.getValue()));
      }
    }
    return stringBuilder.toString();
  }

  /** 对参数值进行URL编码 */
  private String encodeParam(String value) {
    try {
      // String.valueOf turns a null value into the text "null". URLEncoder turns spaces into "+",
      // so "a b" is sent as "a+b".
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java platform must support, so this fallback to the raw value is
      // not expected to run.
      return String.valueOf(value);
    }
  }

  final void showResult() {
    tipsContent.setVisibility(View.GONE);
    webView.setVisibility(View.VISIBLE);
  }
}
