// Stand-in for the chat demo's chat screen: a plain screen naming the user or group it was opened for.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    /** Opens the chat with a user. */
    public static void a(Context context, String userId) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("groupId");
        view.setText(groupId != null ? "Group chat: " + groupId : "Chat: " + intent.getStringExtra("userId"));
        setContentView(view);
    }
}
