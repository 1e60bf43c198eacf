/*
 * A confirmation dialog for saving. It builds its view from sd_save_dialog and exposes settable
 * content text and an optional listener. On either button it reports the choice to the listener
 * and then dismisses itself. Its width is fixed at 280 dp, and a custom window animation is
 * applied each time it is shown.
 */
package com.fenravo.oa.ui.workcircle.draft;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.util.DensityUtil;
import com.fenravo.oa.view.dialog.BaseDialog;

/**
 * 保存弹框
 */
public class SaveConfirmDialog extends BaseDialog implements View.OnClickListener {

    private TextView contentText;
    private TextView cancelButton;
    private TextView confirmButton;
    private SaveDialogListener listener;

    public SaveConfirmDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout root's own size params, so the width set
        // below decides the dialog's size.
        View view = LayoutInflater.from(context).inflate(R.layout.sd_save_dialog, null);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setContentView(view);

        // 固定对话框宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.dip2px(context, 280.0F);
        // The changed attributes take effect only once they are written back with setAttributes.
        getWindow().setAttributes(lp);
    }

    public void setListener(SaveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call any time after construction, since the views are bound in the constructor.
     */
    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The listener is called before dismiss. With no listener set, either button just
                // closes the dialog.
                if (listener != null) listener.onCancel();
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The animation is set just before super.show so that it applies to this showing.
        getWindow().setWindowAnimations(R.style.saveDialogWindowAnim);
        super.show();
    }
}
