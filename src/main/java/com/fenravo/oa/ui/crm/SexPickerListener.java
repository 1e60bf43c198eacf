/*
 * Callbacks from SexPickerPopup for cancel and for confirming a chosen label.
 */
package com.fenravo.oa.ui.crm;

public interface SexPickerListener {
    public abstract void onCancel();

    public abstract void onConfirm(String s);
}
