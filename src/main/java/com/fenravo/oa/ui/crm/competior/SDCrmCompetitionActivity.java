/*
 * Entry screen for the competition area, with three tappable panels: competitors, competition info
 * and competition snapshots. A single click handler routes each panel by view id to its screen.
 */
package com.fenravo.oa.ui.crm.competior;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.workcircle.ShareActivity;
import com.superdata.marketing.view.percent.PercentLinearLayout;

public class SDCrmCompetitionActivity extends BaseActivity implements View.OnClickListener {
    //竞争对手
    private PercentLinearLayout competitorLayout;
    //竞争信息
    private PercentLinearLayout infoLayout;
    //竞争快照
    private PercentLinearLayout snapshotLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_competition_list;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.competition));
        setLeftIcon(R.drawable.folder_back);
        competitorLayout = (PercentLinearLayout) findViewById(R.id.laycompetitor);
        infoLayout = (PercentLinearLayout) findViewById(R.id.laycompetitioninfo);
        snapshotLayout = (PercentLinearLayout) findViewById(R.id.laycompetitionsnapshot);
        competitorLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        snapshotLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh intent is built on each tap, but only the matching case sets a target and starts
        // it; a view id outside the three cases starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.laycompetitor:
                intent.setClass(this, SDCrmCompetiorListActivity.class);
                startActivity(intent);
                break;
            case R.id.laycompetitioninfo:
                intent.setClass(this, SDCrmCompetiorContactListActivity.class);
                startActivity(intent);
                break;
            case R.id.laycompetitionsnapshot:
                // The snapshot panel has no screen of its own; it opens ShareActivity with the
                // share_type extra set.
                intent.putExtra("share_type", 6);
                intent.setClass(this, ShareActivity.class);
                startActivity(intent);
                break;
        }
    }


}
