/*
 * Base class for CRM form screens. initViews lays a LoadingView over the form, and three helpers
 * look up views by id; the two-id helpers first find a parent row and then search inside it.
 */
package com.fenravo.oa.ui.crm;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.view.LoadingView;

public abstract class SDCrmFindViewBaseActivity extends BaseActivity {
    /** The load state over the form (the customer form shows it when its detail fails to load). */
    public LoadingView loadingView;

    @Override
    protected void initViews() {
        // The view is appended as the last child of the base_content container.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(R.id.base_content)).addView(loadingView);
    }

    protected LinearLayout findLinearLayout(int id) {
        return (LinearLayout) findViewById(id);
    }

    /**
     * If the parent id is missing from the layout, the lookup inside it throws a
     * NullPointerException.
     */
    protected TextView findTextView(int parent, int tvId) {
        return (TextView) findViewById(parent).findViewById(tvId);
    }

    protected void setTextOf(int parent, int tvId, String s) {
        TextView textView = (TextView) findViewById(parent).findViewById(tvId);
        textView.setText(s);
    }
}
