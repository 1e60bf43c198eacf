/*
 * Starts a search when the keyboard's search action fires.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener 
{

    final SuperSearchActivity activity;
    
    SearchEditorActionListener(SuperSearchActivity activity)
    {
		this.activity=activity;
		
	}
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true only for IME_ACTION_SEARCH consumes that action. Any other action returns
		// false and gets the editor's default handling.
		boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        	activity.search();
            ret = true;
        }
        return ret;
	}

}
