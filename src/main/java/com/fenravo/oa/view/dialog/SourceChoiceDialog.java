/*
 * Bottom-docked list dialog built with dialogType 1. It acts as its own ListDialogListener and
 * turns taps on rows 0 and 1 into ChoiceListener's first and second choice. The ListDialog
 * constructor has already built the rows by the time this class's setupView sets the title and
 * installs itself. Because of that, ListDialog dismisses after every row and cancel tap, even when
 * no ChoiceListener is set.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * 选择获取方式的对话框
 *
 */
public class SourceChoiceDialog extends ListDialog implements ListDialogListener {

    private Window window;
    private ChoiceListener listener2;

    public SourceChoiceDialog(Context context, String[] items){
        super(context ,items, 1);
        setupView();
    }

    private void setupView(){
        setTitle("请选择获取方式");
        window =getWindow();
        setListener(this);
    }

    public void setChoiceListener(ChoiceListener listener){
        this.listener2 = listener;
    }

    @Override
    public void onItemClicked(View container, View itemView, int position, long id) {
        if (listener2!=null){
            // Rows beyond index 1 are ignored.
            switch (position){
                case 0:
                    listener2.onFirstChoice(itemView);
                    break;

                case 1:
                    listener2.onSecondChoice(itemView);
                    break;
            }
        }
    }

    @Override
    public void clickCancelListener(View v) {
        if (listener2!=null){
            listener2.onCancel(v);
        }
    }

    @Override
    public void show() {
        // Gravity is applied again on each show, so the dialog sits at the bottom.
        window.setGravity(Gravity.BOTTOM);
        super.show();
    }
}
