/*
 * Moves the selected apps of the stored tab once the interstitial ad closes or fails to load, so
 * the move always happens, then requests the next ad.
 */
package com.elrivo.fastappmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MoveAdListener extends AdListener {

    final AppManagerActivity activity;
    /**
     * Tab position fixed at construction; the same value goes to moveSelectedApps on both paths.
     */
    final int position;

    MoveAdListener(AppManagerActivity activity, int i) {
        this.activity = activity;
        position = i;
    }

    @Override
    public void onAdClosed() {
        activity.moveSelectedApps(position);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // 广告加载失败,仍然继续应用的相关操作
        activity.moveSelectedApps(position);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both paths reload the shared ad, keeping one ready for the next move.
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
