/*
 * Acts on the option picked in the menu for one back record row. Option 0 opens
 * SDContractBackRecordAddActivity with type 1 and the record's id. Option 1 has the activity
 * delete that record. The stored position indexes activity.records directly, so it must already be
 * a record index rather than a raw list row.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenravo.oa.bean.dao.SDBackRecord;

/**
 * 回款记录list项目点击后的对话框点击监听
 */
class BackRecordItemMenuListener implements DialogInterface.OnClickListener {
    /**
     * 外部Activity的引用
     */
    final SDContractBackRecordListActivity activity;
    /**
     * 点击的item的position
     */
    final int position;

    /**
     * &#x6784;&#x9020;&#x76d1;&#x542c;&#x5668;
     *
     * @param activity &#x56de;&#x6b3e;&#x8bb0;&#x5f55;Activity&#x5217;&#x8868;
     * @param position  &#x5f53;&#x524d;&#x9009;&#x4e2d;&#x9879;&#x7684;position
     */
    BackRecordItemMenuListener(SDContractBackRecordListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:// 编辑
                Intent intent = new Intent();
                intent.setClass(activity, SDContractBackRecordAddActivity.class);
                intent.putExtra("contractId",
                        activity.getIntent().getIntExtra("contractId", 0));
                intent.putExtra("id",
                        activity.records.get(position).getId());
                intent.putExtra("type", 1);
                activity.startActivity(intent);
                break;
            case 1:// 删除
                // The id is looked up when the option is picked, so records must still match the
                // rows on screen.
                activity.deleteRecord(activity.records.get(position).getId());
                break;
            // Any other option does nothing.
            default:
                break;
        }
    }
}
