// Stand-in for the ad mediation SDK (not the real service): loads native template ads.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }

    /** The listener of the last load, so that a test can answer it as the service would. */
    public static TemplateAdListener lastListener;

    public MMAdTemplate(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        lastListener = listener;
        if (MiMoNewSdk.loadError != null) {
            listener.onTemplateAdLoadError(MiMoNewSdk.loadError);
            return;
        }
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.getContainer())));
    }
}
