/*
 * Shows a paged, selectable list of the company's products. initViews binds one ProductListAdapter
 * over productList and wires ProductItemClickListener. loadData posts companyId and the current
 * page number to the product allList endpoint. ProductListCallback then fills the adapter from the
 * reply.
 */
package com.fenravo.oa.ui.crm.order;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.bean.receiver.ProductInfo;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseLoadMoreDataActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *         <p>
 *         <p>Description: 订单中的产品列表</p>
 */
public class ProductListActivity extends BaseLoadMoreDataActivity {

    /**
     * Handed to the adapter when it is created; ProductListCallback changes the rows only through
     * the adapter.
     */
    private List<ProductEntity> productList = new ArrayList<>();  //产品列表
    /**
     * Package-visible so ProductListCallback can reach it. The callback uses it without a null
     * check, so it must be set before a response is handled.
     */
    BaseListAdapter2<ProductEntity> productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_xlist_hastitle;
    }

    @Override
    protected void initViews() {
        setTitleText("产品");
        setLeftIcon(R.drawable.folder_back);

        // The null check keeps the same adapter, and its loaded rows, if initViews runs again.
        if (productAdapter == null) {
            productAdapter = new ProductListAdapter(this, this, productList, R.layout.product_list_item_layout);
        }
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    @Override
    protected void loadData() {
        String url = UrlBuilder.create().append("product").append("allList").toString();
        List<NameValuePair> paramBodies = new ArrayList<>();
        paramBodies.add(new BasicNameValuePair("companyId", companyId));
        // The page number is read at call time, so each load or load-more asks for the page the
        // base class currently holds.
        paramBodies.add(new BasicNameValuePair("pageNumber", String.valueOf(getPageNumber())));

        RequestParams params = new RequestParams();
        params.b(paramBodies);
        httpHelper.postWithToken(url, params, true, new ProductListCallback(this, ProductInfo.class));
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }

}
