package com.fenravo.oa.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The loading state over a page's content: "加载中…" while a page loads, "加载失败" when it
 * failed, and gone once the content is shown.
 */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void show() {
        setText("加载中…");
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showError() {
        setText("加载失败");
        setVisibility(VISIBLE);
    }
}
