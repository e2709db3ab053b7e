/*
 * Shows a banner ad at the bottom centre, in a strip added over the game's content view, and
 * accepts at most one show request per 30 seconds. init_ad adds the empty strip once. Each show_ad
 * call that passes the time check posts LoadBannerAd to the UI thread, which creates a new SDK
 * banner object, clears the strip, loads into it and shows the first banner returned. close_ad
 * hides the strip without removing it. Requests that are too soon, empty results and load errors
 * run the one-shot fail callback.
 */
package org.cocos2dx.javascript;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class Ad_banner implements Ad_Interface {
    private static final String TAG = "qrj";

    static Ad_banner _interface;
    public static Ad_banner get_interface(){
        if(_interface == null){
            _interface = new Ad_banner();
        }
        return _interface;
    }

    @Override
    public String get_ad_id() {
        return Mapplication.BANNER_ID;
    }

    /**
     * Time in epoch milliseconds of the last accepted show request; the starting value of 0 lets
     * the first request through.
     */
    long _ad_time = 0;
    @Override
    public void init_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};

        init_layout(activity);
    }

    @Override
    public void show_ad(final AppActivity activity) {
        if ( get_ad_id() == null){return ;};

        // The 30-second window counts from the last accepted request, not from a successful load:
        // after a request at t = 100000 ms, a call at t = 120000 ms runs the fail callback and
        // returns, while one at t = 130000 ms is accepted.
        if(System.currentTimeMillis() < _ad_time + 30_000){ do_fail_event(); return ;}
        // The time is recorded before loading, so a request whose load later fails still starts a
        // new 30-second window.
        _ad_time = System.currentTimeMillis();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadBannerAd(activity);
            }
        });
    }

    @Override
    public void close_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close_banner();
            }
        });
    }

    Runnable _fail_event ;
    @Override
    public void set_fail_event(Runnable runnable) {
        this._fail_event = runnable;
    }

    public void do_fail_event(){
        if(_fail_event == null){return ;}
        _fail_event.run();
        _fail_event = null;
    }

    Runnable _close_event ;
    @Override
    public void set_close_event(Runnable runnable) {
        this._close_event = runnable;
    }

    public void do_close_event(){
        if(_close_event == null){return ;}
        _close_event.run();
        _close_event = null;
    }

    int state = 0;
    @Override
    public int get_state() {
        return state;
    }

    private LinearLayout adMiniLayout;
    MMAdBanner mAdBanner;
    public void init_layout( AppActivity activity) {
        //注意：先添加初始化布局，再加载广告，此布局用于广告展示的容器
        adMiniLayout = new LinearLayout(activity);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The width is the shorter screen side, for example 1080 on both a 1080 x 2340 and a 2340
        // x 1080 display; the height follows the banner's content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.min(screenWidth, screenHeight), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Must run before any load, because LoadBannerAd clears and fills this strip.
        activity.addContentView(adMiniLayout, layoutParams);

    }

    public void LoadBannerAd(final AppActivity activity){

        // A new banner object is created on every load, so each accepted request starts from
        // scratch.
        mAdBanner = new MMAdBanner(activity,get_ad_id());
        mAdBanner.onCreate();

        // Removes the previous banner's views so that banners do not stack up in the strip.
        adMiniLayout.removeAllViews();

        MMAdConfig adConfig = new MMAdConfig();
        //设置是否支持 DeepLink 唤醒，传入 true 表示开启唤醒，false 表示关闭唤醒。
        adConfig.supportDeeplink = true;

        //设置广告建议图片宽度属性。单位像素。
        adConfig.imageWidth = 640;

        //设置广告建议图片高度属性。单位像素。
        adConfig.imageHeight = 320;

        //设置广告建议渲染视图宽度属性。单位像素。
        adConfig.viewWidth = 600;

        //设置广告建议渲染视图高度属性。单位像素。
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(adMiniLayout);
        adConfig.setBannerActivity(activity);

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                // Only the first banner in the result is shown; an empty or null list leaves the
                // container as it was and runs the fail callback.
                if(adList != null && adList.size() > 0){
                    MMBannerAd bannerAd = adList.get(0);
                    showBannerAd(bannerAd);
                    // Makes the strip visible again if close_ad had set it to INVISIBLE.
                    adMiniLayout.setVisibility(View.VISIBLE);
                } else {
                    do_fail_event();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError errMsg) {
                Log.e(TAG, "onBannerAdLoadError " + errMsg.errorMessage);
                do_fail_event();
            }
        });
    }

    /**
     * 展示广告
     *
     * @param bannerAd banner广告实例
     */
    private void showBannerAd(MMBannerAd bannerAd) {
        //设置广告事件监听
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.e(TAG, "bannner onAdShow");
            }

            @Override
            public void onAdRenderFail(int reason, String message) {

                Log.e(TAG, "bannner err " + reason + message);
            }

            @Override
            public void onAdDismissed() {

                Log.e(TAG, "bannner Dismissed");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "bannner Click");
            }
        });
        Log.e(TAG, "showBannerAd()");

    }

    private void close_banner(){
        // INVISIBLE keeps the strip's space in the layout, and the null check lets close run
        // before init_ad without error.
        if(adMiniLayout!= null ) adMiniLayout.setVisibility(View.INVISIBLE);
    }
}
