/*
 * Probes the package manager on each checkAvaiability call and caches the answer in a static flag,
 * so canUseServices reports false until a check has run.
 */
package com.bx.googleplayservices;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Remembers whether Google Play services are installed, as found by the last checkAvaiability.
 */
public class Utils {
    private static boolean _canUseServices = false;

    public static void checkAvaiability(Activity activity)
    {
        try
        {
            // Only the throw matters; the returned PackageInfo is discarded.
            activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            _canUseServices = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            _canUseServices = false;
        }
    }

    public static boolean canUseServices()
    {
        return _canUseServices;
    }
}
