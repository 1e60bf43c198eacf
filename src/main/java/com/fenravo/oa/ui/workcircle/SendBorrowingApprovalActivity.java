/*
 * Loan form screen. Tapping the reason row or the amount row opens SendInputActivity, prefilled
 * with that row's current text, under request code 1003 or 1004. onActivityResult writes the
 * returned "result" string back into the matching TextView. SendBorrowingApprovalClickListener
 * handles the right title button, and the left title text reads as cancel.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

/**
 * 借款单提交界面
 */

public class SendBorrowingApprovalActivity extends BaseActivity {

    private TextView personText;
    private TextView reasonText;
    private TextView moneyText;
    private LinearLayout reasonLayout;
    private LinearLayout moneyLayout;

    @Override
    protected void initViews() {

        titleText.setText("借款单");

        personText = (TextView) findViewById(R.id.tv_browing_person);
        reasonText = (TextView) findViewById(R.id.tv_browing_reason);
        moneyText = (TextView) findViewById(R.id.tv_browing_money);
        reasonLayout = (LinearLayout) findViewById(R.id.ll_reason);
        moneyLayout = (LinearLayout) findViewById(R.id.ll_money);

        // The activity itself is the listener, so both rows are routed to the onClick override
        // below.
        reasonLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);

        setRightText("确定", new SendBorrowingApprovalClickListener(SendBorrowingApprovalActivity.this));

        setLeftText("取消");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_send_borrowing_appr;
    }

    /**
     * Only a confirmed result updates the field, so backing out of the input screen keeps the
     * shown value. A null Intent with a confirmed result sets the field to "".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String result = "";
        if (data != null) {
            result = data.getStringExtra("result");
        }
        // The request codes pair with onClick: 1003 is the reason and 1004 the amount. Any other
        // code changes nothing here.
        switch (requestCode) {
            case 1003:
                reasonText.setText(result);
                break;
            case 1004:
                moneyText.setText(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs first for every click, before the row checks.
        super.onClick(v);
        // The intent is built for every click but is started only for the two row ids.
        Intent intent = new Intent(SendBorrowingApprovalActivity.this, SendInputActivity.class);
        switch (v.getId()) {
            case R.id.ll_reason:
                // The reason opens the text input and the amount opens with type "number". Both
                // pass the current value, so the input screen starts from what is shown.
                intent.putExtra(SendInputActivity.EXTRA_TYPE,SendInputActivity.TYPE_TEXT);
                intent.putExtra(SendInputActivity.EXTRA_CONTENT, reasonText.getText().toString());
                startActivityForResult(intent, 1003);
                break;
            case R.id.ll_money:
                intent.putExtra(SendInputActivity.EXTRA_TYPE, "number");
                intent.putExtra(SendInputActivity.EXTRA_CONTENT, moneyText.getText().toString());
                startActivityForResult(intent, 1004);
                break;
            default:
                break;
        }
    }
}
