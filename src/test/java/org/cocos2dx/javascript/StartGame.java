/*
 * Walks through one whole session rather than checking it: it asserts nothing and prints every log
 * line, so the script calls, qrj lines and analytics logs can be read in the order they happened.
 * Each show is followed by the user's action that ends it, so every ad reaches its close path.
 */
package org.cocos2dx.javascript;

import com.norlatix.kbtxzgxq.mi.R;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game with Robolectric as its Android host, makes each of the game script's calls
 * once and plays the user's part, then prints the log. Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        // Enabled before the activity is built, so the analytics logs from onCreate are printed
        // too.
        UMConfigure.setLogEnabled(true);
        // Unlike GameTest's start(), this resets none of the ad or SDK statics before building the
        // activity.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        AppActivity.show_banner();
        AppActivity.close_banner();

        AppActivity.show_interst();
        // last is read right after show_interst, which has just served a new interstitial, so this
        // is the ad being closed.
        MMFullScreenInterstitialAd.last.listener.onAdClosed(MMFullScreenInterstitialAd.last);

        AppActivity.show_native_interst();
        activity.findViewById(R.id.X).performClick();

        AppActivity.show_video();
        // Reward, then close: the log shows video_end(true) followed by video_end(false).
        MMRewardVideoAd.last.listener.onAdReward(MMRewardVideoAd.last, new MMAdReward());
        MMRewardVideoAd.last.listener.onAdClosed(MMRewardVideoAd.last);

        // getLogs returns every tag together in logging order, so the script lines appear among
        // the qrj lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
