/*
 * Runs the move-all step for one tab after an interstitial ad either closes or fails to load, then
 * requests a new ad.
 */
package com.elrivo.fastappmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class DeleteAdListener extends AdListener {

    final AppManagerActivity activity;
    /**
     * Tab position captured when the listener is created, passed unchanged to moveAllApps.
     */
    final int position;

    DeleteAdListener(AppManagerActivity activity, int i) {
        this.activity = activity;
        position = i;
    }

    @Override
    public void onAdClosed() {
        activity.moveAllApps(position);
        // A fresh request is made right after each use, so the next action can show an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // 广告加载失败,仍然继续应用的相关操作
        activity.moveAllApps(position);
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
