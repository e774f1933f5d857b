package com.training.body.seven.minute.workout.data;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {
    final AdHelper owner;

    InterstitialAdListener(AdHelper adHelper) {
        super();
        this.owner = adHelper;
    }

    public void onAdClosed() {
        super.onAdClosed();
        // Starts a new load on the same interstitial each time the ad is closed.
        owner.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
