/*
 * Opens the storage screen after the interstitial ad closes or fails to load, so the user always
 * reaches it, then loads the next ad.
 */
package com.elrivo.fastappmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class RefreshAdListener extends AdListener {

    final AppManagerActivity activity;

    RefreshAdListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.openStorage();
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // 广告加载失败,仍然继续应用的相关操作
        activity.openStorage();
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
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
