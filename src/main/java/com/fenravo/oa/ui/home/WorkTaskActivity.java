package com.fenravo.oa.ui.home;

import android.widget.ListView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作任务: the work-task list (WorkTaskAdapter's rows show their layout only).
 */
public class WorkTaskActivity extends BaseActivity {

    List<String> workTasks = new ArrayList<String>();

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
    }
}
