// Stand-in for the ad mediation SDK (not the real service): a blank native template ad.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    /** The last template ad served, so that a test can play the user's part. */
    public static MMTemplateAd last;

    public TemplateAdInteractionListener listener;
    private final ViewGroup container;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
        last = this;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        container.addView(new View(container.getContext()));
        listener.onAdShow();
    }
}
