/*
 * Detail screen for one trade-space circle entry. initViews reads business_type and bid from the
 * intent, builds the detail URL through CircleTypeHelper, then requests the detail and starts the
 * list refresh. CircleDetailCallback is given the entity class for the type. bindCircleData fills
 * the inherited header views from circleEntity and takes its user id as the reply target.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CircleEntity;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.core.CircleTypeHelper;
import com.fenravo.oa.ui.workcircle.BaseDetailAcitivity;
import com.fenravo.oa.util.DateUtil;

import java.util.List;

public class CircleDetailActivity extends BaseDetailAcitivity {

    private int businessType;

    private long businessId;

    private String detailUrl;

    private int currentUserId;

    CircleEntity circleEntity;

    @Override
    public int getListViewId() {
        return R.id.lv_list;
    }


    public void requestDetail() {
        httpHelper.postWithToken(detailUrl, null, false,
                new CircleDetailCallback(this,
                        CircleTypeHelper.getEntityClass(businessType, true)));
    }

    @Override
    public int getTargetUserId() {
        return currentUserId;
    }

    @Override
	public List<SDUserEntity> getCcUsers() {
		// A circle entry has no cc users.
		return null;
	}

    @Override
    public int getDetailType() {
        // Fixed detail type 200 for circle entries, while getPostReplyType returns the business
        // type.
        return 200;
    }

    @Override
    public int getPostReplyType() {
        return businessType;
    }

    @Override
    public void loadDetail() {
        requestDetail();
    }


    @Override
    protected void prepareReplyIntent(Intent replyIntent) {
    }

    @Override
    protected void bindDetailType(int type) {
    }

    public void bindCircleData() {
        // Does nothing until circleEntity is set.
        if (circleEntity != null) {
            userNameText.setText(circleEntity.getUserName());
            // Cast to int because getTargetUserId returns this field.
            currentUserId = (int) circleEntity.getUserId();
            showContent(shareContentText, circleEntity.getContent(), null,
                    circleEntity.getAt(), 0);
            String createTime = DateUtil.formatTime(circleEntity.getCreateTime());
            formText.setText(createTime);
            showPosition(circleEntity.getPositions());
            showFiles(circleEntity.getAnnex());
            showUserHead(userDao.getUserById(String.valueOf(circleEntity
                    .getUserId())));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_workcircle_detail_xlistview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftIcon(R.drawable.folder_back,
                new CircleDetailBackListener(this));
        praiseReplyCountLayout.setVisibility(View.GONE);

        businessType = getIntent().getIntExtra("business_type", 0);
        businessId = getIntent().getLongExtra("bid", 0);
        setTitleText(CircleTypeHelper.getTitle(businessType, true));

        // CircleListActivity passes 1 in this position for its list URL, and this screen passes 2
        // with the entry id.
        detailUrl = CircleTypeHelper.buildUrl(businessType, 2, businessId);

        requestDetail();
        listView.startRefresh();
    }
}
