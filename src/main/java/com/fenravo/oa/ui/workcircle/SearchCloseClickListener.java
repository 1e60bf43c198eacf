/*
 * Closes the search screen when the close view is tapped, without setting a result.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener 
{

    final SuperSearchActivity activity;
    SearchCloseClickListener(SuperSearchActivity activity)
    {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}

}
