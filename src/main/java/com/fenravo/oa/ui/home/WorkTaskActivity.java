/*
 * Shows five fixed work-item labels and opens the matching screen when a row is tapped. workTasks
 * gives the row texts to WorkTaskAdapter, and screens holds the screen for each row at the same
 * index, so onItemClick maps a list position straight to a screen class.
 */
package com.fenravo.oa.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.ui.msg.SDAtMeInWorkActivity;
import com.fenravo.oa.ui.msg.SDAtToMeInReplyActivity;
import com.fenravo.oa.ui.msg.SDISendWorkActivity;
import com.fenravo.oa.ui.msg.SDPendingActivity;
import com.fenravo.oa.ui.msg.SDReplyToMyWorkActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作任务: the work-item screens, each row opening its screen.
 */
public class WorkTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The order must match screens, because a tap at position i opens screens[i]. A label added
     * without a matching screen makes that row's tap throw ArrayIndexOutOfBoundsException.
     */
    List<String> workTasks = new ArrayList<String>(Arrays.asList("我的发起", "待办", "@我的", "@我的回复", "回复我的"));

    private final Class[] screens = {SDISendWorkActivity.class, SDPendingActivity.class, SDAtMeInWorkActivity.class,
            SDAtToMeInReplyActivity.class, SDReplyToMyWorkActivity.class};

    @Override
    protected int getLayoutId() {
        return R.layout.home_work_task;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.home_work_task));
        setLeftIcon(R.drawable.msg_back);
        ListView listView = (ListView) findViewById(R.id.home_work_task_list);
        listView.setAdapter(new WorkTaskAdapter(this, this, workTasks, R.layout.home_work_task_item));
        // The activity handles its own row taps in onItemClick.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, screens[position]));
    }
}
