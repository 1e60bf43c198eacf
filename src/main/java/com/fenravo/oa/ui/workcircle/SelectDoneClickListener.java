/*
 * Returns the chosen workcircle items to the caller: cachedList goes under "selected_data" with
 * RESULT_OK, then the activity finishes.
 */
package com.fenravo.oa.ui.workcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenravo.oa.util.SDLogUtil;

import java.io.Serializable;

class SelectDoneClickListener implements View.OnClickListener{
    final WorkcircleListActivity activity;

    SelectDoneClickListener(WorkcircleListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The cast requires cachedList to be a Serializable list type such as ArrayList, otherwise
        // it throws at click time.
        intent.putExtra("selected_data",(Serializable) activity.cachedList);
        SDLogUtil.debug("selectedData===="+activity.cachedList.size());
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
}
