/*
 * Each helper does nothing when given a null view.
 */
package com.fenravo.oa.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows, hides and enables views.
 */
public class ViewUtil {

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        if (visible) show(view); else hide(view);
    }

    /** Enables or disables the view and everything inside it. */
    public static void setEnabled(View view, boolean enabled) {
        // Null children are skipped the same way during recursion.
        if (view == null) return;
        view.setEnabled(enabled);
        // Recursion walks the whole subtree, so nested children at any depth follow the container.
        // Enabling also re-enables descendants that were disabled on their own before.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
