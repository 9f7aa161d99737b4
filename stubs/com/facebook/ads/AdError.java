// Stand-in for the Facebook Audience Network SDK (not served here): no ad network is reachable, so every load fails.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    /** Answers a load with an error, later on the main thread as the real SDK does. */
    static void failLater(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Every load ends in an error that carries no code or message. The SDK calls
                    // onAdLoaded when an ad arrives.
                    listener.onError(ad, new AdError());
                }
            }
        });
    }
}
