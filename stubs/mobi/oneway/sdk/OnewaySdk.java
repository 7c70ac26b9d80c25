// Stand-in for the OneWay SDK, an ad service that is not rebuilt here; it logs under "OneWay".
package mobi.oneway.sdk;

import android.app.Activity;
import android.util.Log;

public class OnewaySdk {
    public static void setDebugMode(boolean debug) { Log.d("OneWay", "setDebugMode " + debug); }

    public static void configure(Activity activity, String publishId) { Log.d("OneWay", "configure " + publishId); }
}
