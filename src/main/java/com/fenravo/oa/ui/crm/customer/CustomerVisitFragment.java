/*
 * Shows a customer company's visit plans in a paged list. initViews creates the user store and the
 * visit adapter, which also handles row clicks. loadData posts a page request, and
 * CustomerVisitCallback passes each response to bindVisitPlans. That method attaches each plan's
 * applying user and appends the plans to the adapter.
 */
package com.fenravo.oa.ui.crm.customer;

import android.os.Bundle;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.VisitPlanAdapter;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.bean.dao.VisitPlan;
import com.fenravo.oa.bean.receiver.VisitPlanInfo;
import com.fenravo.oa.dao.SDUserDao;
import com.fenravo.oa.net.UrlBuilder;
import com.fenravo.oa.ui.base.BaseListFragment;
import com.lidroid.xutils.http.d;

import java.util.List;

public class CustomerVisitFragment extends BaseListFragment {
    private int customerId;
    private int headId;

    VisitPlanAdapter visitAdapter;
    protected SDUserDao userDao;

    @Override
    protected int getLayoutId() {
        return R.layout.customer_visit_fragment;
    }

    int bindVisitPlans(VisitPlanInfo visitPlanInfo) {
        int total = 0;
        List<VisitPlan> visitPlans = visitPlanInfo.getData();
        // An empty or missing page returns 0 before the adapter is touched, so no notify happens.
        if (visitPlans == null || visitPlans.isEmpty()) return total;
        if (visitPlans != null) {
            for (int i = 0; i < visitPlans.size(); i++) {
                String userId = String.valueOf(visitPlans.get(i)
                        .getApplyUserId());
                // Users are attached before addAll, so the adapter already has them when it is
                // notified.
                SDUserEntity userEntity = userDao.getUserById(userId);
                visitPlans.get(i).setUserEntity(userEntity);
            }
        }
        visitAdapter.addAll(visitPlans);
        visitAdapter.notifyDataSetChanged();

        // The return value is the server total, not the page size: a page of 10 out of 37 plans
        // returns 37.
        total = visitPlanInfo.getTotal();
        return total;
    }

    private void loadVisitPlans() {
        String url = UrlBuilder.create().append("visitApprove").append("findVisitByCusId")
                .toString();
        d params = new d();
        params.c("cusCompanyId", String.valueOf(customerId));
        params.c("pageNumber", String.valueOf(getPageNumber()));

        httpHelper.postWithToken(url, params, false,
                new CustomerVisitCallback(this, VisitPlanInfo.class));
    }

    @Override
    protected void initViews(View view) {
		userDao = new SDUserDao(getActivity());

        Bundle bundle = getArguments();
        customerId = bundle.getInt("cusComId");
        headId = bundle.getInt("headId");

        visitAdapter = new VisitPlanAdapter(getActivity());
        listView.setAdapter(visitAdapter);
        listView.setOnItemClickListener(visitAdapter);

    }

    @Override
    protected void loadData() {
        loadVisitPlans();
    }

    @Override
    public int getListViewId() {
        return R.id.lvXList;
    }
}
