package com.fenravo.oa.ui.crm;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.ui.base.BaseActivity;

public abstract class SDCrmFindViewBaseActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    protected LinearLayout findLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    /**
     * The lookup is scoped to the parent, so the same tvId can repeat under different parents. The
     * parent id must exist in the layout.
     */
    protected TextView findTextView(int parent, int tvId) {
        return (TextView) findViewById(parent).findViewById(tvId);
    }

    protected void setTextOf(int parent, int tvId, String s) {
        TextView textView = (TextView) findViewById(parent).findViewById(tvId);
        textView.setText(s);
    }
}
