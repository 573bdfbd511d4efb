// Stand-in for the Facebook ad SDK's error.
package com.facebook.ads;

/**
 * Empty here; the real AdError carries getErrorCode() and getErrorMessage().
 */
public class AdError {
}
