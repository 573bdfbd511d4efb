/*
 * Reads the language of the activity's current configuration locale at call time and sends it once
 * through UnitySendMessage; nothing is stored.
 */
package com.galvenor;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Hands the device's language code (such as "en") to the game's BxLanguage object.
 */
public class BxLanguage {
    public static void Initialize(Activity activity)
    {
        String language = activity.getResources().getConfiguration().locale.getLanguage();

        UnityPlayer.UnitySendMessage("BxLanguage", "SetLanguage", language);
    }
}
