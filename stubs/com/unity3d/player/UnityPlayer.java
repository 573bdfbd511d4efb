// Stand-in for the Unity engine's player, which this project cannot ship: a view of one solid
// colour where the game would draw. It logs, under the tag "Unity", each thing it is told.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(20, 40, 70));
        setFocusable(true);
    }

    public Bundle getSettings() {
        // Returns a fresh Bundle each call, unlike the real player, which keeps its settings.
        return new Bundle();
    }

    public void init(int glesMode, boolean trueColor8888) {
        Log.i(TAG, "init gles " + glesMode + ", 8888 " + trueColor8888);
    }

    public View getView() {
        return this;
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        Log.i(TAG, "onKeyMultiple " + keyCode + " x" + repeatCount);
        return true;
    }

    /**
     * Only logs; the real call delivers the message to the named game object's method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + "(" + message + ")");
    }
}
