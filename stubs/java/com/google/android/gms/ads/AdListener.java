package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not served, not rebuilt). The stand-in never loads an
 * ad, so nothing calls these.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
