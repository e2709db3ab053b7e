// Stand-in for the game engine's activity (not the engine): a plain Activity; no scene runs in it.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Unlike the engine's activity, whose onCreate builds a frame layout holding its GL surface view
 * and sets it as the content view, this adds no view at all.
 */
public class Cocos2dxActivity extends Activity {
}
