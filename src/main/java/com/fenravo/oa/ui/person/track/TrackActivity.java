/*
 * Lets the user filter work tracks by person and date, and shows the results in a two-page pager
 * that holds a list fragment and a map fragment, switched from a bottom menu. initViews builds
 * every view through findViews. The OK button reads the four spinners, joins year, month and day
 * with hyphens, and passes that string with the selected user's id to each fragment's
 * searchTracks. The day list starts empty, and the month spinner's MonthSelectListener is handed
 * this activity.
 */
package com.fenravo.oa.ui.person.track;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.fenravo.oa.R;
import com.fenravo.oa.adapter.BaseListAdapter2;
import com.fenravo.oa.bean.dao.SDUserEntity;
import com.fenravo.oa.ui.base.BaseFragmentActivity;
import com.fenravo.oa.view.BottomMenuView;
import com.fenravo.oa.view.CustomeViewPager;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工作轨迹
 */
public class TrackActivity extends BaseFragmentActivity
{

    private Spinner nameSpinner;
    /**
     * Package-visible, as are dayAdapter, days, viewPager and fragments, so same-package helpers
     * given this activity can read them.
     */
    Spinner yearSpinner;
    private Spinner monthSpinner;
    private Spinner daySpinner;

    // 选择年、月、日的适配器
    private ArrayAdapter<String> yearAdapter;
    private ArrayAdapter<String> monthAdapter;
    ArrayAdapter<String> dayAdapter;
    private Button okButton;

    // 选择名字列表adapter
    private BaseListAdapter2<SDUserEntity> userAdapter;

    CustomeViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * TrackPagerAdapter reads this list for both the page count and the pages, so it must be
     * filled before the adapter is set on viewPager.
     */
    List<Fragment> fragments;

    private BottomMenuView bottomMenu;

    private TrackListFragment trackListFragment;
    private TrackMapFragment trackMapFragment;

    // 年、月、日
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    ArrayList<String> days = new ArrayList<String>();
    private List<SDUserEntity> users = new ArrayList<SDUserEntity>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.sd_me_track_layout;
    }

    @Override
    protected void initViews()
    {
        setTitleText(getString(R.string.worktrack));
        setLeftIcon(R.drawable.folder_back);
        setRightIcon(R.drawable.add, new TrackMenuClickListener(this));
        findViews();
    }

    @SuppressWarnings("unchecked")
    private void findViews()
    {
        nameSpinner = ( Spinner ) findViewById(R.id.spinner_name);
        yearSpinner = ( Spinner ) findViewById(R.id.spinner_year);
        monthSpinner = ( Spinner ) findViewById(R.id.spinner_month);
        daySpinner = ( Spinner ) findViewById(R.id.spinner_day);
        okButton = ( Button ) findViewById(R.id.btn_ok);
        // The OK click is handled by this activity's own onClick override.
        okButton.setOnClickListener(this);

        viewPager = ( CustomeViewPager ) findViewById(R.id.id_viewpager);
        bottomMenu = ( BottomMenuView ) findViewById(R.id.bottom_menu);

        // The list is filled here, before TrackPagerAdapter is set on the pager, because the
        // adapter reads it through getItem and getCount.
        fragments = new ArrayList<Fragment>();
        trackListFragment = new TrackListFragment();
        trackMapFragment = new TrackMapFragment();
        fragments.add(trackListFragment);
        fragments.add(trackMapFragment);

        pagerAdapter = new TrackPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        bottomMenu.setListener(new TrackTabListener(this));

        // 添加姓名
        try
        {
            // If the query throws DbException, the stack trace is printed and users keeps its
            // initial empty list; the current user is still added below.
            users = dbUtils.findAll(com.lidroid.xutils.db.sqlite.g.a(SDUserEntity.class).a(
                    "MANAGER_ID", "=", userId));
        }
        catch ( DbException e1 )
        {
            e1.printStackTrace();
        }
        // 当前用户自己是第一个
        SDUserEntity user = userDao.getUserById(userId);
        // Index 0 puts the current user first, which makes that user the spinner's default
        // selection.
        users.add(0, user);

        userAdapter = new TrackUserAdapter(this, this,
                                           users,
                                           R.layout.spinner_item3);
        nameSpinner.setAdapter(userAdapter);

        Calendar c = Calendar.getInstance();
        // 当前年
        int year = c.get(Calendar.YEAR);

        // Builds 40 years around the current year Y, running from Y-20 to Y+19; setSelection(20)
        // below then picks Y itself.
        for ( int i = 0; i < 40; i++ )
        {
            years.add(( year - 20 + i ) + "");
        }
        yearAdapter = new ArrayAdapter<String>(this,
                                               R.layout.spinner_item3,
                                               R.id.spinner_text,
                                               years);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setSelection(20);

        for ( int i = 1; i <= 12; i++ )
        {
            // Zero-pads months 1 to 9, giving "01" through "12", so the built date string always
            // has a two-digit month.
            months.add(( i < 10 ? "0" + i : i ) + "");
        }
        monthAdapter = new ArrayAdapter<String>(this,
                                                R.layout.spinner_item3,
                                                R.id.spinner_text,
                                                months);
        monthSpinner.setAdapter(monthAdapter);

        // days is still empty at this point, so the day spinner shows nothing until that list is
        // filled and dayAdapter is notified.
        dayAdapter = new ArrayAdapter<String>(this,
                                              R.layout.spinner_item3,
                                              R.id.spinner_text,
                                              days);
        daySpinner.setAdapter(dayAdapter);

        monthSpinner.setOnItemSelectedListener(new MonthSelectListener(this));
    }

    @Override
    public void onClick(View v)
    {
        switch ( v.getId() )
        {
            case R.id.btn_ok :
                // 点击确定，过滤相关数据
                SDUserEntity user = ( SDUserEntity ) nameSpinner.getSelectedItem();
                String year = ( String ) yearSpinner.getSelectedItem();
                String month = ( String ) monthSpinner.getSelectedItem();
                String day = ( String ) daySpinner.getSelectedItem();
                String date = year + "-" + month + "-" + day;
                // 把数据分别传递到fragment中
                trackListFragment.searchTracks(date,
                                               user.getUserId() + "");

                trackMapFragment.searchTracks(date,
                                              user.getUserId() + "");
                break;
        }
    }

}
