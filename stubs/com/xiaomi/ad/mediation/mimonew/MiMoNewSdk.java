// Stand-in for the ad mediation SDK (not the real service): init reports success, and every load
// answers at once from here, with one blank ad or with the error that a test has set.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** While not null, every load answers with this error instead of an ad. */
    public static MMAdError loadError;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        listener.onSuccess();
    }
}
