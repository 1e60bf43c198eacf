/*
 * Turns a tap on a back record row into the activity's operation menu for that row.
 */
package com.fenravo.oa.ui.crm.contract;

import android.view.View;
import android.widget.AdapterView;

import com.fenravo.oa.util.SDLogUtil;

/**
 * 回款记录list项目单击监听
 */
class BackRecordItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     */
    BackRecordItemClickListener(SDContractBackRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is reduced by one before it reaches the menu, so a tap on row 1 refers
        // to index 0.
        SDLogUtil.debug(position + "");
        // 点击弹出操作列表
        activity.showOperationMenu(position - 1, activity);
    }
}
