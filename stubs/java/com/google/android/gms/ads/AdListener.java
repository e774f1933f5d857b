package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not served, not rebuilt). Under the callers' names:
 * a() ad loaded, c() ad closed. The stand-in never loads an ad, so nothing calls these.
 */
public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
