// Stand-in for the OneWay SDK: one ad of a kind. A load completes when the main looper runs and calls
// onAdReady; a show plays the ad to its end, closes it as COMPLETED and loads the next one.
package mobi.oneway.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class OWAd {
    private final String kind;
    private OWAdListener listener;
    private boolean ready;

    OWAd(String kind) { this.kind = kind; }

    void init(OWAdListener listener) {
        Log.d("OneWay", kind + " init");
        this.listener = listener;
        load();
    }

    private void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    boolean isReady() { return ready; }

    void show(String placementId) {
        Log.d("OneWay", kind + " show " + placementId);
        ready = false;
        listener.onAdShow(placementId);
        listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
        load();
    }
}
