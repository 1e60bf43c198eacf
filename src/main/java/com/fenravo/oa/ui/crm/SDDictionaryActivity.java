/*
 * Shows a single-choice list of dictionary entries and returns the tapped one to the caller.
 * Entries come from the "dictionary" extra when the caller passes one. Otherwise they come from
 * the local DictionaryDao by dict code, and when that gives nothing, from a network request whose
 * reply goes to SDDictionaryCallback. Selection is handled by DictionaryItemClickListener, which
 * reads and writes this activity's package-level fields.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDDictionary;
import com.fenravo.oa.core.HttpRequestManager;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.PrefsUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 高级选择框
 */
public class SDDictionaryActivity extends BaseActivity {
    /**
     * Set on every initViews, so it refers to the most recently created instance.
     */
    public static SDDictionaryActivity instance;


    /**
     * Intent extra keys; initViews reads the title and the dict code through them.
     */
    public static String titleExtra = "title";
    public static String valueExtra = "value";
    public static String dictCodeExtra = "dict_code";


    ListView listView;

    BaseListAdapter2<SDDictionaryEntity> adapter;

    String selectedName;
    int selectedId = 0;

    private String title;
    List<SDDictionaryEntity> dictionaries = new ArrayList<>();

    String dictCode;

    DictionaryDao dictionaryDao;

    /**
     * Posts the dictionary list request for the stored company id, with PaymentMethodCallback
     * handling the reply; it needs only a Context, not an open screen.
     */
    public static void requestDictionaryList(Context context) {
        String url = UrlBuilder.create().append("dictionary").append("list").toString();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("companyId", (String) PrefsUtil.get(context, "company_id", "")));
        RequestParams httpparam = new RequestParams();
        httpparam.b(params);
        new HttpRequestManager(context).postWithToken(url, httpparam, false, new PaymentMethodCallback(SDDictionary.class, context));
    }

    @Override
    protected void initViews() {
        instance = this;
        dictionaryDao = new DictionaryDao(this);
        setLeftIcon(R.drawable.folder_back);
        listView = (ListView) findViewById(R.id.lvList);
        Intent intent = getIntent();
        // The caller must pass a "value" extra, since a missing one makes trim throw; the id
        // defaults to 0.
        selectedName = intent.getStringExtra("value").trim();
        selectedId = intent.getIntExtra("id", 0);
        dictionaries = (List<SDDictionaryEntity>) intent.getSerializableExtra("dictionary");
        title = getIntent().getStringExtra(titleExtra);
        dictCode = getIntent().getStringExtra(dictCodeExtra);
        setTitleText(title);
        // A passed list that is empty shows nothing and is not reloaded; only a missing list falls
        // back to loading.
        if (dictionaries != null) {
            if (dictionaries.size() > 0) {
                showDictionaries();
            }
        } else {
            loadDictionaries();
        }

        listView.setOnItemClickListener(new DictionaryItemClickListener(this));
    }

    private void loadDictionaries() {
        // The local lookup comes first, keyed by dict code; a null or empty result triggers the
        // server request.
        List<SDDictionaryEntity> dictionaries = dictionaryDao.findDictionariesByCode(dictCode);
        if (dictionaries != null && dictionaries.size() > 0) {
            this.dictionaries = dictionaries;
            showDictionaries();
        } else {
            requestDictionaries();
        }
    }

    private void requestDictionaries() {
        String url = UrlBuilder.create().append("dictionary").append("list").toString();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The request carries only the company id read from preferences, not dictCode.
        params.add(new BasicNameValuePair("companyId", (String) PrefsUtil.get(this, "company_id", "")));
        RequestParams httpparam = new RequestParams();
        httpparam.b(params);
        httpHelper.postWithToken(url, httpparam, false, new SDDictionaryCallback(this, SDDictionary.class));
    }

    final void showDictionaries() {
        // Each call builds a fresh adapter over the current dictionaries and replaces any earlier
        // one.
        adapter = new SDDictionaryAdapter(this, this, dictionaries, R.layout.sd_singleselection_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_list_hastitle;
    }
}
