/*
 * Test screen that shows test_caclendar_view and looks up its calendar_view; the cast throws
 * ClassCastException if that view is not an SDCalendarView.
 */
package com.fenravo.oa.test;

import android.app.Activity;
import android.os.Bundle;

import com.fenravo.oa.R;
import com.fenravo.oa.view.calendarview.SDCalendarView;

public class TestCaclendarViewActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_caclendar_view);
		SDCalendarView calendarView = (SDCalendarView) findViewById(R.id.calendar_view);
		
	}
	

}
