// Stand-in for an AdColony zone, handed to a request that was not filled.
package com.adcolony.sdk;

public class AdColonyZone {
}
