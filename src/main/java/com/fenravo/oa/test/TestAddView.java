/*
 * Test screen that inflates test_add_view and hooks an AddImageListener onto its add_view, so each
 * add-click there inserts another image.
 */
package com.fenravo.oa.test;

import android.app.Activity;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.view.addview.AddViewForRelativeLayout;

public class TestAddView extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_add_view);
		AddViewForRelativeLayout addViewForRelativeLayout = (AddViewForRelativeLayout) findViewById(R.id.add_view);

		addViewForRelativeLayout.setAddViewOnClickListener(new AddImageListener(this));
	}

}
