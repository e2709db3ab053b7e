// Stand-in for the game engine's script bridge (not the engine): logs the script it is handed
// instead of running it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "js";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
