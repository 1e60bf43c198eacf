/*
 * Builds the CRM tab: it sets the title, adds an icon that opens the popup menu, refreshes the
 * unread state and turns three tiles into shortcuts. Each tile tap reaches onClick, which picks
 * the target activity by view id (attendance, trips or customer tracking) and starts it.
 */
package com.fenravo.oa.ui.crm;

import android.content.Intent;
import android.view.View;

import com.fenravo.oa.R;
import com.fenravo.oa.dao.UnreadDao;
import com.fenravo.oa.ui.base.BaseFragment;
import com.fenravo.oa.ui.person.AttendanceActivity;
import com.fenravo.oa.ui.person.track.TrackActivity;
import com.fenravo.oa.ui.person.trip.TripMainActivity;
import com.superdata.marketing.view.percent.PercentLinearLayout;

public class CrmFragment extends BaseFragment {
    private PercentLinearLayout attendanceLayout;
    private PercentLinearLayout scheduleLayout;
    private PercentLinearLayout trackLayout;
    private UnreadDao dao;


    @Override
    protected void initViews(View view) {
        // The dao is set before refreshUnread runs.
        dao = new UnreadDao(getActivity());
        refreshUnread();

        setTitleText(getString(R.string.str_crm));
        setRightIcon(R.drawable.add, new AddButtonClickListener(this));

        // These three ids must be PercentLinearLayout views in sd_crm_list2, or the casts fail.
        attendanceLayout = (PercentLinearLayout) view.findViewById(R.id.attendance);
        scheduleLayout = (PercentLinearLayout) view.findViewById(R.id.schedule);
        trackLayout = (PercentLinearLayout) view.findViewById(R.id.track);

        // The fragment itself is the listener, so taps arrive in onClick below.
        attendanceLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        trackLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_crm_list2;
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the view id decides the target screen.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.attendance://考勤
                intent.setClass(getActivity(), AttendanceActivity.class);
                break;
            case R.id.schedule://日程
                intent.setClass(getActivity(), TripMainActivity.class);
                break;
            case R.id.track://客户跟踪
                intent.setClass(getActivity(), TrackActivity.class);
                break;

        }
        getActivity().startActivity(intent);
    }
}
