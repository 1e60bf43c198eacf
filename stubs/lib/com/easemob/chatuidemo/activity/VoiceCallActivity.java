// Stand-in for the chat demo's voice call screen: a plain screen naming the user it was opened for.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class VoiceCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        Intent intent = getIntent();
        view.setText((intent.getBooleanExtra("isComingCall", false) ? "Call from: " : "Calling: ")
                + intent.getStringExtra("username"));
        setContentView(view);
    }
}
