/*
 * Application subclass that holds the ad, game-center and analytics ID constants read by the other
 * classes, and starts SDK setup when the process starts.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class Mapplication extends Application {
    private static Mapplication instance;

    /**
     * Each ad class returns one of these from get_ad_id; GAME_ID and GAME_KEY go to the
     * game-center and mediation SDKs in Platform.
     */
    public static final  String APP_ID = "";
    public static final  String GAME_ID = "YOUR_MI_APP_ID";
    public static final  String GAME_KEY = "YOUR_MI_APP_KEY";
    public static final  String KAIPING_ID = "";
    public static final  String NATIVED_BANNER_ID = "";
    public static final  String NATIVED_INSTERST = "YOUR_NATIVE_INTERSTITIAL_AD_ID";
    public static final  String NATIVED_ICON = "";
    public static final  String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final  String BANNER_ID = "YOUR_BANNER_AD_ID";
    public static final  String INTERST_ID = "YOUR_INTERSTITIAL_AD_ID";
    public static final  String VIDEO_ID = "YOUR_REWARD_VIDEO_AD_ID";


    public static final boolean IS_DEBUG = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init_sdk because Platform.init_game_core reads getInstance(), which would
        // return null otherwise.
        instance = this;
        init_sdk();
    }


    public static Mapplication getInstance(){
        return instance;
    }

    public void init_sdk(){
        Platform.init_game_core();
    }
}
