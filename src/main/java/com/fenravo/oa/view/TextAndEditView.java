/*
 * Builds, in code, a horizontal row of a label, a weighted input and a hidden add icon, filling
 * the label and hint from the android:text and android:hint attributes of the layout tag. Most
 * public methods pass straight through to the inner EditText. The add icon shows only while it has
 * a click listener, and showReadOnly and showEditable switch between locked and editable states
 * while keeping that rule. setOnClickListener on the row rewires the input so taps on it count as
 * taps on the row.
 */
package com.fenravo.oa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: a label ("tips", from android:text), an input (hint from android:hint) and an add
 * button that shows only once a listener is set for it. A click listener set on the row makes the
 * input a picker field: it takes no typing and a tap on it runs the listener.
 */
public class TextAndEditView extends LinearLayout {

    private final TextView tipsText;
    private final EditText inputEdit;
    private final ImageView addButton;

    public TextAndEditView(Context context) {
        this(context, null);
    }

    public TextAndEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tipsText = new TextView(context);
        inputEdit = new EditText(context);
        addButton = new ImageView(context);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setVisibility(GONE);
        if (attrs != null) {
            // Indexes in the TypedArray follow this array: 0 is text and 1 is hint; an attribute
            // left out gives null, which leaves the label or hint empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            tipsText.setText(a.getText(0));
            inputEdit.setHint(a.getText(1));
            // The TypedArray must be recycled once read.
            a.recycle();
        }
        addView(tipsText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the input take all the space the label and icon leave.
        addView(inputEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getContent() {
        return inputEdit.getText().toString();
    }

    public EditText getEtInputContent() {
        return inputEdit;
    }

    public void setValue(CharSequence value) {
        inputEdit.setText(value);
    }

    public void setSpannable(CharSequence text) {
        inputEdit.setText(text);
    }

    public void setTips(String tips) {
        tipsText.setText(tips);
    }

    public void setLenthFilter(int maxLength) {
        // Replaces any filters already on the input rather than adding to them.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void addTextWatcher(TextWatcher watcher) {
        inputEdit.addTextChangedListener(watcher);
    }

    public void setAddCustomerLinstener(OnClickListener listener) {
        addButton.setOnClickListener(listener);
        // Passing null removes the listener and hides the icon again.
        addButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** The input keeps its text but takes no changes, and the add button is hidden. */
    public void showReadOnly() {
        inputEdit.setEnabled(false);
        addButton.setVisibility(GONE);
    }

    public void showEditable() {
        inputEdit.setEnabled(true);
        // Shows the icon again only if a listener was set through setAddCustomerLinstener.
        addButton.setVisibility(addButton.hasOnClickListeners() ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded by hand because disabling a LinearLayout does not disable its children.
        inputEdit.setEnabled(enabled);
        addButton.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // With a listener the input cannot take focus, so no keyboard opens and a tap goes to the
        // click listener; passing null restores normal typing.
        inputEdit.setFocusable(listener == null);
        inputEdit.setFocusableInTouchMode(listener == null);
        inputEdit.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the tap to the row, so the row's listener receives the row rather than
                // the EditText as its view.
                performClick();
            }
        });
    }
}
