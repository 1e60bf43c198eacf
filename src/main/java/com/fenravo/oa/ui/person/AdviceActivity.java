/*
 * Lets the user write and send a piece of advice. initViews sets the title bar, attaches
 * AdviceClickListener to the right-hand text and calls findViews, which binds the three fields and
 * stamps today's date into the read-only creation-time field. submitAdvice checks the title and
 * content, and only when both are filled does it build a request and post it with httpHelper,
 * handing the result to AdviceSubmitCallback.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.R;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.TextAndEditView;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdviceActivity extends BaseActivity{

    private TextAndEditView createTimeView;
    private TextAndEditView titleView;
    private TextAndEditView contentView;

    @Override
    protected int getLayoutId() {
        return R.layout.advice_send_layout;
    }

    @Override
    protected void initViews() {
        setLeftIcon(R.drawable.folder_back);
        setTitleText("我的建议");
        setRightText("发送",new AdviceClickListener(this));
        findViews();

    }
    private void findViews(){
        createTimeView = (TextAndEditView) findViewById(R.id.tad_createtime);
        createTimeView.setEnabled(false);
        // The date comes from the device clock when the screen is built and is only shown;
        // submitAdvice does not send it.
        createTimeView.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        titleView = (TextAndEditView) findViewById(R.id.tad_title);
        contentView = (TextAndEditView) findViewById(R.id.tad_content);
    }
    final void submitAdvice(){
        // Title is checked before content, so at most one toast appears per tap. The test is for
        // the exact empty string, so a title of only spaces passes.
        if(titleView.getContent().equals("")){
            ToastUtil.showLongToast("请填写标题！");
        }else if(contentView.getContent().equals("")){
            ToastUtil.showLongToast("请填写内容！");
        }else{
            String urlBuilder = UrlBuilder.create().append("advise").append("save").toString();
            List<NameValuePair> params = new ArrayList<>();
            // userId and companyId are fields inherited from BaseActivity.
            params.add(new BasicNameValuePair("userId",userId));
            params.add(new BasicNameValuePair("companyId",companyId));
            params.add(new BasicNameValuePair("content",contentView.getContent()));
            params.add(new BasicNameValuePair("title",titleView.getContent()));
            RequestParams requestParams = new RequestParams();
            requestParams.b(params);
            httpHelper.postWithToken(urlBuilder,requestParams,true,new AdviceSubmitCallback(this));
        }
    }
}
