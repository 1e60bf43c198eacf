/*
 * Plays a detail screen's voice attachment by starting VoicePlayActivity with the first entry of
 * files, which must be a non-empty list of SDFileListEntity.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.util.List;

class VoiceClickListener implements View.OnClickListener{

    final BaseDetailAcitivity activity;
    final List files;
    VoiceClickListener(BaseDetailAcitivity activity, List files){
        this.activity = activity;
        this.files = files;
    }
    
    @Override
    public void onClick(View view){
        VoicePlayActivity.start(activity, (SDFileListEntity) files.get(0));
    }
}
