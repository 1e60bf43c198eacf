/*
 * Fills the document list adapter from paged responses whose result is an AllmyInfo, and returns a
 * total count to BaseListCallback after each load. First load and refresh replace the adapter
 * contents, while load-more appends to them. All three paths touch the adapter only when the data
 * list is non-null.
 */
package com.fenravo.oa.ui.person;

import com.fenravo.oa.bean.receiver.AllmyInfo;
import com.fenravo.oa.bean.receiver.SDResponseInfo;
import com.fenravo.oa.ui.base.BaseListCallback;

/**
 * 加载文档的数据回调
 */
class DocumentLoadCallback extends BaseListCallback
{
    final Document2Activity activity;

    DocumentLoadCallback(Document2Activity activity, Class c)
    {
        super(activity, c);
        this.activity = activity;
    }

    @Override
    protected int onFirstLoad(SDResponseInfo responseInfo)
    {
        // Stays 0 unless the page has at least one item, so an empty or null data list reports a
        // total of zero whatever getTotal holds.
        int totalResult = 0;
        AllmyInfo myInfos = ( AllmyInfo ) responseInfo.result;
        if ( myInfos.getData() != null )
        {
            // Clearing before addAll makes the new page replace the old rows instead of following
            // them.
            activity.adapter.clear();
            activity.adapter.addAll(myInfos.getData());
            activity.adapter.notifyDataSetChanged();
        }

        if ( myInfos.getData() != null && myInfos.getData().size()>0 )
        {
            totalResult = myInfos.getTotal();
        }
        return totalResult;
    }

    @Override
    protected int onLoadMore(SDResponseInfo responseInfo)
    {
        AllmyInfo myInfos = ( AllmyInfo ) responseInfo.result;
        if ( myInfos.getData() != null )
        {
            activity.adapter.addAll(myInfos.getData());
            activity.adapter.notifyDataSetChanged();
        }
        // Unlike the first-load and refresh paths, this returns getTotal even when the page is
        // null or empty.
        return myInfos.getTotal();
    }

    @Override
    protected int onRefresh(SDResponseInfo responseInfo)
    {
        // Follows the same rules as onFirstLoad: a non-null page replaces the contents, and the
        // total is returned only if the page has items.
        int totalResult = 0;
        AllmyInfo myInfos = ( AllmyInfo ) responseInfo.result;
        if ( myInfos.getData() != null )
        {
            activity.adapter.clear();
            activity.adapter.addAll(myInfos.getData());
            activity.adapter.notifyDataSetChanged();
        }
        if ( myInfos.getData() != null && myInfos.getData().size()>0 )
        {
            totalResult = myInfos.getTotal();
        }
        return totalResult;
    }
}
