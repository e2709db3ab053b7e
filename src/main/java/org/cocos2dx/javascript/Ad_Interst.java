/*
 * Shows a full-screen interstitial ad through the mediation SDK when asked, with nothing loaded in
 * advance. A caller gets the shared instance from get_interface, may register one-shot fail and
 * close callbacks, and then calls show_ad. show_ad moves to the UI thread and runs showFullInst,
 * which builds a new SDK object, loads an ad and shows it as soon as it arrives. Load errors and
 * render failures run the fail callback, and closing the ad runs the close callback.
 * Ad_RewardVideo writes skip_ad_time, which makes show_ad do nothing for a while.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 插屏广告
 */
public class Ad_Interst  implements Ad_Interface {

    public static final String TAG = "qrj";

    static  Ad_Interst _interface;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * Ad_RewardVideo reaches skip_ad_time through it.
     */
    public static Ad_Interst get_interface(){
        if(_interface == null){
            _interface = new Ad_Interst();
        }
        return _interface;
    }

    @Override
    public String get_ad_id() {
        return Mapplication.INTERST_ID;
    }

    /**
     * Time in epoch milliseconds until which show_ad does nothing; 0 means nothing is held back.
     * Ad_RewardVideo sets it to now plus 45 seconds when a reward video appears, so a request
     * 30000 ms later is dropped and one 46000 ms later goes through.
     */
    long skip_ad_time = 0;

    @Override
    public void init_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};

    }

    @Override
    public void show_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};
        if(System.currentTimeMillis()<skip_ad_time){return;}

        // Posting the work keeps SDK setup and display on the UI thread, whichever thread calls
        // show_ad; the early returns above skip the ad without running the fail callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFullInst(activity);
            }
        });

    }

    @Override
    public void close_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    Runnable _fail_event ;
    @Override
    public void set_fail_event(Runnable runnable) {
        this._fail_event = runnable;
    }

    /**
     * Runs the registered fail callback at most once, because it is cleared after it runs; a
     * second failure with no new set_fail_event only writes the log line.
     */
    private void do_fail_event(){
        Log.v(TAG, "do_fail_event!!!");
        if(_fail_event == null){return ;}
        _fail_event.run();
        _fail_event = null;
    }

    Runnable _close_event ;
    @Override
    public void set_close_event(Runnable runnable) {
        this._close_event = runnable;
    }

    private void do_close_event(){
        Log.v(TAG, "do_close_event!!!");
        if(_close_event == null){return ;}
        _close_event.run();
        _close_event = null;
    }

    int state = 0;
    @Override
    public int get_state() {
        return state;
    }

    /**
     * Each call creates, starts and loads a new interstitial object, so nothing from an earlier
     * call is reused.
     */
    public void showFullInst(final AppActivity activity){
        //创建插屏实例
            MMAdFullScreenInterstitial mAdFullScreenInterstitial =new MMAdFullScreenInterstitial(activity,get_ad_id());

        //onCreate
        mAdFullScreenInterstitial.onCreate();
        //创建广告配置
        MMAdConfig mFullScreenInterstitialAdViewConfig = new MMAdConfig();
        //设置是否支持 DeepLink 唤醒，传入 true 表示开启唤醒，false 表示关闭唤醒。
        mFullScreenInterstitialAdViewConfig.supportDeeplink = true;
        //设置广告建议图片高度属性。单位像素。
        mFullScreenInterstitialAdViewConfig.imageHeight=1280;
        //设置广告建议图片宽度属性。单位像素。
        mFullScreenInterstitialAdViewConfig.imageWidth=720;

        // The activity goes to the config here and again to showAd once the ad has loaded.
        mFullScreenInterstitialAdViewConfig.setInsertActivity(activity);
        mAdFullScreenInterstitial.load(mFullScreenInterstitialAdViewConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
             @Override
             public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                 // The interaction listener is attached before showAd so that close and
                 // render-failure events from this display reach the callbacks.
                 fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {}
                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        do_close_event();
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {}

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {}

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {}

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int code, String message) {
                        Log.e("test", message);
                        do_fail_event();
                    }
                });

                //显示广告
                fullScreenInterstitialAd.showAd(activity);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "=========== 全屏插屏错误");
                Log.e(TAG, mmAdError.toString());
                do_fail_event();
            }
        });
    }

}
