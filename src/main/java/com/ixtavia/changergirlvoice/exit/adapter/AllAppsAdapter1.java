package com.ixtavia.changergirlvoice.exit.adapter;

import android.content.Context;

import com.ixtavia.changergirlvoice.exit.services.AppItem;

import java.util.ArrayList;

/**
 * The other apps in the grid: the same rows as the list.
 */
public class AllAppsAdapter1 extends WithoutBannerAdapter {

    /**
     * Adds nothing. Grid rows share WithoutBannerAdapter's layout and store-page taps.
     */
    public AllAppsAdapter1(ArrayList<AppItem> list, Context context) {
        super(list, context);
    }
}
