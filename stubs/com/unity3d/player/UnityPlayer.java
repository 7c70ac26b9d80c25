// Stand-in for the Unity engine's player, which is not rebuilt here: a plain view that logs, under the
// tag "Unity", each call it receives. It has no settings, so every setting takes its default.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        Log.d(TAG, "player created");
    }

    public Bundle getSettings() {
        Log.d(TAG, "getSettings");
        return new Bundle();
    }

    public void pause() { Log.d(TAG, "pause"); }

    public void resume() { Log.d(TAG, "resume"); }

    public void quit() { Log.d(TAG, "quit"); }

    public void configurationChanged(Configuration newConfig) { Log.d(TAG, "configurationChanged " + newConfig); }

    public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }

    public static void UnitySendMessage(String object, String method, String argument) {
        // Only logs in the form object.method(argument), which told() parses; the real call
        // delivers the message to that game object.
        Log.d(TAG, object + "." + method + "(" + argument + ")");
    }
}
