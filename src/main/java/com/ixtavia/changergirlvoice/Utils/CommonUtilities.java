package com.ixtavia.changergirlvoice.Utils;

import android.app.Activity;
import android.content.Intent;

import com.ixtavia.changergirlvoice.exit.SettingActivity;

/**
 * Ad placement and unit ids, test device ids (placeholder settings) and the other-apps link.
 */
public class CommonUtilities {

    public static final String BG_BANNER_ON_HOME = "YOUR_PLACEMENT_ID_BANNER";
    public static final String BG_Intertitial_KEY = "YOUR_PLACEMENT_ID_INTERSTITIAL";
    public static final String AM_BANNER_ON_HOME = "ca-app-pub-0000000000000000/0000000000";
    public static final String AM_INTERTITIAL = "ca-app-pub-0000000000000000/0000000001";
    public static final String TestDeviceID = "TEST_DEVICE_ID";
    public static final String TestDeviceFB = "TEST_DEVICE_HASH";

    /**
     * Opens the screen that lists the other apps, without the exit menu.
     */
    public static void moreApps(Activity activity) {
        // Sends no "Exit Dialog" extra, so the exit menu stays hidden, and back there opens the
        // start screen.
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
