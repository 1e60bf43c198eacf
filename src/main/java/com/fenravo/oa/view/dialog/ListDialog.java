/*
 * List dialog that inflates one of two layouts by dialogType, adds one row per string in items,
 * and sends row and cancel taps to a ListDialogListener. setupView runs at the end of every
 * constructor, so items, dialogType and redCounts must be set before it. Constructors without a
 * type leave it at 0. Each row gets its own ListItemClickListener holding its index, which reads
 * the package-private listener and contentLayout fields. The row TextViews are collected in order
 * and exposed so callers can restyle them.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以添加多行item的列表对话框，为此list对话框基类
 */
public class ListDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    /**
     * Package-private so ListItemClickListener can read it. It may be null or replaced later
     * through setListener, and taps read it at tap time.
     */
    ListDialogListener listener;

    private String[] items;
    /**
     * 0 selects sd_style1_dialog and 1 selects sd_style2_dialog; any other value throws a
     * RuntimeException during construction.
     */
    private int dialogType;
    /**
     * Optional badge counts indexed like items; when given, the array must be at least as long as
     * items.
     */
    private int[] redCounts;

    protected TextView titleView;
    /**
     * Parent of the item rows, passed to onItemClicked as the container view.
     */
    LinearLayout contentLayout;
    private LinearLayout cancelLayout;

    private List<TextView> itemTextViews = new ArrayList<TextView>();

    public ListDialog(Context context, String[] items) {
        super(context);
        this.context = context;
        this.items = items;
        setupView();
    }

    public ListDialog(Context context, String[] items, int dialogType) {
        super(context);
        this.context = context;
        this.items = items;
        this.dialogType = dialogType;
        setupView();
    }

    public ListDialog(Context context, String[] items, int dialogType, ListDialogListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.dialogType = dialogType;
        this.listener = listener;
        setupView();
    }

    public ListDialog(Context context, String[] items, ListDialogListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
        setupView();
    }

    public ListDialog(Context context, String[] items, int[] redCounts, int dialogType, ListDialogListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.redCounts = redCounts;
        this.dialogType = dialogType;
        this.listener = listener;
        setupView();
    }

    private void setupView() {

        View contentView;

        if (dialogType == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.sd_style1_dialog, null);
        } else if (dialogType == 1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.sd_style2_dialog, null);
        } else {
            throw new RuntimeException("dialogType not find");
        }

        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        cancelLayout.setOnClickListener(this);
        //动态增加数据
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {

                LayoutInflater inflater = LayoutInflater.from(context);
                View itemView = inflater.inflate(R.layout.sd_style1_dialog_item, null);
                TextView textView = (TextView) itemView.findViewById(R.id.tv);

                TextView tvRedIcon = (TextView) itemView.findViewById(R.id.tv_red_icon);
                // A count above 0 shows the badge with that number, and 0 or less hides it.
                // Without a counts array, the badge keeps its visibility from the layout.
                if (redCounts != null) {
                    int redCount = redCounts[i];
                    if (redCount > 0) {
                        tvRedIcon.setVisibility(View.VISIBLE);
                        tvRedIcon.setText(String.valueOf(redCount));
                    } else {
                        tvRedIcon.setVisibility(View.GONE);
                    }
                }

                itemTextViews.add(textView);
                textView.setText(items[i]);
                // Type 1 forces black item text.
                if (dialogType == 1) {
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                }
                // The loop index is captured per row, so the callback reports which row was
                // tapped.
                itemView.setOnClickListener(new ListItemClickListener(this, itemView, i));
                contentLayout.addView(itemView);
            }
        }
        setContentView(contentView);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setListener(ListDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the window attributes' width to 70% of the screen width (1080 px gives 756), docks the
     * dialog at the bottom, then shows it.
     */
    public void showAtBottom() {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (ScreenUtils.getScreenWidth(context) * 0.7);

        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    public List<TextView> getItemTextViews() {
        return itemTextViews;
    }


    /**
     * Only the cancel row is handled here. Without a listener, a cancel tap neither notifies
     * anyone nor closes the dialog.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_cancel:
                if (listener != null) {
                    listener.clickCancelListener(view);
                    dismiss();
                }
                break;
        }
    }

}
