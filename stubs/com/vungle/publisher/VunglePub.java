// Stand-in for the Vungle SDK, an ad service that is not rebuilt here: one instance that holds one ad,
// logging under "Vungle". A load completes when the main looper runs; playAd plays the ad to its end and
// caches the next one the same way.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();
    private boolean playable;

    public static VunglePub getInstance() { return INSTANCE; }

    public void init(Context context, String appId) {
        Log.d("Vungle", "init " + appId);
        load();
    }

    private void load() { new Handler(Looper.getMainLooper()).post(() -> playable = true); }

    public boolean isAdPlayable() { return playable; }

    public void playAd() {
        // No ad appears and no event listener is told; the real playAd opens a full-screen ad.
        Log.d("Vungle", "playAd");
        playable = false;
        load();
    }

    public void onPause() { Log.d("Vungle", "onPause"); }

    public void onResume() { Log.d("Vungle", "onResume"); }
}
