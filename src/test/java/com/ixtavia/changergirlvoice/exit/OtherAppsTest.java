/*
 * Robolectric tests of SettingActivity, reached the way the app reaches it. Before each test the
 * start screen is built and the SettingService intent it started is run by hand, which fills the
 * shared other-apps list from resources. After each test the list is cleared, because it is static
 * and would otherwise carry entries into the next test. The tests cover the online lists, the
 * offline dialog, the exit menu opened by back on the start screen, and back on the recorder.
 */
package com.ixtavia.changergirlvoice.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.changergirlvoice.DefaultActivity;
import com.ixtavia.changergirlvoice.R;
import com.ixtavia.changergirlvoice.activity.MainActivity;
import com.ixtavia.changergirlvoice.exit.services.Common;
import com.ixtavia.changergirlvoice.exit.services.SettingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The other-apps screen and the exit menu, reached from the start screen as the app does. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    private DefaultActivity start;

    @Before
    public void startScreenLoadsTheOtherApps() {
        start = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        // Robolectric records startService instead of running the service, so the recorded intent
        // is fetched here.
        Intent service = shadowOf(start).getNextStartedService();
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, which fills the
        // list.
        Robolectric.buildService(SettingService.class, service).create().startCommand(0, 1);
    }

    @After
    public void clearTheSharedList() {
        // Clearing lets SettingService's isEmpty check fill the list again in the next test.
        Common.commonAllAppsArrayList.clear();
    }

    /**
     * Builds SettingActivity with the given intent and runs it up to resume.
     */
    private SettingActivity open(Intent intent) {
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void onlineBothListsShowTheAppsAndOpenTheirStorePages() {
        // Follows the app's path: Start opens the recorder, which opens the voices screen at
        // creation; that intent is popped before more-apps is clicked.
        start.findViewById(R.id.btnStart).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.btndiscover).performClick();
        SettingActivity activity = open(shadowOf(main).getNextStartedActivity());

        // The start screen is finishing once SettingActivity opens, closed through the static
        // DefaultActivity.activity reference.
        assertTrue(start.isFinishing());
        // The horizontal list and the all-apps list show the same entries, so both first rows must
        // open the same store page.
        for (int list : new int[]{R.id.horizontal_recycler_view, R.id.AllApps_recycler_view}) {
            // getChildAt(0) has a row only because setup has already laid out the recycler views.
            View row = ((RecyclerView) activity.findViewById(list)).getChildAt(0);
            assertEquals("Location Tracker", ((TextView) row).getText().toString());
            row.performClick();
            assertEquals("market://details?id=com.example.studio.locationtracker",
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // Without the "Exit Dialog" extra the exit menu stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ExitMenu).getVisibility());
        // Back on the other-apps screen returns to the start screen.
        activity.onBackPressed();
        assertEquals(DefaultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineContinueClosesAndStartsTheService() {
        // With no active network, ConnectionDetector reports offline and SettingActivity shows its
        // offline dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));

        // The dialog's confirm button finishes the activity and starts SettingService again.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(SettingService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backOnTheStartScreenOpensTheExitMenu() {
        // Back on the start screen starts SettingActivity with the exit extra; that same intent
        // then opens two screens, one for each answer.
        start.onBackPressed();
        Intent exit = shadowOf(start).getNextStartedActivity();

        SettingActivity yes = open(exit);
        assertEquals(View.VISIBLE, yes.findViewById(R.id.ExitMenu).getVisibility());
        // Yes finishes the activity and starts nothing.
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        assertEquals(null, shadowOf(yes).getNextStartedActivity());

        SettingActivity no = open(exit);
        // No finishes the activity and reopens the start screen.
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        assertEquals(DefaultActivity.class.getName(),
                shadowOf(no).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheRecorderReturnsToTheStartScreen() {
        // Built directly, without going through the start screen, to check only the back press.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        // Back on the recorder finishes it and starts the start screen again.
        main.onBackPressed();

        assertTrue(main.isFinishing());
        assertEquals(DefaultActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
