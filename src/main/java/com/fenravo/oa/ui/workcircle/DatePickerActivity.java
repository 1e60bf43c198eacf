/*
 * Abstract wheel date picker. Subclasses fill the year, month, day and option wheels. Confirm
 * turns the wheel positions into a date plus the chosen option, hands them to onDateSelected, then
 * hides the wheels. Cancel hides them first and then calls onDialogCancel.
 */
package com.fenravo.oa.ui.workcircle;

import android.view.View;
import android.widget.LinearLayout;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.wheel.OnWheelChangedListener;
import com.fenravo.oa.view.wheel.OnWheelScrollListener;
import com.fenravo.oa.view.wheel.WheelView;

import java.util.Calendar;
import java.util.List;

@Deprecated
public abstract class DatePickerActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    /**
     * The year shown at year-wheel index 100.
     */
    protected int startYear;
    /**
     * 滚轮布局
     */
    protected LinearLayout wheelContainer;
    protected WheelView yearWheel, monthWheel, dayWheel, optionWheel;

    protected List<String> options;

    protected Calendar calendar = Calendar.getInstance();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_cancel:
                hideWheel();
                onDialogCancel();
                break;
            case R.id.bt_confirm:
                // The year index is offset by 100, so index 100 gives startYear and index 97 gives
                // startYear - 3. Month and day indices are zero-based, so index 0 gives 1. options
                // must have an entry at the option wheel's current index.
                onDateSelected(startYear + yearWheel.getCurrentItem() - 100,
                        monthWheel.getCurrentItem() + 1,
                        dayWheel.getCurrentItem() + 1,
                        options.get(optionWheel.getCurrentItem()));
                hideWheel();
                break;
        }
    }

    /**
     * 隐藏滚轮布局
     */
    protected void hideWheel() {
        // Does nothing when the container is missing or already hidden.
        if (wheelContainer != null && wheelContainer.getVisibility() == View.VISIBLE) {
            wheelContainer.setVisibility(View.GONE);
        }
    }

    public abstract void onDateSelected(int year, int month, int day, String days);

    public abstract void onDialogCancel();
}
