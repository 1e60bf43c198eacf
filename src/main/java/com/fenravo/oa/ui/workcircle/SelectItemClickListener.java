/*
 * Keeps the activity's cachedList in step with one row's checkbox: a checked box adds the row's
 * entity, and an unchecked box removes it.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.CheckBox;

import com.fenravo.oa.bean.dao.SDWorkCircleListEntity;

class SelectItemClickListener implements View.OnClickListener {
    final WorkcircleSelectAdapter adapter;
    final CheckBox checkBox;
    final SDWorkCircleListEntity entity;

    SelectItemClickListener(WorkcircleSelectAdapter adapter, CheckBox checkBox, SDWorkCircleListEntity entity) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before onClick runs, so isChecked already reports the new
        // state.
        if (checkBox.isChecked()) {
            checkBox.setChecked(true);
            adapter.activity.cachedList.add(entity);
        } else {
            checkBox.setChecked(false);
            adapter.activity.cachedList.remove(entity);
        }
    }
}
