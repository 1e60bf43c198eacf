/*
 * Screen for editing a list of product rows, each filled by picking a product on another screen.
 * initViews takes an existing list from the EXTRA_PRODUCT_DATA extra, or starts a fresh list with
 * one blank row. EXTRA_CHECK turns the screen into a read-only detail view without add or submit
 * controls. A result with request code 1 writes the chosen name and product id into the row at
 * selectedIndex.
 */
package com.fenravo.oa.ui.crm.market;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.ProductEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.superdata.marketing.view.percent.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CrmProductAddActivity extends BaseActivity {

    private PercentLinearLayout addButton;
    private ListView listView;
    private TextView productNameView;
    private ProductAddAdapter adapter;
    List<ProductEntity> productList;
    int selectedIndex;
    boolean readOnly;
    HashMap<Integer, String> nameMap = new HashMap<>();

    public static String EXTRA_PRODUCT_DATA = "product_data";
    public static String EXTRA_CHECK = "check";

    int submitMode = 2;
    int defaultMode = 1;

    private void addProductEntry() {
        // Blocks a new row while the last row still has no name. With rows [A, unnamed], a tap
        // shows a toast instead of adding a third row. An empty list goes straight to adding.
        if (productList != null && productList.size() > 0 && productList.get(productList.size() - 1).getName() == null) {
            ToastUtil.showLongToast("请选择产品名称");
        } else {
            ProductEntity entity = new ProductEntity();
            productList.add(entity);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        productList = new ArrayList<>();
        setTitleText("添加产品");
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.sumbit), new ProductSubmitListener(this));

        listView = (ListView) findViewById(R.id.product_listview);
        addButton = (PercentLinearLayout) findViewById(R.id.add_product_btn);
        addButton.setOnClickListener(this);
        productNameView = (TextView) findViewById(R.id.product_name);
        adapter = new ProductAddAdapter(this);
        listView.setAdapter(adapter);

        // Replaces the list created above. A missing extra yields null, which is handled below by
        // a new list holding one blank row.
        productList = (List<ProductEntity>) getIntent().getSerializableExtra(EXTRA_PRODUCT_DATA);
        readOnly = getIntent().getBooleanExtra(EXTRA_CHECK, false);
        if (readOnly) {
            addButton.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            setTitleText("产品详情");
        }

        if (productList == null) {
            productList = new ArrayList<>();
            addProductEntry();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ProductEntity entity = (ProductEntity) data.getSerializableExtra("productEntity");
            // selectedIndex must point at the row being filled when the picker returns.
            productList.get(selectedIndex).setName(entity.getName());
            productList.get(selectedIndex).setProductId(entity.getProductId());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_product_btn:
                addProductEntry();
                break;
        }
    }
}
