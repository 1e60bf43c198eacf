// Stand-in for the chat demo's map screen: a plain screen showing the place it was opened for.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class BaiduMapActivity extends Activity {
    /** Extra: the label of the confirm button. */
    public static final String z = "send_text";
    /** Extra: longitude. */
    public static final String A = "longitude";
    /** Extra: latitude. */
    public static final String B = "latitude";
    /** Extra: whether a place is to be picked. */
    public static final String D = "pick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        Intent intent = getIntent();
        view.setText(intent.getBooleanExtra(D, false) ? "Pick a place"
                : "Place: " + intent.getDoubleExtra(B, 0) + "," + intent.getDoubleExtra(A, 0));
        setContentView(view);
    }
}
