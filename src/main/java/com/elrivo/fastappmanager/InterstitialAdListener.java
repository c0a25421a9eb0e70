/*
 * Reloads the activity's shared interstitial ad after each close, so another ad is ready for the
 * next action.
 */
package com.elrivo.fastappmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {

    final AppManagerActivity activity;

    InterstitialAdListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a new ad once the shown one is closed.
        activity.interstitialAd.loadAd(adRequest);
    }

    /**
     * A failed load is not retried here; the next request only comes from another listener or a
     * later close.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
