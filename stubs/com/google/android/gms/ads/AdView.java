// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    /** A banner loads as the interstitial does: it fails. */
    private final InterstitialAd loader;

    public AdView(Context context) {
        super(context);
        loader = new InterstitialAd(context);
    }

    /**
     * The size is dropped here; the SDK banner keeps and uses it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd(adRequest);
    }
}
