// Stand-in for the Facebook ad SDK's ad type.
package com.facebook.ads;

public interface Ad {
}
