/*
 * Base for the dialogs in this package; its one constructor applies the no_title_dialog_style
 * theme.
 */
package com.fenravo.oa.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fenravo.oa.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.no_title_dialog_style);
    }

}
