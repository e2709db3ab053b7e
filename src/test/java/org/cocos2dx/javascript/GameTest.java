/*
 * Robolectric tests that start AppActivity and check what reaches the script and the screen.
 * start() clears every static that outlives a test: the four ad singletons, the load error, the
 * login and exit codes and the analytics state. Only then does it build a fresh activity. Each
 * test calls AppActivity's static entries as the script would, acts out the user through each SDK
 * class's last ad or listener, and reads the script calls back from the log under the bridge's
 * tag.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.norlatix.kbtxzgxq.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game as its Android host starts it; each ad is shown through the game script's calls, and
 * the stand-in SDKs' last ads play the user's part.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * These must equal, character for character, the texts that the game logs or toasts, because
     * the tests compare whole messages.
     */
    private static final String LOGIN_OK = "========================登录成功";
    private static final String LOGIN_FAILED = "========================登录失败";
    private static final String NO_AD_TOAST = "暂无广告,请稍后再试.";

    private AppActivity activity;

    @Before
    public void start() {
        // Cleared so that get_interface cannot hand back an ad tied to an earlier test's activity.
        // Clearing loadError makes every load serve an ad again.
        Ad_banner._interface = null;
        Ad_Interst._interface = null;
        Ad_Native_interst._interface = null;
        Ad_RewardVideo._interface = null;
        MiMoNewSdk.loadError = null;
        MiCommplatform.loginCode = 0;
        MiCommplatform.exitCode = 0;
        UMConfigure.isInit = false;
        UMConfigure.sAppkey = null;
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = null;
        // setup() drives create, start, resume and visible, so onCreate's inits and the first
        // login have already run when a test begins.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Only the message text of each log item under the tag, in logging order, so tests can compare
     * whole lists.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game script was handed through the engine's bridge. */
    private static List<String> scripts() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The activity's content views, in the order AppActivity's onCreate adds them. */
    private ViewGroup content(int index) {
        // The cast throws if onCreate ever adds a different kind of view at that index.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * The display size in pixels, which the banner and overlay sizes are derived from.
     */
    private DisplayMetrics screen() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Test
    public void app_start_inits_the_game_centre_and_the_ad_sdk() {
        // The first two qrj lines must be the game-centre init and then the mediation init, in
        // that order.
        assertSame(RuntimeEnvironment.getApplication(), Mapplication.getInstance());
        assertEquals(asList("Init success", "mediation config init success"), messages("qrj").subList(0, 2));
    }

    @Test
    public void activity_start_inits_analytics() {
        // Written by Platform.init_um during onCreate. start() resets them first, so this cannot
        // pass on an earlier test's state.
        assertTrue(UMConfigure.isInit);
        assertEquals(Mapplication.UM_ID, UMConfigure.sAppkey);
        assertSame(MobclickAgent.PageMode.AUTO, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
    }

    @Test
    public void login_logs_success_and_failure_but_nothing_for_ignored_codes() {
        // setup already logged in with code 0. Code -12 must log nothing at all, while -1 logs
        // exactly the failure line. ShadowLog.clear keeps the lists exact.
        assertTrue(messages("qrj").contains(LOGIN_OK));
        ShadowLog.clear();
        MiCommplatform.loginCode = -12;
        Platform.onInit(activity);
        assertTrue(messages("qrj").isEmpty());
        MiCommplatform.loginCode = -1;
        Platform.onInit(activity);
        assertEquals(asList(LOGIN_FAILED), messages("qrj"));
    }

    @Test
    public void back_key_exits_only_when_the_user_confirms() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With exitCode 0 the dialog's answer is not a confirmation, so back neither finishes the
        // activity nor exits.
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());

        // With 10001 the game calls System.exit. This manager turns the exit into a
        // SecurityException, so the test JVM survives and the status can be checked.
        MiCommplatform.exitCode = 10001;
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Empty, so every other permission check passes, including the setSecurityManager in
            // finally that restores the previous manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            fail("the process did not exit");
        } catch (SecurityException e) {
            // Status 0. The activity is already finishing after the exception, so finish ran
            // before exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void banner_shows_at_the_bottom_once_in_30_seconds_and_close_hides_it() {
        ViewGroup banner = content(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The width is the screen's shorter side; for example, 1080 by 2340 gives 1080.
        assertEquals(Math.min(screen().widthPixels, screen().heightPixels), params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);

        // Close leaves the container INVISIBLE rather than GONE, unlike the native overlay.
        AppActivity.close_banner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AppActivity.show_banner();
        // Kept so that a refused show, which serves no new ad, can be told from a reload.
        MMBannerAd first = MMBannerAd.last;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        // _ad_time is when the last banner was accepted. A show within 30 s of it serves nothing,
        // leaves _ad_time alone and reports failed to the script.
        long accepted = Ad_banner.get_interface()._ad_time;
        AppActivity.show_banner();
        assertSame(first, MMBannerAd.last);
        assertEquals(accepted, Ad_banner.get_interface()._ad_time);
        // Only the refused show reached the script; a banner that is shown sends nothing.
        assertEquals(asList("ad_event('banner','failed')"), scripts());

        // Moving the accepted time back 30,000 ms lets the next show load again. A child count
        // still at 1 shows that the old banner view was removed before the new one was added.
        Ad_banner.get_interface()._ad_time = accepted - 30_000;
        AppActivity.show_banner();
        assertTrue(first != MMBannerAd.last);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void banner_load_error_is_logged_and_runs_the_fail_callback() {
        // A set loadError makes MMAdBanner.load answer with it. The banner logs the error's
        // message under qrj and reports failed.
        MiMoNewSdk.loadError = new MMAdError(-1);
        AppActivity.show_banner();
        assertEquals(asList("ad_event('banner','failed')"), scripts());
        assertTrue(messages("qrj").contains("onBannerAdLoadError ad error -1"));
    }

    @Test
    public void interstitial_close_runs_the_close_callback_once() {
        AppActivity.show_interst();
        MMFullScreenInterstitialAd ad = MMFullScreenInterstitialAd.last;
        // A second close must not send a second event, so the ad has to ignore repeated close
        // callbacks.
        ad.listener.onAdClosed(ad);
        ad.listener.onAdClosed(ad);
        assertEquals(asList("ad_event('interst','closed')"), scripts());
    }

    @Test
    public void interstitial_render_failure_and_load_error_run_the_fail_callback() {
        AppActivity.show_interst();
        MMFullScreenInterstitialAd ad = MMFullScreenInterstitialAd.last;
        // Two render failures give one failed event and the load error gives another, two in all.
        ad.listener.onAdRenderFail(ad, 1, "render");
        ad.listener.onAdRenderFail(ad, 1, "render");
        MiMoNewSdk.loadError = new MMAdError(-1);
        AppActivity.show_interst();
        assertEquals(asList("ad_event('interst','failed')", "ad_event('interst','failed')"), scripts());
    }

    @Test
    public void native_interstitial_is_a_centred_overlay_that_x_and_close_hide() {
        ViewGroup overlay = content(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        // The overlay is 70% of each screen side, floored by the cast; for example, 1080 by 2340
        // gives 756 by 1638. It is centred and stays GONE until shown.
        assertEquals((int) Math.floor(screen().widthPixels * 0.7), params.width);
        assertEquals((int) Math.floor(screen().heightPixels * 0.7), params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(View.GONE, overlay.getVisibility());

        AppActivity.show_native_interst();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // close_native_interst hides the overlay without calling the script. Only the click on the
        // view with id X reports closed.
        AppActivity.close_native_interst();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(scripts().isEmpty());

        AppActivity.show_native_interst();
        activity.findViewById(R.id.X).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(asList("ad_event('native_interst','closed')"), scripts());
    }

    @Test
    public void native_interstitial_failures_and_an_empty_result_run_the_fail_callback()
            throws Exception {
        AppActivity.show_native_interst();
        // Each of three failure paths must report failed once: the served ad failing to render, an
        // empty loaded list, and a load error.
        MMTemplateAd.last.listener.onAdRenderFailed();
        AppActivity.show_native_interst();
        // Answered through lastListener directly, since MMAdTemplate.load always serves one ad.
        // The ad then stores error code -100 in its private mAdError, which is read here by
        // reflection.
        MMAdTemplate.lastListener.onTemplateAdLoaded(Collections.<MMTemplateAd>emptyList());
        Field error = Ad_Native_interst.class.getDeclaredField("mAdError");
        error.setAccessible(true);
        assertEquals(-100, ((MutableLiveData<MMAdError>) error.get(Ad_Native_interst.get_interface())).getValue().errorCode);

        MiMoNewSdk.loadError = new MMAdError(-1);
        AppActivity.show_native_interst();
        assertEquals(asList("ad_event('native_interst','failed')", "ad_event('native_interst','failed')",
                "ad_event('native_interst','failed')"), scripts());
    }

    @Test
    public void reward_video_rewards_and_pauses_both_interstitials_for_45_seconds() {
        // before and after bracket the show, so each pause deadline must lie 45,000 ms after some
        // moment between them.
        long before = System.currentTimeMillis();
        AppActivity.show_video();
        MMRewardVideoAd ad = MMRewardVideoAd.last;
        ad.listener.onAdReward(ad, new MMAdReward());
        ad.listener.onAdClosed(ad);
        // The reward sends true, and the close that follows still sends false, so the script
        // receives both.
        assertEquals(asList("video_end(true)", "video_end(false)"), scripts());

        long after = System.currentTimeMillis();
        for (long until : new long[]{Ad_Interst.get_interface().skip_ad_time, Ad_Native_interst.get_interface().skip_ad_time}) {
            assertTrue(until >= before + 45_000 && until <= after + 45_000);
        }
        // Clearing the last ads proves that neither paused interstitial loads. scripts() still
        // holds only the two video_end calls, so a paused show also tells the script nothing,
        // unlike the banner's refused show.
        MMFullScreenInterstitialAd.last = null;
        MMTemplateAd.last = null;
        AppActivity.show_interst();
        AppActivity.show_native_interst();
        assertNull(MMFullScreenInterstitialAd.last);
        assertNull(MMTemplateAd.last);
        assertEquals(2, scripts().size());
    }

    @Test
    public void reward_video_skip_and_errors_give_no_reward_and_errors_show_a_toast() {
        AppActivity.show_video();
        MMRewardVideoAd ad = MMRewardVideoAd.last;
        // A skip gives video_end(false) with no toast.
        ad.listener.onAdVideoSkipped(ad);
        assertEquals(0, ShadowToast.shownToastCount());
        // An error and a load error each give video_end(false) and the no-ad toast, so the toast
        // count reaches 2.
        ad.listener.onAdError(ad, new MMAdError(-2));
        assertEquals(NO_AD_TOAST, ShadowToast.getTextOfLatestToast());
        MiMoNewSdk.loadError = new MMAdError(-1);
        AppActivity.show_video();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(asList("video_end(false)", "video_end(false)", "video_end(false)"), scripts());
    }
}
