/*
 * Screen for writing a new record on a contract. initViews reads the contractId extra (0 when
 * absent), sets the title and back icon, wires the send text to RecordSendClickListener and finds
 * the content input, keeping both in package fields.
 */
package com.fenravo.oa.ui.crm.contract;

import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

public class SDContractNewRecordActivity extends BaseActivity {

    EditText contentInput;
    int contractId;
    @Override
    protected void initViews() {
        com.fenravo.oa.view.dialog.ToastUtil.init(this);
        contractId = getIntent().getIntExtra("contractId", 0);
        setTitleText(getString(R.string.contract_details_record_send_title));
        setLeftIcon(R.drawable.folder_back);
        setRightText(getString(R.string.send), new RecordSendClickListener(this));

        contentInput = (EditText) findViewById(R.id.et_contract_record_input_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_contract_record_new_layout;
    }
}
