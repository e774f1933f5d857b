/*
 * Banner listener that reveals the owning AdHelper's container when an ad loads and only logs
 * failures, leaving the container hidden.
 */
package com.training.body.seven.minute.workout.data;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final AdHelper owner;

    BannerAdListener(AdHelper adHelper) {
        super();
        this.owner = adHelper;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // adContainer is already set because loadBanner assigns it before attaching this listener.
        owner.adContainer.setVisibility(View.VISIBLE);
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.d("thanh", "load fails");
        super.onAdFailedToLoad(errorCode);
    }
}
