package com.prisatro.app.tc.drawer.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.map.CityDatabase;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.RecordingTCService;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataLocation;
import com.prisatro.corefacade.tc.TCDataMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Where Play services are installed the chat drawer has a map tab; a city found by the city search is sent as a location; a received location opens in a map. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {
    private final RecordingTCService tc = RecordingTCService.install();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appAsksPlayServicesAgain() {
        // The app asks Play services once per process: an earlier test's answer is not this device's.
        ReflectionHelpers.setStaticField(TangoUtils.class, "mapsChecked", false);
    }

    /** Also for other screens that show maps only where Play services are. */
    public static void installPlayServices(Application app) throws Exception {
        // Play services and the Play Store, signed with the release key the Play-services library checks for.
        Object[] keys = ReflectionHelpers.getStaticField(Class.forName("com.google.android.gms.common.zzh"), "zzx");
        Signature key = new Signature((byte[]) ReflectionHelpers.callInstanceMethod(keys[0], "getBytes"));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 99000000;
            info.signatures = new Signature[] {key};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Its advertising-ID service (asked for by libraries in the background) does not answer here.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(TangoUtils.class, "mapsChecked", false);
        AppServices.setInstance(null);
    }

    @Test
    public void cityFoundByCityOrCountryIsSent() throws Exception {
        installPlayServices(app);
        CityDatabase cities = CityDatabase.getInstance(app);
        cities.insertCity("Paris", "France", "48.85,2.35");
        cities.insertCity("Berlin", "Germany", "52.5,13.4");
        cities.insertCity("Lyon", "France", "45.75,4.85");
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");
        // The map itself (Play services' dynamically loaded maps code) does not run here: with the tab in place, the
        // open drawer finds no Play services to draw it and shows the search alone.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        MapInputController map = RecordingTCService.openTab(activity, MapInputController.class);
        View content = ReflectionHelpers.getField(map, "mContentView");

        AutoCompleteTextView search = content.findViewById(R.id.map_content_search_place);
        search.setText("fran");
        shadowOf(Looper.getMainLooper()).idle();
        search.showDropDown();
        ListView found = ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView();
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 400);
        assertEquals(2, found.getChildCount());
        assertEquals("Lyon, France", ((TextView) found.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        found.performItemClick(found.getChildAt(1), 1, 1);
        content.findViewById(R.id.chat_drawer_send_button).performClick();

        assertEquals("[location conversation-1 48.85 2.35 Paris, France]", tc.calls.toString());
    }

    /** Without Play services (their map renderer, which draws the snapshot bubble, is not here) the bubble shows the place as text. */
    @Test
    public void locationInTheHistoryOpensInAMap() {
        tc.history.add(new TCDataMessage(1, false) {
            @Override public int getType() { return 4; }
            @Override public TCDataLocation getLocationInfo() {
                return new TCDataLocation(1, false) {
                    @Override public String getName() { return "Paris"; }
                    @Override public double getLatitude() { return 48.85; }
                    @Override public double getLongitude() { return 2.35; }
                };
            }
        });
        ConversationDetailActivity activity = RecordingTCService.open("conversation-1");

        ViewGroup bubble = RecordingTCService.history(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble);
        // No address: the place's name stands for it.
        assertEquals("Paris", ((TextView) bubble.getChildAt(0)).getText().toString());
        bubble.performClick();

        assertEquals("https://maps.google.com/maps?q=loc%3A48.85%2C2.35(Paris)", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
