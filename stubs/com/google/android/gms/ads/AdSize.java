// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so every load fails.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
