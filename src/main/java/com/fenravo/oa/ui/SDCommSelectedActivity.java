/*
 * Single-choice picker: the caller passes a title, the options as the init_data string list and an
 * optional preselected value under selected_date. A tap returns the tapped row's position under
 * result_data with RESULT_OK and closes the screen.
 */
package com.fenravo.oa.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**通用的单选列表选择器，一个listview.*/
public class SDCommSelectedActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private BaseListAdapter2<String> selectAdapter;
	
	private ListView listView;
	
	/** 当前提交的是字符串时候的业务数据源*/
	List<String> dataList;	
	
	/** 当前已经选择好的数据源*/
	List<String> selectedList = new ArrayList<String>();	
	
	/** 传入的已选数据*/
	private String selectedDate;
	
	
	@Override
	protected void initViews()
	{
		String title = getIntent().getStringExtra("title");
		setTitleText(title);
		setLeftIcon(R.drawable.folder_back, new CommSelectedCancelListener(this));
		
		dataList =  getIntent().getStringArrayListExtra("init_data");
		selectedDate = getIntent().getStringExtra("selected_date");
		
		if(selectedDate != null)
		{
			selectedList.add(selectedDate);
		}
		
		listView = (ListView)findViewById(R.id.lv);
		// Without init_data no adapter and no click listener are set, so onItemClick can only run
		// when dataList and selectAdapter are both non-null.
		if(dataList != null)
		{
			//注册适配器
			selectAdapter = new CommSelectedAdapter(this, this, dataList, R.layout.comm_selected_lv_item);
			listView.setAdapter(selectAdapter);
			listView.setOnItemClickListener(this);
		}
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.comm_selected_lv_activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
		
		/**当前仅允许单选,故重新添加之前需要移除已选数据.*/
		selectedList.clear();
		selectAdapter.notifyDataSetChanged();
		
		// If the tapped row's box was already checked, nothing is re-added and selectedList stays
		// empty, but the position is still returned; tapping the third row returns 2.
		if(!cb.isChecked())
		{
			cb.setChecked(true);
			selectedList.add(dataList.get(position));
		}
		
		Intent intent = new Intent();
		intent.putExtra("result_data", position);
		setResult(RESULT_OK, intent);
		finish();
	}
}
