// Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here. It holds one ad:
// a load completes when the main looper runs; a show plays it to its close and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { Log.d("Admob", "interstitial unit " + adUnitId); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        Log.d("Admob", "interstitial loadAd");
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        Log.d("Admob", "interstitial show");
        loaded = false;
        // The ad closes inside show() itself; the real ad calls onAdClosed only once the user
        // dismisses it.
        listener.onAdClosed();
    }
}
