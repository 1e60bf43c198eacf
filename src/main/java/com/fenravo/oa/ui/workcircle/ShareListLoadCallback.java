/*
 * Feeds share-list responses into the share screen for the first load, paging and refresh. Each
 * path returns the server's total to the base list callback, or 0 when the response has no data.
 */
package com.fenravo.oa.ui.workcircle;

import com.fenravo.oa.adapter.SDShareAdapter;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.bean.receiver.SDShareInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 工作圈的列表的回调函数
 *
 */
class ShareListLoadCallback extends BaseListCallback
{
    final ShareActivity activity;
	ShareListLoadCallback(ShareActivity activity, Class clazz)
	{
		super(activity, clazz); 
		this.activity=activity;
	}

	@Override
	protected int onFirstLoad(SDResponseInfo responseInfo) 
	{
		SDShareInfo entity = (SDShareInfo) responseInfo.result;
		if (entity != null && entity.getData() != null)
		{
			activity.replaceShareList(entity);
			// Only the first load creates the adapter. It sets the adapter as both the list
			// adapter and the item click listener, then registers the reply receiver.
			activity.shareAdapter = new SDShareAdapter(activity, activity.shareList, false);
			activity.listView.setOnItemClickListener(activity.shareAdapter);
			activity.listView.setAdapter(activity.shareAdapter);
			activity.registerReplyReceiver();
			return entity.getTotal();
		} 
		else
		{
			return 0;
		}
	}
	
	@Override
	protected int onLoadMore(SDResponseInfo responseInfo) 
	{
		SDShareInfo entity = (SDShareInfo) responseInfo.result;
		if (entity != null && entity.getData() != null) 
		{
			activity.appendShareList(entity);
			return entity.getTotal();
		} 
		else 
		{
			return 0;
		}
	}
	
	@Override
	protected int onRefresh(SDResponseInfo responseInfo) 
	{
		SDShareInfo entity = (SDShareInfo) responseInfo.result;
		if (entity != null && entity.getData() != null) 
		{
			activity.replaceShareList(entity);
			// Refresh replaces the list and reuses the existing adapter. If no first load has
			// built one yet, the data is replaced without a redraw.
			if (activity.shareAdapter != null) 
			{
				activity.shareAdapter.notifyDataSetChanged();
			}
			return entity.getTotal();
		} 
		else 
		{
			return 0;
		}
	}
}
