/*
 * Wraps the game-center, ad mediation and Umeng analytics SDKs behind static entry points.
 * Mapplication.onCreate reaches initAdInApp through init_game_core, which starts the game-center
 * SDK and the mediation ad SDK with the app ID and key. onInit reports the user's agreement and
 * then starts login. onExit opens the SDK exit flow and ends the process only when the user
 * confirms. The instance methods all share one lazily created Platform.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.norlatix.kbtxzgxq.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class Platform {
    private static Platform instance;
    /**
     * Called from Mapplication.onCreate after the static instance is set, so getInstance() there
     * returns the live Application.
     */
    public static void init_game_core(){
        getInstance().initAdInApp(Mapplication.getInstance());
    }

    public static void init_game_ad(){
    }

    /**
     * preInit runs before init, with the policy grant sent in between; page collection is then set
     * to automatic.
     */
    public static void init_um(){
        UMConfigure.preInit(Mapplication.getInstance(), Mapplication.UM_ID,  "vivo");
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        UMConfigure.init(Mapplication.getInstance(), Mapplication.UM_ID,  "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onInit(final Activity acti){
        // onUserAgreed is called before login, which starts the SDK login flow for this activity.
        MiCommplatform.getInstance().onUserAgreed(acti);
        getInstance().login(acti);
    }


    public static void moreGame(final Activity acti){
    }

    public static void onExit(final Activity acti){
        getInstance().close_yindao( acti );
    }


    public static Platform getInstance(){
        if(instance==null){
            instance = new Platform();
        }
        return instance;
    }

    public void initAdInApp(Application application){
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Mapplication.GAME_ID);
        appInfo.setAppKey(Mapplication.GAME_KEY);
        // These listeners only write logs; nothing here records whether setup finished.
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> permissions, int code) {
                Log.i("qrj",  "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });


        // The app name comes from string resources, debug follows Mapplication.IS_DEBUG, and
        // staging is always off.
        MiMoNewSdk.init(application, Mapplication.GAME_ID, application.getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(Mapplication.IS_DEBUG)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("qrj", "mediation config init success");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        Log.e("qrj", "mediation config init failed");
                    }
                }
        );
    }


    public  void login(final Activity acti){
        MiCommplatform.getInstance().miLogin(acti, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Only code 0 is logged as success; every other code except the two ignored ones
                // is logged as failure.
                switch (code) {
                    // 以下两种结果不记录日志
                    case -18006:
                    case -12:
                        break;
                    case 0:
                        Log.e("qrj", "========================登录成功");
                        break;
                    default:
                        Log.e("qrj", "========================登录失败");
                        break;
                }

            }
        });
    }

    public void close_yindao(final Activity acti){

        MiCommplatform.getInstance().miAppExit(acti, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // 10001：用户确认退出
                if (code == 10001) {
                    // finish closes the activity and System.exit(0) then ends the whole process;
                    // any other exit code leaves the app running.
                    acti.finish();
                    System.exit( 0 );
                }
            }
        });
        // Logged as soon as the exit flow has started, before the user has answered.
        Log.v("qrj" , "**************** 退出 引导");
    }



}
