/*
 * Shows one saved advice item read-only. initViews takes the AdviceEntity passed in the Intent
 * under "adviceEntity", sets the title bar and calls findViews. findViews binds the views,
 * disables the three fields and then calls fillData, which copies the entity's time, title,
 * content and reply into them.
 */
package com.fenravo.oa.ui.person;

import android.view.View;
import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.AdviceEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.TextAndEditView;

public class AdviceDetilsActivity extends BaseActivity {
    private TextAndEditView createTimeView;
    private TextAndEditView titleView;
    private TextAndEditView contentView;
    private EditText replyEdit;
    private View divider;
    private AdviceEntity advice;



    @Override
    protected void initViews() {
        // The cast expects the sender to put an AdviceEntity under this key. If the extra is
        // absent, advice is null and fillData leaves every view as the layout defines it.
        advice =(AdviceEntity)getIntent().getSerializableExtra("adviceEntity");
        setLeftIcon(R.drawable.folder_back);
        setTitleText("我的建议");
        findViews();
    }
    private void findViews(){
        createTimeView = (TextAndEditView) findViewById(R.id.tad_createtime);
        titleView = (TextAndEditView) findViewById(R.id.tad_title);
        contentView = (TextAndEditView) findViewById(R.id.tad_content);
        replyEdit = (EditText) findViewById(R.id.et_content);
        divider = findViewById(R.id.line);
        // Disabling the fields keeps the shown advice from being edited.
        createTimeView.setEnabled(false);
        titleView.setEnabled(false);
        contentView.setEnabled(false);
        fillData();
    }
    private void fillData(){
        if(advice !=null){
            createTimeView.setValue(DateUtil.formatDate(advice.getCreateTime()));
            titleView.setValue(advice.getTitle());
            contentView.setValue(advice.getContent());
            // hide the reply area until customer service has answered
            if(advice.getReplyContent()==null||advice.getReplyContent().equals("")){
                replyEdit.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }else{
                // A reply is shown with a fixed service prefix in front of its text.
                replyEdit.setText("星辰客服："+ advice.getReplyContent());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advice_detils_layout;
    }

}
