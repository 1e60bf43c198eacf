/*
 * Shows a customer company's details in a tab. initViews reads the company id from the fragment's
 * arguments and posts a detail request with the user's id. On success, show fills the text fields.
 * The state is turned into a dictionary name and the head id into a user's real name through local
 * lookups. A failed request leaves every field as the layout has it.
 */
package com.fenravo.oa.ui.crm.customer;

import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCustomerCompanyEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.receiver.SDCustomerDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.ui.base.BaseFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

/**
 * The details tab of a customer: its company data as cusCompany/detail gives it, with the state
 * and the head by name.
 */
public class CustomerDetailFragment extends BaseFragment {
    /**
     * Filled once in initViews and written only by show, after the request answers.
     */
    private TextView nameView, telView, addressView, websiteView, introView, stateView, headView;

    @Override
    protected int getLayoutId() {
        return R.layout.customer_detail_fragment;
    }

    @Override
    protected void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.comp_name);
        telView = (TextView) view.findViewById(R.id.comp_phone);
        addressView = (TextView) view.findViewById(R.id.comp_address);
        websiteView = (TextView) view.findViewById(R.id.comp_webside);
        introView = (TextView) view.findViewById(R.id.comp_intro);
        stateView = (TextView) view.findViewById(R.id.comp_state);
        headView = (TextView) view.findViewById(R.id.comp_header);
        // getArguments must be non-null and is read under the key cusComId; if that key is
        // missing, getInt yields 0 and the request is built for id 0.
        int customerId = getArguments().getInt("cusComId");
        // The id is appended as the last path segment, so company 42 gives cusCompany/detail/42.
        String url = UrlBuilder.create().append("cusCompany").append("detail").append(String.valueOf(customerId)).toString();
        RequestParams params = new RequestParams();
        params.c("userId", userId);
        httpHelper.postWithToken(url, params, false, new ResponseCallback(SDCustomerDetail.class) {
            @Override
            public void onSuccess(SDResponseInfo info) {
                // getdata may be null; show then returns without touching the views.
                show(((SDCustomerDetail) info.getResult()).getdata());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * This returns early when the company is null or the fragment is no longer attached.
     * getActivity is needed as the Context for DictionaryDao.
     */
    void show(SDCustomerCompanyEntity company) {
        if (company == null || getActivity() == null) {
            return;
        }
        nameView.setText(company.getcompName());
        telView.setText(company.getTel());
        addressView.setText(company.getaddress());
        websiteView.setText(company.getwebside());
        introView.setText(company.getIntro());
        // The status int is turned into a string value and looked up under the crm_customer_status
        // dictionary type; status 2 is searched as "2".
        SDDictionaryEntity state = new DictionaryDao(getActivity())
                .findDictionaryByValue(String.valueOf(company.getstatus()), "crm_customer_status");
        // An unknown status leaves the state blank instead of failing.
        stateView.setText(state == null ? "" : state.getdictName());
        // The head is found in the local user store by its id as a string; a missing user shows an
        // empty name.
        SDUserEntity head = userDao.getUserById(String.valueOf(company.getHeadId()));
        headView.setText(head == null ? "" : head.getRealName());
    }
}
