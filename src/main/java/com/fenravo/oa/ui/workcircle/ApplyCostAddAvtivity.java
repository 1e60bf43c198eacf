/*
 * Edits a single cost entry with name, amount and remark fields. Saving is handed to
 * ApplyCostSaveListener. When a "modify" entity is passed in, its values prefill the fields;
 * otherwise the form opens blank for a new entry.
 */
package com.fenravo.oa.ui.workcircle;

import android.widget.EditText;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.CostDetailEntity;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.input.DecimalInputWatcher;

public class ApplyCostAddAvtivity extends BaseActivity {
	EditText nameEdit, moneyEdit, remarkEdit;
	CostDetailEntity modifyEntity;

	@Override
	protected int getLayoutId() {
		return R.layout.sd_activity_apply_cost_add_avtivity;
	}

	@Override
	protected void initViews() {
		setLeftIcon(R.drawable.folder_back);
		titleText.setText(getString(R.string.cost_list));
		setRightText(getString(R.string.save), new ApplyCostSaveListener(this));

		modifyEntity = (CostDetailEntity) getIntent().getSerializableExtra("modify");
		nameEdit = (EditText) findViewById(R.id.ed_name);
		moneyEdit = (EditText) findViewById(R.id.ed_money);
		// A DecimalInputWatcher bound to this field limits what can be typed as the amount.
		moneyEdit.addTextChangedListener(new DecimalInputWatcher(moneyEdit, 7, 2));
		remarkEdit = (EditText) findViewById(R.id.ed_remark);

		// Only an edit request carries "modify"; without it the three fields keep their layout
		// defaults.
		if(modifyEntity!=null){
			nameEdit.setText(modifyEntity.getGoods());
			moneyEdit.setText(modifyEntity.getMoney());
			remarkEdit.setText(modifyEntity.getRemark());
		}
	}

}
