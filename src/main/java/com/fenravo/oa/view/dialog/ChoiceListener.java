/*
 * Callbacks for a two-option chooser: first option, second option or cancel, each given the tapped
 * view.
 */
package com.fenravo.oa.view.dialog;

import android.view.View;

public interface ChoiceListener {

    void onFirstChoice(View v);
    void onCancel(View v);
    void onSecondChoice(View v);
}
