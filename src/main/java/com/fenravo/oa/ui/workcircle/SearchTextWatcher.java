/*
 * Reacts to each text change in one of two modes, chosen by the constructor used. With a history
 * screen it only refreshes suggestions. Otherwise it switches the search screen between results
 * and tips and starts or resets its throttler.
 */
package com.fenravo.oa.ui.workcircle;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher 
{

    final SuperSearchActivity activity;
    SearchActivity historyActivity;
    SearchTextWatcher(SuperSearchActivity activity)
    {
		this.activity=activity;
	}

    /** The search history screen: each keystroke updates its suggestions. */
    SearchTextWatcher(SearchActivity historyActivity)
    {
		this.activity=null;
		this.historyActivity=historyActivity;
	}
    
    
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// History mode must return early, because activity is null in that mode.
		if (historyActivity != null) {
			historyActivity.updateSuggestions(s);
			return;
		}
		// The length is read from queryEdit, not from s. A non-empty query starts the throttler if
		// none is pending, or resets it if one already is.
		if (activity.queryEdit.getText().length() > 0) 
		{
			activity.showResult();
			if (!activity.throttler.isPending())
			{
				activity.throttler.start();
			} else 
			{
				activity.throttler.reset();
			}
		} 
		else
		{
			activity.showTips();
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable s) {}

	
}
