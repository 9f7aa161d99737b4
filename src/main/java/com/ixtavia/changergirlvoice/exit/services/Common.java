package com.ixtavia.changergirlvoice.exit.services;

import java.util.ArrayList;

/**
 * The other apps, shared by the service that loads them and the screen that lists them.
 */
public class Common {

    /**
     * This list outlives every screen. SettingService fills it only while it is empty, so tests
     * clear it.
     */
    public static ArrayList<AppItem> commonAllAppsArrayList = new ArrayList<>();
}
