/*
 * Fills the competitor detail screen from a fetched SDCompetiorDetail; the reply class goes to the
 * base callback, and onSuccess casts the result to it. When the returned entity has a positive
 * competitionId, its name, competitiveness and focus state are copied into the activity. The
 * competitiveness code is then looked up in the "crm_rival_type" dictionary to get its display
 * name, and the name and type views are set. Failures are ignored.
 */
package com.fenravo.oa.ui.crm.competior;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDCompetiorEntity;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.bean.receiver.SDCompetiorDetail;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.net.request.ResponseCallback;
import com.lidroid.xutils.exception.HttpException;

class CompetiorDetailCallback2 extends ResponseCallback {

  final SDCrmCompetiorDetailActivity activity;
  final DictionaryDao dao;
  
  CompetiorDetailCallback2(SDCrmCompetiorDetailActivity sdcrmcompetiordetailactivity, Class class1, DictionaryDao dictionarydao)
  {
      super(class1);
      activity = sdcrmcompetiordetailactivity;
      dao = dictionarydao;
  }

    @Override
    public void onSuccess(SDResponseInfo sdresponseinfo)
    {
        new SDCompetiorDetail();
        SDCompetiorDetail sdcompetiordetail = (SDCompetiorDetail)sdresponseinfo.result;
        new SDCompetiorEntity();
        SDCompetiorEntity sdcompetiorentity = sdcompetiordetail.getdata();
        // An id of 0 or less means no competitor came back, so the screen keeps all its current
        // values.
        if(sdcompetiorentity.getcompetitionId() > 0L)
        {
            activity.competitionName = sdcompetiorentity.getname();
            activity.competitiveness = sdcompetiorentity.getcompetitiveness();
            activity.focusState = sdcompetiorentity.getfocus();
            SDDictionaryEntity sddictionaryentity = dao.findDictionaryByValue(String.valueOf(activity.competitiveness), "crm_rival_type");
            activity.competitorName = sddictionaryentity.getdictName();
            activity.detailNameView.setText(activity.competitionName);
            activity.statueView.setText(activity.competitorName);
            // Only the followed state (1) relabels the button; for any other value the button
            // keeps its current text.
            if(activity.focusState == 1)
                activity.interestButton.setText(activity.getString(R.string.cancelattention));
        }
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
    }
}
