// Stand-in for the OneWay SDK's rewarded video, an ad service that is not rebuilt here.
package mobi.oneway.sdk;

import android.app.Activity;

public class OWRewardedAd {
    private static final OWAd AD = new OWAd("rewarded");

    public static void init(OWRewardedAdListener listener) { AD.init(listener); }

    public static boolean isReady() { return AD.isReady(); }

    public static void show(Activity activity, String placementId) { AD.show(placementId); }
}
