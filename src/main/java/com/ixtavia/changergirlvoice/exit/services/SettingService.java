/*
 * Fills the shared other-apps list from two string-array resources paired by index, then stops
 * itself; binding is not supported.
 */
package com.ixtavia.changergirlvoice.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixtavia.changergirlvoice.R;

/**
 * Fills Common.commonAllAppsArrayList from the bundled list of other apps, then stops.
 */
public class SettingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts add nothing once the list has entries, so they do not create duplicates.
        if (Common.commonAllAppsArrayList.isEmpty()) {
            String[] names = getResources().getStringArray(R.array.other_app_names);
            String[] packages = getResources().getStringArray(R.array.other_app_packages);
            // The loop runs over names, so the packages array must be at least as long or the
            // index throws.
            for (int i = 0; i < names.length; i++) {
                Common.commonAllAppsArrayList.add(new AppItem(names[i], packages[i]));
            }
        }
        // Stops only for this start id, and START_NOT_STICKY means the system does not restart the
        // service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
