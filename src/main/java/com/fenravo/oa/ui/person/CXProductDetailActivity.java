/*
 * Detail page for one product. It reads the title and product_type from the launching Intent and
 * wires ProductDetailClickListener to the detail button.
 */
package com.fenravo.oa.ui.person;

import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class CXProductDetailActivity extends BaseActivity {
    private ImageView detailButton;
    String title = "";
    int productType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cxproduct_detail;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText(getIntent().getStringExtra("title"));
        // The default of 1 is the value CXProductActivity uses for the sale platform entry.
        productType = getIntent().getIntExtra("product_type", 1);
        detailButton = (ImageView) findViewById(R.id.detail_btn);
        detailButton.setOnClickListener(new ProductDetailClickListener(this));
    }

}
