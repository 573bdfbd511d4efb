// Stand-in for AdMob's banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

    private final String mName;

    /**
     * Private and name-only here, unlike AdMob, whose public constructor takes width and height.
     */
    private AdSize(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
