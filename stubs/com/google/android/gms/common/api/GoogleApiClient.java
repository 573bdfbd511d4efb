// Stand-in for Google's API client: it is connected once sign-in succeeds.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean mConnected = false;

    public void connect() {
        // Connects at once here; the real connect is asynchronous.
        mConnected = true;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
