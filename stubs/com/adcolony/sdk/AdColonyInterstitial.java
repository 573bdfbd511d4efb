// Stand-in for an AdColony ad that filled a request.
package com.adcolony.sdk;

/**
 * Empty here; the real ad also has show() to display it.
 */
public class AdColonyInterstitial {
}
