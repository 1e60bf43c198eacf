/*
 * Selects a chance in SDContractChanceListActivity and returns it. The tapped item becomes
 * selectedChance, and the list redraws to tick it. The entity is then returned under chanceEntity
 * with RESULT_OK, and the screen closes.
 */
package com.fenravo.oa.ui.crm.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.bean.dao.SDChanceEntity;

/**
 * 机会项目单击监听
 */
class ChanceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractChanceListActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x673a;&#x4f1a;&#x5217;&#x8868;Activity
     */
    ChanceItemClickListener(SDContractChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDChanceEntity clickedChance = (SDChanceEntity) parent.getItemAtPosition(position);
        activity.selectedChance = clickedChance;
        // The redraw makes ChanceListAdapter compare each row again against the new
        // selectedChance.
        activity.adapter.notifyDataSetChanged();

        // 返回点中的机会
        Intent intent = new Intent();
        intent.putExtra("chanceEntity", activity.selectedChance);
        // The result is set before finish so the caller receives the chosen entity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
