/*
 * Click handler for a row's voice strip: it starts VoicePlayActivity with the first entry of the
 * captured list, so that list must be non-empty, and bindVoices attaches it only when there is a
 * single voice.
 */
package com.fenravo.oa.adapter;

import android.view.View;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.ui.workcircle.VoicePlayActivity;

import java.util.List;

class VoiceClickListener implements View.OnClickListener {
    private final WorkItemAdapter adapter;
    private final List files;

    VoiceClickListener(WorkItemAdapter workItemAdapter, List files) {
        this.adapter=workItemAdapter;
        this.files=files;
    }

    @Override
    public void onClick(View v) {
        VoicePlayActivity.start(adapter.context, (SDFileListEntity)files.get(0));
    }

}
