package com.fenravo.oa.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * A month calendar; the platform CalendarView does the drawing and date picking.
 */
public class SDCalendarView extends CalendarView {

    public SDCalendarView(Context context) {
        super(context);
    }

    public SDCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
