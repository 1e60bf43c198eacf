/*
 * Bottom popup with one wheel that offers the names of the "sex" dictionary entries stored
 * locally. It inflates its layout and fills the wheel in init, starting at the first item. Cancel
 * closes the popup and then notifies the listener. Confirm notifies with the current wheel label
 * and then closes. Every y offset given to showAtLocation is replaced by the navigation bar
 * height.
 */
package com.fenravo.oa.ui.crm;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.SDDictionaryEntity;
import com.fenravo.oa.dao.DictionaryDao;
import com.fenravo.oa.util.ScreenUtils;
import com.fenravo.oa.view.wheel.ArrayWheelAdapter;
import com.fenravo.oa.view.wheel.OnWheelChangedListener;
import com.fenravo.oa.view.wheel.OnWheelScrollListener;
import com.fenravo.oa.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SexPickerPopup extends PopupWindow
        implements android.view.View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    public SexPickerPopup(Context context, SexPickerListener sexPickerListener) {
        super(context);
        // context and listener must be set before init, because init inflates the layout and reads
        // the dictionary through context.
        this.context = context;
        listener = sexPickerListener;
        init();
    }

    /**
     * Names keep the order the DAO returns. When no entries exist, the list is empty, so the wheel
     * shows nothing and confirm only closes.
     */
    private List<String> loadSexItems() {
        DictionaryDao dictionaryDao = new DictionaryDao(context);
        List<SDDictionaryEntity> list = dictionaryDao.findDictionariesByCode("sex");
        List<String> it = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                it.add(list.get(i).getdictName());
            }
        }
        return it;
    }

    protected void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.sd_sex_picker, null);
        container = (LinearLayout) view.findViewById(R.id.sex_picker_container);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        container.setVisibility(View.VISIBLE);
        if (container == null)
            return;
        confirmButton = (Button) view.findViewById(R.id.bt_confirm);
        cancelButton = (Button) view.findViewById(R.id.bt_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        wheelView = (WheelView) view.findViewById(R.id.sex);
        // The wheel shows three rows, stops at both ends instead of wrapping, and starts at index
        // 0.
        wheelView.setVisibleItems(3);
        wheelView.setCyclic(false);
        wheelView.addChangingListener(this);
        // items and the wheel adapter come from the same list, so wheel positions index items
        // directly.
        items = loadSexItems();
        wheelView.setAdapter(new ArrayWheelAdapter<>(items.toArray(new String[items.size()])));
        wheelView.setCurrentItem(0);
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    @Override
    public void onScrollingStarted(WheelView wheelview) {
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
    }

    public void setTitle(String s) {
        titleView.setText(s);
    }

    protected void close() {
        dismiss();
    }

    @Override
    public void onScrollingFinished(WheelView wheelview) {
        switch (wheelview.getId()) {
            case R.id.year:
                String s = (String) items.get(wheelview.getCurrentItem());
            default:
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener, every button just closes the popup.
        if (listener == null) {
            close();
            return;
        }
        switch (view.getId()) {
            case R.id.bt_cancel:
                close();
                listener.onCancel();
                break;
            case R.id.bt_confirm:
                // When the wheel is empty, confirm closes without calling onConfirm, since there
                // is no label to report.
                if (items.isEmpty()) {
                    close();
                    break;
                }
                // The label is read before close and sent to the listener, and the popup is
                // dismissed afterwards.
                String s = (String) items.get(wheelView.getCurrentItem());
                listener.onConfirm(s);
                close();
        }
    }

    @Override
    public void showAtLocation(View view, int i, int j, int k) {
        // The caller's y offset is ignored; ScreenUtils.getNavigationBarHeight supplies it instead.
        super.showAtLocation(view, i, j, ScreenUtils.getNavigationBarHeight(context));
    }

    /**
     * Holds the labels in wheel order; it is filled once in init and not changed afterwards.
     */
    private List<String> items;
    private Button cancelButton;
    private Button confirmButton;
    private Context context;
    private SexPickerListener listener;
    private LinearLayout container;
    private TextView titleView;
    private WheelView wheelView;

}
