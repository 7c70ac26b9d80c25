// Stand-in for Google Mobile Ads' banner, an ad service that is not rebuilt here: an empty smart banner,
// as wide as its parent and 50dp high, that logs its calls under "Admob".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) { Log.d("Admob", "banner setAdSize"); }

    public void setAdUnitId(String adUnitId) { Log.d("Admob", "banner unit " + adUnitId); }

    public void loadAd(AdRequest request) { Log.d("Admob", "banner loadAd"); }

    public void pause() { Log.d("Admob", "banner pause"); }

    public void resume() { Log.d("Admob", "banner resume"); }

    public void destroy() { Log.d("Admob", "banner destroy"); }

    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Log.d("Admob", visibility == VISIBLE ? "banner shown" : "banner hidden");
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is fixed at 50dp here; the real smart banner picks 32, 50 or 90dp from the
        // screen height.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}
