// Stand-in for the game-box platform's request: what it sends is not known from the code and its server
// can't be had, so it only logs the call under "GameBox".
package utils.gamebox.req;

import android.content.Context;
import android.util.Log;

public class ProtocolBase {
    public static void postRequest(Context context) { Log.d("GameBox", "postRequest"); }
}
