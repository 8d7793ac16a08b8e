// Stand-in for 3T's ijkplayer fork (ttt.ijk) log helper: the real library is not available here.
package ttt.ijk.media.exo.tttextra;

import android.util.Log;

public class MyLog {

    private static final String TAG = "TTT";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
