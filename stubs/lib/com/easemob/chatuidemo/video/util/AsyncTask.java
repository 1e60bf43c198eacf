// Stand-in for the chat demo's copy of AsyncTask (com.easemob.chatuidemo.video.util.AsyncTask): runs on the platform's AsyncTask.
package com.easemob.chatuidemo.video.util;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
