/*
 * Opens the shared popup menu from PopupHelper for the fragment's activity, anchored to the tapped
 * add button.
 */
package com.fenravo.oa.ui.crm;

import android.view.View;

import com.fenravo.oa.util.PopupHelper;

/**
 * 添加按钮点击事件监听
 */
class AddButtonClickListener implements View.OnClickListener {
    final CrmFragment fragment;

    AddButtonClickListener(CrmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupHelper.getInstance(fragment.getActivity()).show(v);
    }
}
