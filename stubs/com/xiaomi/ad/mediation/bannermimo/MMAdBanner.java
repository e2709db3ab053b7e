// Stand-in for the ad mediation SDK (not the real service): loads banner ads.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> adList);

        void onBannerAdLoadError(MMAdError error);
    }

    /**
     * Both arguments are dropped in this stub, so every instance serves the same blank banner; the
     * real SDK requests ads for the given slot id.
     */
    public MMAdBanner(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (MiMoNewSdk.loadError != null) {
            listener.onBannerAdLoadError(MiMoNewSdk.loadError);
            return;
        }
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getContainer())));
    }
}
