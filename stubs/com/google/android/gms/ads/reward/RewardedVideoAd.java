// Stand-in for Google Mobile Ads' rewarded video, an ad service that is not rebuilt here. It holds one
// ad: a load completes when the main looper runs; a show plays it to its end and close and uses it up.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.d("Admob", "rewarded loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        Log.d("Admob", "rewarded show");
        loaded = false;
        // All of these run inside show() with no user; the real ad reports them as the video plays
        // and is closed.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {});
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) { Log.d("Admob", "rewarded pause"); }

    public void resume(Context context) { Log.d("Admob", "rewarded resume"); }

    public void destroy(Context context) { Log.d("Admob", "rewarded destroy"); }
}
