/*
 * Alarm dialog for a trip that the user cannot cancel. It shows a title, the current time with its
 * weekday, and a message. Three listeners handle its actions: OK only dismisses; close-remind
 * dismisses and navigates through ActivityNavigator; a tap on the body opens targetClassName
 * directly with the trip id. The context, tripId and targetClassName fields are package-private so
 * those listeners can read them.
 */
package com.fenravo.oa.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TripAlarmDialog extends BaseDialog {

    Context context;
    long tripId;
    /**
     * Fully qualified class name taken from the fullName argument; AlarmOpenClickListener loads it
     * with Class.forName.
     */
    String targetClassName;
    private String title;
    private String content;

    public TripAlarmDialog(Context context, String title, String content,
                           long tripId,String fullName) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.targetClassName=fullName;
        this.tripId = tripId;
        // The back key cannot dismiss the dialog; only its listeners close it.
        setCancelable(false);
        setupView();
    }

    private void setupView() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.sd_trip_alerm_dialog_layout, null);
        TextView titleView = (TextView) v.findViewById(R.id.tv_trip_alerm_title);
        titleView.setText(title);
        TextView timeView = (TextView) v.findViewById(R.id.tv_trip_alerm_time);
        // Shows the moment of construction as "yyyy-MM-dd HH:mm (weekday)". The weekday comes from
        // DateUtil, given the date part before the space.
        timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + " ("
                + DateUtil.getWeekDay(context, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).split(" ")[0])
                + ")");
        TextView contentView = (TextView) v.findViewById(R.id.tv_trip_alerm_content);
        contentView.setText(content);
        Button btnOpen = (Button) v.findViewById(R.id.btn_ok);
        btnOpen.setOnClickListener(new AlarmOkClickListener(this));
        Button btnCloseAlarm = (Button) v.findViewById(R.id.btn_close_remind);
        btnCloseAlarm.setOnClickListener(new AlarmCloseClickListener(this));
        LinearLayout parentLayout = (LinearLayout) v.findViewById(R.id.ll_trip_alerm_layout);
        parentLayout.setOnClickListener(new AlarmOpenClickListener(this));
        setContentView(v);
    }

}
