/*
 * Read-only detail screen for one sales opportunity, built on BaseCrmDetailActivity. initViews
 * reads the opportunity id and status from the launching intent and loads the sale-stage
 * dictionary. loadData posts to chance/show, and DetailResponseCallback fills the rows from the
 * reply, reading salePhases directly. Both back paths return RESULT_OK, so a caller such as
 * ChanceListActivity, which refreshes on that result, reloads its list.
 */
package com.fenravo.oa.ui.crm.chance;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ChanceBeanDetilsReceiver;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.crm.BaseCrmDetailActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChanceDetilsActivity extends BaseCrmDetailActivity
{

    public ChanceDetilsActivity()
    {
        dictDao = null;
        salePhases = new ArrayList<>();
    }

    @Override
    protected int getApprovalType()
    {
        return 1;
    }

    @Override
    protected int getReplyType()
    {
        return 37;
    }

    @Override
    protected long getDetailId()
    {
        return chanceId;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // An id of 0, the default when the extra is missing, makes loadData skip the request. The
        // status is forwarded to the server unchanged.
        chanceId = getIntent().getLongExtra("chanceId", 0L);
        status = getIntent().getIntExtra("status", 0);
        dictDao = new DictionaryDao(this);
        setLeftIcon(R.drawable.folder_back, new BackClickListener(this));
        setTitleText("\u673a\u4f1a");
        // DetailResponseCallback indexes this list with the returned level minus one.
        salePhases.addAll(dictDao.findDictionariesByCode("crm_opportunities_sale_stage"));
    }

    @Override
    protected void loadData()
    {
        if(chanceId > 0L)
        {
            String s = UrlBuilder.create().append("chance").append("show").append(String.valueOf(chanceId)).toString();
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("id", String.valueOf(chanceId)));
            list.add(new BasicNameValuePair("userId", userId));
            list.add(new BasicNameValuePair("status", String.valueOf(status)));
            RequestParams requestparams = new RequestParams();
            requestparams.b(list);
            httpHelper.postWithToken(s, requestparams, false, new DetailResponseCallback(this, ChanceBeanDetilsReceiver.class));
        }
    }

    @Override
    public void onBackPressed()
    {
        setResult(RESULT_OK);
        finish();
    }

    private long chanceId;
    private int status;
    private DictionaryDao dictDao;
    /**
     * Read directly by DetailResponseCallback.
     */
    List<SDDictionaryEntity> salePhases;
}
