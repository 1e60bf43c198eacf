/*
 * Binds each SDContractRecordEntity to a row with its real name, avatar, creation time and
 * content.
 */
package com.fenravo.oa.ui.crm.contract;

import android.content.Context;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.adapter.ViewHolder;
import com.fenravo.oa.bean.dao.SDContractRecordEntity;
import com.fenravo.oa.util.ImageUrlUtil;
import com.fenravo.oa.util.PrefsUtil;

import java.util.List;

class ContractRecordAdapter extends BaseListAdapter2<SDContractRecordEntity> {
    SDContractDetails2Activity detailsActivity;

    ContractRecordAdapter(SDContractDetails2Activity detailsActivity,
                                 Context context, List<SDContractRecordEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void convert(ViewHolder helper, SDContractRecordEntity itemData, int position) {
        // Reads the "annexWay" preference, defaulting to 0, for every row that is bound, and
        // passes it with the icon value to ImageUrlUtil to build the avatar URL. A changed
        // preference therefore shows on the next rebind. The int cast expects the stored value to
        // be an Integer.
        int annex_way = (int) PrefsUtil.get(detailsActivity, "annexWay", 0);
        helper.setText(R.id.tv_user_name, itemData.getRealName());
        helper.setImageUrl(R.id.iv_header_img, ImageUrlUtil.getUrl(annex_way, itemData.getIcon()));
        helper.setText(R.id.tv_createTime, itemData.getCreateTime());
        helper.setText(R.id.tv_contract_details_record_item_content, itemData.getContent());
    }
}
