/*
 * Callbacks for the two draft-clearing actions, each given the tapped view.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

public interface CleanDraftListener {
    void onCleanItem(View v);
    void onCleanAll(View v);
}
