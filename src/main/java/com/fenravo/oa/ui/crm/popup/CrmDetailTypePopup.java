/*
 * Drop-down for choosing which kind of CRM detail to show. initView inflates six option rows and
 * routes their clicks to this popup. It also sizes the popup to full width and content height, and
 * makes it focusable and dismissible by an outside touch. onClick reports the tapped row to the
 * OnItemSelectedListener as an index from 0 to 5 and closes the popup; with no listener, a tap
 * only closes it. The last row is hidden, so the layout does not offer index 5.
 */
package com.fenravo.oa.ui.crm.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenravo.oa.R;

public class CrmDetailTypePopup extends PopupWindow
    implements android.view.View.OnClickListener
{

    public CrmDetailTypePopup(Context context, OnItemSelectedListener onitemselectedlistener)
    {
        super(context);
        layall = null;
        layshare = null;
        laylog = null;
        layorder = null;
        layapproval = null;
        laysoldnote = null;
        mContext = context;
        listener = onitemselectedlistener;
        initView();
    }

    protected void dismissPopup()
    {
        dismiss();
    }

    protected void initView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sd_crm_detail_type, null);
        layall = (LinearLayout)view.findViewById(R.id.layall);
        layshare = (LinearLayout)view.findViewById(R.id.layshare);
        laylog = (LinearLayout)view.findViewById(R.id.laylog);
        layorder = (LinearLayout)view.findViewById(R.id.layorder);
        layapproval = (LinearLayout)view.findViewById(R.id.layapproval);
        laysoldnote = (LinearLayout)view.findViewById(R.id.laysoldnote);
        layall.setOnClickListener(this);
        layshare.setOnClickListener(this);
        laylog.setOnClickListener(this);
        layorder.setOnClickListener(this);
        layapproval.setOnClickListener(this);
        laysoldnote.setOnClickListener(this);
        // The row stays wired while hidden, so showing it again needs only a visibility change.
        laysoldnote.setVisibility(View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        // Some older platform versions need a background drawable before an outside touch can
        // dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    @Override
    public void onClick(View view)
    {
        // Without a listener, every tap only closes the popup.
        if(listener == null)
        {
            dismissPopup();
            return;
        }
        // Ids other than the six rows are ignored and leave the popup open.
        switch(view.getId())
        {
        case R.id.layall: 
            listener.onItemSelected(0);
            dismissPopup();
            return;

        case R.id.layshare: 
            listener.onItemSelected(1);
            dismissPopup();
            return;

        case R.id.laylog: 
            listener.onItemSelected(2);
            dismissPopup();
            return;

        case R.id.layorder: 
            listener.onItemSelected(3);
            dismissPopup();
            return;

        case R.id.layapproval: 
            listener.onItemSelected(4);
            dismissPopup();
            return;

        case R.id.laysoldnote: 
            listener.onItemSelected(5);
            dismissPopup();
            return;
        }
    }

    private OnItemSelectedListener listener;
    private Context mContext;
    private LinearLayout layall;
    private LinearLayout layshare;
    private LinearLayout laylog;
    private LinearLayout layorder;
    private LinearLayout layapproval;
    private LinearLayout laysoldnote;
}
