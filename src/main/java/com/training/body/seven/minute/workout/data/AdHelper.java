/*
 * Requests banner and interstitial ads for one activity and decides when the interstitial may
 * appear. The listeners take over after loading: the banner listener reveals the ad container once
 * an ad arrives, and the interstitial listener starts a new load after each close.
 * showInterstitial and canShowInterstitial share toggleCount, so only even-numbered turns may
 * display the ad.
 */
package com.training.body.seven.minute.workout.data;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.training.body.seven.minute.workout.R;

/**
 * Loads the banner and interstitial ads for one activity. Nothing is loaded unless
 * AppUtils.adsEnabled is already true when the helper is built.
 */
public class AdHelper {
    /**
     * Null until loadInterstitial runs; InterstitialAdListener reads it to reload after a close.
     */
    InterstitialAd interstitialAd;
    private Activity activity;
    private AdView adView;
    /**
     * Set by loadBanner and made visible by BannerAdListener when a banner loads.
     */
    View adContainer;
    /**
     * Counts every showInterstitial call, including calls that showed nothing.
     */
    private int toggleCount = 0;

    public AdHelper(Activity activity, boolean banner, boolean interstitial) {
        this.activity = activity;
        if (AppUtils.adsEnabled) {
            if (interstitial)
                loadInterstitial();
            if (banner)
                loadBanner();
        }
    }


    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.ad_interstitial_unit_id));
        // The listener keeps this helper so it can reach interstitialAd later.
        AdListener adListener = new InterstitialAdListener(this);
        interstitialAd.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Looks the views up in the activity's current layout, so setContentView must already have run
     * and the layout must contain R.id.adView, or setAdListener throws NullPointerException.
     */
    public void loadBanner() {
        adView = (AdView) activity.findViewById(R.id.adView);
        adContainer = activity.findViewById(R.id.view_ad);
        // Rechecked here because this method is public and can be called without going through the
        // constructor.
        if (AppUtils.adsEnabled) {
            adView.setAdListener(new BannerAdListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    // Only every second call may show the interstitial
    public void showInterstitial() {
        if (AppUtils.adsEnabled && toggleCount % 2 == 0) {
            if (interstitialAd != null && interstitialAd.isLoaded())
                interstitialAd.show();
        }
        // Incremented even when ads are off or nothing is loaded, so a skipped even turn is still
        // used up. Example: calls with counts 0, 1 and 2 may show, skip and show.
        toggleCount++;
    }

    /**
     * Same test as showInterstitial but without advancing toggleCount, so it predicts whether the
     * next call would show the ad.
     */
    public boolean canShowInterstitial() {
        return AppUtils.adsEnabled && toggleCount % 2 == 0
                && interstitialAd != null && interstitialAd.isLoaded();
    }
}
