/*
 * Dialog with two tappable text views, one to clear a single draft and one to clear all drafts.
 * The dialog handles both clicks itself, picks the action by view id, forwards it to a
 * CleanDraftListener and then closes.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenravo.oa.R;

/**
 * the dialog for cleaning one draft item or all drafts.
 *
 */
public class CleanDraftDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private TextView itemTextView;
    private TextView allTextView;

    /**
     * Set through setCleanListener. While it is null, taps on either option do nothing and the
     * dialog stays open.
     */
    private CleanDraftListener listener;

    public CleanDraftDialog(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sd_clean_draft_dialog_type, null);

        itemTextView = (TextView) v.findViewById(R.id.tv_clean_item);
        allTextView = (TextView) v.findViewById(R.id.tv_clean_all);

        itemTextView.setOnClickListener(this);
        allTextView.setOnClickListener(this);

        setContentView(v);
    }

    public void setCleanListener(CleanDraftListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dismiss call sits inside this check, so a dialog without a listener closes only by
        // other means, such as the back key.
        if (listener!=null){
            switch (v.getId()){
                case R.id.tv_clean_item:
                    listener.onCleanItem(v);
                    break;
                case R.id.tv_clean_all:
                    listener.onCleanAll(v);
                    break;
            }
            dismiss();
        }
    }
}
