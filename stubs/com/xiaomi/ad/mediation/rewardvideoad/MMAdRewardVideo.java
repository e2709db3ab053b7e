// Stand-in for the ad mediation SDK (not the real service): loads reward video ads.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * Both arguments are dropped in this stub, so every instance serves the same blank video; the
     * real SDK requests ads for the given slot id.
     */
    public MMAdRewardVideo(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (MiMoNewSdk.loadError != null) {
            listener.onRewardVideoAdLoadError(MiMoNewSdk.loadError);
            return;
        }
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }
}
