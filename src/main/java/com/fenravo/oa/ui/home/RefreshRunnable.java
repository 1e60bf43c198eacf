package com.fenravo.oa.ui.home;

class RefreshRunnable
    implements Runnable
{

    final GroupLoadRunnable loadTask;

    RefreshRunnable(GroupLoadRunnable grouploadrunnable)
    {
        loadTask = grouploadrunnable;
    }


    @Override
    public void run()
    {
        loadTask.receiver.activity.refreshMessageUi();
    }
}
