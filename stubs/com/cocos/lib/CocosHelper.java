// Stand-in for the Cocos engine's CocosHelper: the game activity, and a game thread, which here is the main
// thread's queue (there is no GL thread).
package com.cocos.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    private static Activity activity;
    private static Handler gameThread;

    static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static synchronized void runOnGameThread(Runnable runnable) {
        if (gameThread == null) {
            gameThread = new Handler(Looper.getMainLooper());
        }
        gameThread.post(runnable);
    }
}
