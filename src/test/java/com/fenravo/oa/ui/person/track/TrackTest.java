/*
 * Robolectric test for location tracks. It records two points through the add screen, with the
 * reported position given in JVM system properties. It then checks the stored rows, the map's
 * markers and line, the list for a picked date, a single point's own map, and the setting for
 * going out and returning. System properties are shared by the whole JVM, so an @After method
 * clears them after each test.
 */
package com.fenravo.oa.ui.person.track;

import static com.fenravo.oa.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.fenravo.oa.AppSession;
import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;
import com.fenravo.oa.bean.dao.SDTrackEntity;
import com.fenravo.oa.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class TrackTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Counts the overlays of the given class among those the map reports. Two markers and one line
     * give 2 for MarkerOptions and 1 for PolylineOptions.
     */
    private static int count(BaiduMap map, Class<?> type) {
        int n = 0;
        for (OverlayOptions o : map.getOverlays()) {
            if (type.isInstance(o)) {
                n++;
            }
        }
        return n;
    }

    /** Records where the location stand-in says I am. */
    private void recordHere(String lat, String lng, String addr) throws Exception {
        // The properties are set before the add screen is built. The wait below then confirms that
        // the screen shows the address given here.
        System.setProperty("location.lat", lat);
        System.setProperty("location.lng", lng);
        System.setProperty("location.addr", addr);
        TrackAddActivity add = Robolectric.buildActivity(TrackAddActivity.class,
                new Intent(app, TrackAddActivity.class)).setup().get();
        TextView address = (TextView) add.findViewById(R.id.tv_location_address);
        waitFor(() -> addr.equals(address.getText().toString()));
        // Upload is clicked only once the address has appeared. A click before any fix is refused,
        // as the start of recordTracksThenListAndMapThem shows.
        add.rightView.getChildAt(0).performClick();
        waitFor(add::isFinishing);
        assertEquals(app.getString(R.string.me_track_location_success), ShadowToast.getTextOfLatestToast());
    }

    /** The location stand-in's setting is JVM-wide: back to its defaults. */
    @After
    public void defaultLocation() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
        System.clearProperty("location.addr");
    }

    @Test
    public void recordTracksThenListAndMapThem() throws Exception {
        AppSession.loginAs("zhangsan");
        String me = AppSession.login.get("userId");

        // No fix yet: the upload is refused.
        TrackAddActivity early = Robolectric.buildActivity(TrackAddActivity.class,
                new Intent(app, TrackAddActivity.class)).create().start().get();
        // The screen is built with create and start only, not resumed, and clicked at once, so no
        // fix has arrived yet.
        early.rightView.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.me_track_location_fail), ShadowToast.getTextOfLatestToast());

        recordHere("39.9087", "116.3975", "北京市东城区东长安街");
        recordHere("39.9990", "116.3260", "北京市海淀区中关村大街");
        List<Map<String, Object>> stored = AppSession.backend.store.findAll("track", "userId", me);
        assertEquals(2, stored.size());
        // The position is stored as longitude then latitude, joined by a comma, with trailing
        // zeros dropped: 39.9990 and 116.3260 become "116.326,39.999".
        assertEquals("116.326,39.999", stored.get(1).get("position"));

        // The CRM tab opens the track screen; the map shows my points joined by a line.
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class,
                new Intent(app, TrackActivity.class)).setup().get();
        BaiduMap map = ((MapView) track.findViewById(R.id.bmapView)).getMap();
        // Markers appear later, so the test waits for two, one per recorded point, before checking
        // for a single joining line.
        waitFor(() -> count(map, MarkerOptions.class) == 2);
        assertEquals(1, count(map, PolylineOptions.class));

        // Today's date picked in the spinners; OK lists both points and redraws the map once.
        Calendar now = Calendar.getInstance();
        ((Spinner) track.findViewById(R.id.spinner_month)).setSelection(now.get(Calendar.MONTH));
        Spinner day = (Spinner) track.findViewById(R.id.spinner_day);
        // Calendar months start at 0, the same as the spinner positions. The day spinner fills
        // after the month is picked, so the test waits for at least 28 days before selecting one.
        waitFor(() -> day.getAdapter().getCount() >= 28);
        // Day positions start at 0, so the 5th of a month is position 4.
        day.setSelection(now.get(Calendar.DAY_OF_MONTH) - 1);
        track.findViewById(R.id.btn_ok).performClick();
        ListView list = (ListView) track.findViewById(R.id.lvXList);
        // Header and footer views are left out of the count, so 2 means exactly the two recorded
        // points.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // After OK the map must again hold one line and two markers. The old overlays are
        // therefore replaced, not added to.
        waitFor(() -> count(map, PolylineOptions.class) == 1 && count(map, MarkerOptions.class) == 2);

        // One point on its own map.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        // Header count plus 1 is the second point, the one recorded second, whose address is
        // checked below.
        Intent one = shadowOf(track).getNextStartedActivity();
        SDTrackEntity entity = (SDTrackEntity) one.getSerializableExtra("trackEntity");
        assertEquals("北京市海淀区中关村大街", entity.getAddress());
        TrackDetilsMapActivity detail = Robolectric.buildActivity(TrackDetilsMapActivity.class, one).setup().get();
        assertEquals(1, count(((MapView) detail.findViewById(R.id.bmapView)).getMap(), MarkerOptions.class));

        // Going out, then returning.
        track.rightView.getChildAt(0).performClick();
        PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView();
        // Menu item 0 stores user_type 1 in the preferences, and item 1 stores 0 again.
        rows.performItemClick(null, 0, 0);
        assertEquals(1, PrefsUtil.get(track, "user_type", 0));
        track.rightView.getChildAt(0).performClick();
        // Each click on the title bar button shows a new popup, so the latest one is fetched again
        // before the second pick.
        popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 0);
        assertEquals(0, PrefsUtil.get(track, "user_type", 0));
    }
}
