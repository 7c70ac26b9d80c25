// Stand-in for the game-box platform's start hook: what it does is not known from the code and its
// server can't be had, so it only logs the call under "GameBox".
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {
    public static void r(Activity activity) { Log.d("GameBox", "protocol.r"); }
}
