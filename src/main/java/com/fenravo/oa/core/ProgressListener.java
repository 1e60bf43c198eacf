/*
 * Callback for an integer progress value, then completion.
 */
package com.fenravo.oa.core;

public interface ProgressListener {

  public void onProgress(int progress);

  public void onComplete();
}
