/*
 * Menu of four product entries. Each platform row gets this activity as its click listener, and
 * onClick opens CXProductDetailActivity with the clicked row's title string and a product_type
 * number.
 */
package com.fenravo.oa.ui.person;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.superdata.marketing.view.percent.PercentLinearLayout;

public class CXProductActivity extends BaseActivity {


    private PercentLinearLayout salePlatform;
    private PercentLinearLayout officePlatform;
    private PercentLinearLayout businessPlatform;
    private PercentLinearLayout sohoPlatform;

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText("星辰产品");
        salePlatform = (PercentLinearLayout) findViewById(R.id.sale_platform);
        officePlatform = (PercentLinearLayout) findViewById(R.id.office_platform);
        businessPlatform = (PercentLinearLayout) findViewById(R.id.business_platform);
        sohoPlatform = (PercentLinearLayout) findViewById(R.id.soho_platform);

        salePlatform.setOnClickListener(this);
        officePlatform.setOnClickListener(this);
        businessPlatform.setOnClickListener(this);
        sohoPlatform.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cxproduct;
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs before the product intent is built.
        super.onClick(v);
        Intent intent = new Intent(this, CXProductDetailActivity.class);
        // Rows map to product_type 1 to 4: sale 1, office 2, business 3, soho 4. For an id not
        // listed, the intent carries no extras, so the detail screen gets a null title and falls
        // back to product_type 1.
        switch (v.getId()) {
            case R.id.sale_platform:
                intent.putExtra("title", getString(R.string.sale_platform));
                intent.putExtra("product_type", 1);
                break;
            case R.id.office_platform:
                intent.putExtra("title", getString(R.string.office_platform));
                intent.putExtra("product_type", 2);
                break;
            case R.id.business_platform:
                intent.putExtra("title", getString(R.string.business_platform));
                intent.putExtra("product_type", 3);
                break;
            case R.id.soho_platform:
                intent.putExtra("title", getString(R.string.soho_platform));
                intent.putExtra("product_type", 4);
                break;
        }
        // Reached for every click, whether or not the id matched a case.
        startActivity(intent);
    }
}
