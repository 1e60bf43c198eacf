/*
 * Shows a pull-to-refresh XListView of placeholder strings and opens a bottom action dialog when
 * any row is tapped. Refresh and load-more each post a task to this fragment's Handler that runs
 * after 2000 ms. The task calls fillItems, notifies the adapter and then calls finishRefreshing.
 * items is the same list object the adapter was given, so growing it is what the notify call
 * shows. initViews must run before those tasks, since it creates items, the list view and the
 * adapter.
 */
package com.fenravo.oa.ui.person;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.util.DateUtil;
import com.fenravo.oa.view.dialog.ListDialog;
import com.fenravo.oa.view.dialog.ListDialogListener;
import com.fenravo.oa.view.xlistview.XListView;
import com.fenravo.oa.view.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class InteractionFragment extends BaseFragment implements AdapterView.OnItemClickListener, ListDialogListener, XListViewListener
{
    private XListView listView;
    BaseListAdapter2<String> adapter;
    private List<String> items;
    private ListDialog menuDialog;

    private Handler handler = new Handler();

    final void fillItems()
    {
        // Appends the strings "0" through "9" on every call and never clears the list, so after
        // the first fill and one refresh it holds 20 strings.
        for ( int i = 0; i < 10; i++ )
        {
            items.add(String.valueOf(i));
        }
    }

    final void finishRefreshing()
    {
        // Stops both indicators whichever gesture started the load, since refresh and load-more
        // share this method.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.formatNow("MM-dd HH:mm").toString());
    }

    @Override
    protected void initViews(View v)
    {
        listView = ( XListView ) v.findViewById(R.id.lv);
        // Created before fillItems and before the adapter, which is handed this same list.
        items = new ArrayList<String>();
        fillItems();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setRefreshTime(DateUtil.formatNow("MM-dd HH:mm")
                                        .toString());
        adapter = new InteractionListAdapter2(this, getActivity(), items, R.layout.sd_person_interaction_fragment_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Dialog positions follow this array order, 0 for 设置提醒 through 4 for 删除.
        menuDialog = new ListDialog(getActivity(), new String[]{
                "设置提醒", "查看原文", "标记为未完成", "编辑", "删除"
        }, this);
        // The item at index 4, 删除, is colored red by reaching into the dialog's item text views.
        menuDialog.getTitleView()
                  .setText("请选择要执行的操作");
        ( ( TextView ) menuDialog.getItemTextViews()
                    .get(4) ).setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void onItemClicked(View dialog, View item, int position, long itemId)
    {
        // Every branch, default included, only breaks, so a choice here changes neither items nor
        // the list.
        switch ( position )
        {
            case 0 :
                break;
            case 1 :
                break;
            case 2 :
                break;
            case 3 :
                break;
            case 4 :
                break;
            case 5 :
                break;
            case 6 :
                break;
            default :
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        // Defers the reload by 2000 ms on this fragment's Handler; the task then appends ten more
        // strings instead of replacing the list.
        handler.postDelayed(new InteractionRefreshTask(this), 2000);
    }

    @Override
    public void clickCancelListener(View view)
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_person_interaction_finish_fragment;
    }

    @Override
    public void onLoadMore()
    {
        handler.postDelayed(new InteractionLoadMoreTask(this), 2000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Every row opens the same dialog, and the tapped position is not recorded anywhere.
        menuDialog.showAtBottom();
    }
}
