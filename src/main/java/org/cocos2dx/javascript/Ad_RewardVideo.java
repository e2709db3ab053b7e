/*
 * Plays rewarded videos and reports each outcome to the script layer through
 * AppActivity.callJs_video_end. init_ad creates the SDK reward-video object once. Each show_ad
 * then loads a new ad on the UI thread with a fresh config and plays it as soon as it loads. A
 * granted reward reports true, while skips, closes, playback errors and load errors report false,
 * and the two error paths also show a toast. Showing a video also holds back both interstitial
 * classes for 45 seconds.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 激励视频
 */
public class Ad_RewardVideo implements Ad_Interface {

    public static final String TAG = "qrj";

    static Ad_RewardVideo _interface;
    public static Ad_RewardVideo get_interface(){
        if(_interface == null){
            _interface = new Ad_RewardVideo();
        }
        return _interface;
    }

    @Override
    public String get_ad_id() {
        return Mapplication.VIDEO_ID;
    }
    @Override
    public void init_ad(AppActivity activity) {
        // Must run before show_ad, because showVideoAd loads through the mAdRewardVideo object
        // created here.
        init_videoAd(activity);
    }

    @Override
    public void show_ad(final AppActivity app) {
        if ( get_ad_id() == null){return ;};

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVideoAd(app);
            }
        });
    }

    @Override
    public void close_ad(AppActivity activity) {
    }

    Runnable _fail_event = null;
    @Override
    public void set_fail_event(Runnable runnable) {
        _fail_event= runnable;
    }

    private void do_fail_event(){
        if(_fail_event == null){return ;}
        _fail_event.run();
        _fail_event = null;
    }

    Runnable _close_event = null;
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

    /**
     * Created once in init_videoAd and reused for every load.
     */
    MMAdRewardVideo mAdRewardVideo;


    private void init_videoAd(Activity activity){
        mAdRewardVideo =new MMAdRewardVideo(activity,get_ad_id());
        mAdRewardVideo.onCreate();
    }
    private void showVideoAd( final Activity app) {

        // Built again for each show, so a change to these settings takes effect on the next call.
        final MMAdConfig mRewardVideoAdViewConfig = new MMAdConfig();
        //设置是否支持 DeepLink 唤醒，传入 true 表示开启唤醒，false 表示关闭唤醒。
        mRewardVideoAdViewConfig.supportDeeplink = true;
        //设置广告建议图片高度属性。单位像素。
        mRewardVideoAdViewConfig.imageHeight = 1920;
        //设置广告建议图片宽度属性。单位像素。
        mRewardVideoAdViewConfig.imageWidth = 1080;
        //设置激励视频奖励数量
        mRewardVideoAdViewConfig.rewardCount = 5;
        //设置激励视频奖励名称
        mRewardVideoAdViewConfig.rewardName = "金币";
        mRewardVideoAdViewConfig.userId = "test1234";

        // The same activity is passed to showAd below once the video has loaded.
        mRewardVideoAdViewConfig.setRewardVideoActivity(app);

        mAdRewardVideo.load(mRewardVideoAdViewConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                        // Holds back both interstitial kinds for 45 seconds from the moment the
                        // video appears: if it is shown at t = 100000 ms, their show_ad calls
                        // return silently until t = 145000 ms.
                        Ad_Native_interst.get_interface().skip_ad_time =  System.currentTimeMillis() + 45_000;
                        Ad_Interst.get_interface().skip_ad_time =  System.currentTimeMillis() + 45_000;
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                        //如果跳过，则不给奖励
                        AppActivity.callJs_video_end(false);
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                        AppActivity.callJs_video_end(false);
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError mmAdError) {
                        // Playback errors report no reward and show a toast asking the player to
                        // try again later.
                        AppActivity.callJs_video_end(false);
                        AppActivity.show_toast("暂无广告,请稍后再试.");
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward mmAdReward) {
                        // The only place in the class that sends a true result to the script
                        // layer.
                        AppActivity.callJs_video_end(true);
                    }
                });
                //展示广告
                rewardVideoAd.showAd(app);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e(TAG, "=========== 激励视频错误");
                Log.e(TAG, mmAdError.errorMessage);
                // A failed load also reports false, so the script side gets a result even when no
                // video ever played.
                AppActivity.callJs_video_end(false);
                AppActivity.show_toast("暂无广告,请稍后再试");
            }
        });
    }

}
