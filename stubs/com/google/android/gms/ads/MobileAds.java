// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it logs under "Admob".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String appId) { Log.d("Admob", "initialize " + appId); }

    /**
     * Returns a new ad on each call; the real method returns a singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
