package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. No ad server is here: no ad ever loads, b()
 * answers false, c() shows nothing and no listener is called.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** isLoaded. */
    public boolean b() {
        return false;
    }

    /** show. */
    public void c() {
    }
}
