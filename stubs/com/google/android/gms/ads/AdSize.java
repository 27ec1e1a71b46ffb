/*
 * Stand-in for the AdMob banner size: a marker, since the stand-in AdView shows no banner.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
