// Stand-in for the ad mediation SDK (not the real service): a blank banner ad.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int reason, String message);

        void onAdDismissed();

        void onAdClicked();
    }

    /** The last banner served, so that a test can play the user's part. */
    public static MMBannerAd last;

    public AdBannerActionListener listener;
    private final ViewGroup container;

    MMBannerAd(ViewGroup container) {
        this.container = container;
        last = this;
    }

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }
}
