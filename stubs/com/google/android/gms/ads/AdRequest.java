// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so every load fails.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Ignores deviceId, unlike the SDK builder, which records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
