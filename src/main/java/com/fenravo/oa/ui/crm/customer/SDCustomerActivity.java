/*
 * Shows four customer-circle entries; tapping one opens SDCustomerContactsList2Activity with an
 * int "type" extra from 1 to 4 naming the tapped entry. initViews sets the title and back icon,
 * binds the four layouts and registers this activity as their click handler, so all taps arrive in
 * onClick.
 */
package com.fenravo.oa.ui.crm.customer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDCustomerActivity extends BaseActivity implements
        View.OnClickListener {

    private LinearLayout llChannelCircle;
    private LinearLayout llCustomerCircle;
    private LinearLayout llPublicRelCircle;
    private LinearLayout llSupplierCustomerCircle;

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.customer_circle));
        setLeftIcon(R.drawable.folder_back);
        llChannelCircle = (LinearLayout) findViewById(R.id.ll_channel_circle);
        llCustomerCircle = (LinearLayout) findViewById(R.id.ll_customer_circle);
        llPublicRelCircle = (LinearLayout) findViewById(R.id.ll_public_rel_circle);
        llSupplierCustomerCircle = (LinearLayout) findViewById(R.id.ll_supplier_customer_circle);

        // The activity itself is the listener for all four entries, so onClick must tell them
        // apart by view id.
        llChannelCircle.setOnClickListener(this);
        llCustomerCircle.setOnClickListener(this);
        llPublicRelCircle.setOnClickListener(this);
        llSupplierCustomerCircle.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_customer_list;
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the intent below is built after it returns.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            // The type numbers follow the entry order: channel 1, customer 2, public relations 3,
            // supplier 4.
            case R.id.ll_channel_circle:
                intent.putExtra("type", 1);
                break;

            case R.id.ll_customer_circle:
                intent.putExtra("type", 2);

                break;

            case R.id.ll_public_rel_circle:
                intent.putExtra("type", 3);

                break;

            case R.id.ll_supplier_customer_circle:
                intent.putExtra("type", 4);

                break;
            default:
                break;
        }
        // The value 2 under SDCustomerListActivity.fromWhereKey is sent on every tap, whichever
        // entry was chosen.
        intent.putExtra(SDCustomerListActivity.fromWhereKey, 2);
        intent.setClass(SDCustomerActivity.this, SDCustomerContactsList2Activity.class);
        startActivity(intent);
    }
}
