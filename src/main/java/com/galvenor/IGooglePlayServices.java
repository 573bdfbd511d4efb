/*
 * BxAds.OnCreate casts its activity to this type, so hosts must implement it.
 */
package com.galvenor;

/**
 * What BxAds can ask of the activity that hosts Google Play Games.
 */
public interface IGooglePlayServices {
    void googleServicesSignIn();
}
