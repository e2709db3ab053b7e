/*
 * Runs the game's Android side. onCreate stores the activity in the static app field, inits the
 * four ad kinds, then analytics and the game-centre login through Platform. The static methods
 * that the script calls then reach each ad through app. show_ad ties an ad's fail and close events
 * to ad_event calls back into the script, while the reward video reports through callJs_video_end
 * instead. The back key is routed to Platform.onExit rather than to the default handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. Its static methods are the calls that the game script makes, and it hands
 * each ad's outcome back to the script.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate, and every static method below reads it. Before an activity exists,
     * show_toast would throw a NullPointerException and the ads would be handed null.
     */
    static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the inits, so any static call made while they run already finds this
        // activity.
        app = this;
        // The inits run in this order. GameTest reads the content views in the order they are
        // added: the banner container at index 0 and the native interstitial overlay at index 1.
        Ad_banner.get_interface().init_ad(this);
        Ad_Interst.get_interface().init_ad(this);
        Ad_Native_interst.get_interface().init_ad(this);
        Ad_RewardVideo.get_interface().init_ad(this);
        // init_um sets up analytics (GameTest checks the key and the automatic page mode). onInit
        // then runs the game-centre login with this activity.
        Platform.init_um();
        Platform.onInit(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default handling never finishes the activity.
        // Platform.onExit decides, and per GameTest it finishes and exits only when the exit
        // dialog confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Platform.onExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show_banner() {
        show_ad(Ad_banner.get_interface(), "banner");
    }

    public static void close_banner() {
        Ad_banner.get_interface().close_ad(app);
    }

    public static void show_interst() {
        show_ad(Ad_Interst.get_interface(), "interst");
    }

    public static void show_native_interst() {
        show_ad(Ad_Native_interst.get_interface(), "native_interst");
    }

    public static void close_native_interst() {
        Ad_Native_interst.get_interface().close_ad(app);
    }

    /**
     * Unlike the other shows, no events are set here. The video's outcome reaches the script
     * through callJs_video_end, so it never sends ad_event.
     */
    public static void show_video() {
        Ad_RewardVideo.get_interface().show_ad(app);
    }

    /**
     * Sets the ad's fail and close events to tell the script, then shows the ad.
     */
    private static void show_ad(Ad_Interface ad, final String kind) {
        // Both events are replaced on every call, so an ad keeps only the latest callbacks. kind
        // is captured so the script learns which ad it was; for example, kind "banner" failing
        // sends ad_event('banner','failed').
        ad.set_fail_event(new Runnable() {
            @Override
            public void run() {
                callJs("ad_event('" + kind + "','failed')");
            }
        });
        ad.set_close_event(new Runnable() {
            @Override
            public void run() {
                callJs("ad_event('" + kind + "','closed')");
            }
        });
        // The events must already be set here, because the show can fail or close and call back
        // before it returns.
        ad.show_ad(app);
    }

    /**
     * Tells the script whether the reward video earned its reward.
     */
    public static void callJs_video_end(boolean rewarded) {
        // Concatenating the boolean gives the text video_end(true) or video_end(false).
        callJs("video_end(" + rewarded + ")");
    }

    public static void show_toast(final String text) {
        // A toast must be made on the UI thread, and show_toast may be reached from another
        // thread, so it is posted there.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void callJs(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
