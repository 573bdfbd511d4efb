// Stand-in for Google's base game activity (Play Games sign-in), which cannot run here. Sign-in
// opens a screen for a result; its answer connects the client or fails.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
    public static final int RC_SIGN_IN = 9001;
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    private int mRequestedClients = 0;
    private GoogleApiClient mClient = null;

    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A client is made only if setRequestedClients was called before onCreate. Sign-in never
        // starts on its own, unlike the real helper, which connects in onStart.
        if (mRequestedClients != 0)
            mClient = new GoogleApiClient();
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    protected boolean isSignedIn() {
        return mClient != null && mClient.isConnected();
    }

    protected void beginUserInitiatedSignIn() {
        startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN)
            return;
        if (resultCode == RESULT_OK && mClient != null) {
            mClient.connect();
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
