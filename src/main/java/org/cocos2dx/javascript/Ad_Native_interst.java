/*
 * Shows a template-style interstitial ad inside a centred panel that this class adds over the
 * game's content view. init_ad must run first: it creates the SDK template object, inflates the
 * panel, wires its close button and hides the panel. show_ad then loads an ad into the panel's
 * inner container on the UI thread. The panel becomes visible only when the SDK reports the ad as
 * shown. The close button and close_ad both hide the panel, but only the button runs the close
 * callback; load errors, empty results and render failures run the one-shot fail callback.
 */
package org.cocos2dx.javascript;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.norlatix.kbtxzgxq.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class Ad_Native_interst implements Ad_Interface {
    private static final String TAG = "qrj";

    static Ad_Native_interst _interface;
    public static Ad_Native_interst get_interface(){
        if(_interface == null){
            _interface = new Ad_Native_interst();
        }
        return _interface;
    }

    @Override
    public String get_ad_id() {
        return Mapplication.NATIVED_INSTERST;
    }

    /**
     * Time in epoch milliseconds before which show_ad returns without doing anything;
     * Ad_RewardVideo moves it 45 seconds ahead when a reward video is shown.
     */
    long skip_ad_time = 0;

    @Override
    public void init_ad(AppActivity activity) {
        // This builds every view and SDK object that show_ad and close_ad use, so it must run
        // before either of them.
        initNativeExpressAdInit(activity);
    }

    @Override
    public void show_ad(AppActivity activity) {
        if ( get_ad_id() == null){return ;};
        if(System.currentTimeMillis()<skip_ad_time){return;}
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowNativeExpressAd();
            }
        });
    }

    @Override
    public void close_ad(AppActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the panel; the close callback does not run on this path.
                adTemplateLayout.setVisibility(View.GONE);
            }
        });
    }

    Runnable _fail_event ;
    @Override
    public void set_fail_event(Runnable runnable) {
        this._fail_event = runnable;
    }

    /**
     * One-shot: the callback is cleared after it runs, so repeated failures run it once for each
     * set_fail_event.
     */
    private void do_fail_event(){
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
     * Outer panel added to the activity; showing and closing change its visibility and never
     * remove it.
     */
    private LinearLayout adTemplateLayout;
    /**广告的容器*/
    private ViewGroup mTemplateContainer;
    private MMAdTemplate mAdTemplate;

    private MutableLiveData<MMTemplateAd> mAd;
    private MutableLiveData<MMAdError> mAdError;
    /**
     * 初始化布局
     * @param activity
     */
    private void initNativeExpressAdInit(final AppActivity activity) {
        //创建模板实例
        mAdTemplate = new MMAdTemplate(activity,this.get_ad_id());
        //onCreate
        mAdTemplate.onCreate();

        //注意：先添加初始化布局，再加载广告，此布局用于广告展示的容器
        adTemplateLayout = new LinearLayout(activity);
        adTemplateLayout.setOrientation(LinearLayout.VERTICAL);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // The panel is 70% of the screen in each direction, rounded down; a 1080 x 2340 display
        // gives 756 x 1638 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)Math.floor(screenWidth * 0.7),(int)Math.floor(screenHeight * 0.7));
        layoutParams.gravity = Gravity.CENTER;
        // Adds the panel on top of the activity's existing content and leaves that content in
        // place.
        activity.addContentView(adTemplateLayout, layoutParams);
        View ad_view = LayoutInflater.from(activity).inflate(R.layout.fragment_ins_ad,null);
        adTemplateLayout.addView(ad_view);
        // Ads are rendered into this inner container, which each load passes to the SDK through
        // setTemplateContainer.
        mTemplateContainer = ad_view.findViewById(R.id.view_ad_container_ins);


      // This button is the only path in the class that runs the close callback; onAdDismissed from
      // the SDK does nothing.
      ad_view.findViewById(R.id.X).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adTemplateLayout.setVisibility(View.GONE);
                do_close_event();
            }
        } );

        // The panel starts hidden and only onAdShow makes it visible, so a failed load never shows
        // an empty frame.
        adTemplateLayout.setVisibility(View.GONE);


        mAd = new MutableLiveData<>();
        //广告加载错误
        mAdError = new MutableLiveData<>();
    }

    /**
     * 展示模板广告
     */
    public void ShowNativeExpressAd() {
        // A new config is built on every call, but each load reuses the same template object
        // created in init_ad.
        final MMAdConfig mAdTemplateViewConfig = new MMAdConfig();
        mAdTemplateViewConfig.imageHeight=1920;
        mAdTemplateViewConfig.imageWidth=1080;
        mAdTemplateViewConfig.setTemplateContainer(mTemplateContainer);
        mAdTemplate.load(mAdTemplateViewConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad in the list is shown and any further entries are ignored.
                if (list != null && list.size() > 0) {
                    list.get(0).showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onError(MMAdError mmAdError) {
                            Log.e("===原生Error", mmAdError.errorMessage+mmAdError.errorCode+mmAdError.toString());
                            do_fail_event();
                        }

                        @Override
                        public void onAdRenderFailed() {
                            do_fail_event();
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("===TemplateAd", "Load");
                        }

                        @Override
                        public void onAdShow() {
                            Log.e("==TemplateAd", "Show");
                            // The panel is revealed here, after the SDK reports the ad as shown.
                            adTemplateLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdDismissed() {
                        }
                    });
                } else {
                    // An empty result posts to mAdError and runs the fail callback.
                    mAdError.setValue(new MMAdError(-100));
                    do_fail_event();
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.e("===原生TemplateAd", mmAdError.errorMessage+mmAdError.errorCode+mmAdError.toString());
                do_fail_event();
            }
        });
    }

}
