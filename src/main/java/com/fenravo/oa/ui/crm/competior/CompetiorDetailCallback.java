/*
 * Handles the reply to a competitor detail request for SDCrmCompetiorAddActivity. On success it
 * passes the returned entity to fillForm. On failure it shows the message and hides both the form
 * container and the loading view.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.bean.dao.SDCompetiorEntity;
import com.fenravo.oa.bean.receiver.SDCompetiorDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.net.request.ResponseCallback;
import com.fenravo.oa.util.ViewUtil;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class CompetiorDetailCallback extends ResponseCallback {
    final SDCrmCompetiorAddActivity activity;

    CompetiorDetailCallback(SDCrmCompetiorAddActivity activity, Class t) {
        super(t);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDResponseInfo responseInfo) {
        SDCompetiorDetail competior;
        SDCompetiorEntity competiorEntity;
        competior = new SDCompetiorDetail();
        competior = (SDCompetiorDetail) responseInfo.result;
        competiorEntity = new SDCompetiorEntity();
        competiorEntity = competior.getdata();
        // A competitionId of zero or less counts as no record, so the form is left as it is.
        if (competiorEntity.getcompetitionId() > 0)
            activity.fillForm(competiorEntity);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showLongToast(msg);
        ViewUtil.setVisible(activity.llContainer, false);
        ViewUtil.hide(activity.loadingView);
    }
}
