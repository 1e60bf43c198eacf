/*
 * AsyncTask that passes the activity's currentMessage to an easemob call on a background thread
 * and does nothing afterwards. The framework overrides doInBackground and onPostExecute simply
 * forward to runInBackground and onPostExecuteFinished.
 */
package com.fenravo.oa.ui.home;

import android.os.AsyncTask;

class LeaveMeetingTask extends AsyncTask<Void, Void, Void> {

    LeaveMeetingTask(MeetingActivity activity) {
        this.activity = activity;
    }

    final MeetingActivity activity;
    /**
     * currentMessage is read when the task runs, not when the task is built.
     */
    protected Void runInBackground(Void... params) {
        com.easemob.chat.g.b().k(activity.currentMessage);
        return null;
    }

    protected void onPostExecuteFinished(Void result) {
        super.onPostExecute(result);

    }
    @Override
    protected Void doInBackground(Void... voids) {
        return runInBackground((Void[]) voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onPostExecuteFinished((Void) aVoid);
    }
}
