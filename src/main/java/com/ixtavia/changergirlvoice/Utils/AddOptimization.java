/*
 * Shows full-screen interstitial ads from the Facebook Audience Network SDK, with a Google Mobile
 * Ads (AdMob) interstitial as the fallback, through static state that every caller shares. The
 * constructor must run first, because it stores the Context that each later load uses.
 * AddLoadedFlag makes the calls alternate: a call with the flag false only starts a load and sets
 * the flag, and the next call shows whichever ad is ready and clears it. A failed Facebook load
 * starts an AdMob load, and closing either ad sets the flag again and starts a fresh Facebook
 * load.
 */
package com.ixtavia.changergirlvoice.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddOptimization {

    /**
     * Created only by displayAdMobInAd, so it is null until that method has run once.
     */
    private static InterstitialAd interstitial;
    static Context mContext;

    private static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * True means an ad has been requested and the next show call may display it; every caller and
     * both ad listeners share it.
     */
    public static boolean AddLoadedFlag = false;

    public AddOptimization(Context context) {
        mContext = context;
    }

    /**
     * If the flag is set but the AdMob ad has not finished loading, nothing is shown and the flag
     * stays true, so a later call can try again.
     */
    public static void loadAM() {

        if (AddLoadedFlag) {

            if (interstitial.isLoaded()) {
                interstitial.show();
                AddLoadedFlag = false;
            }

        } else {
            AddLoadedFlag = true;
            displayAdMobInAd();
        }

    }

    /**
     * Worked order: the first call sees the flag false, loads a Facebook ad and sets the flag. The
     * second call shows that ad if it has loaded, or else an AdMob ad if one has loaded, and
     * clears the flag. Exceptions, such as one from an ad object not created yet, are swallowed
     * and nothing shows.
     */
    public static void loadADAudiounce() {
        if (AddLoadedFlag) {
            try {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                } else {
                    if (interstitial.isLoaded()) {
                        try {
                            interstitial.show();
                            AddLoadedFlag = false;
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

        } else {
            AddLoadedFlag = true;
            loadInterstitialAd();
        }
    }

    public static void loadInterstitialAd() {
        // Each call replaces the previous Facebook ad object with a new one.
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Re-arms the flag so the next loadADAudiounce call shows the newly requested ad
                // instead of only loading one.
                AddLoadedFlag = true;
                loadInterstitialAd();
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // After a Facebook failure the flag stays true, so the next loadADAudiounce falls
                // through to this AdMob ad.
                displayAdMobInAd();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Builds a new AdMob interstitial and a new request on every call; the request carries the
     * test device id from CommonUtilities.
     */
    public static void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        try {
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the AdMob ad leads to a Facebook load, not another AdMob one.
                    AddLoadedFlag = true;
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("AM", "Add Error");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the AdMob ad if it has loaded, without reading or changing AddLoadedFlag.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

}
