/*
 * Forwards interstitial ad close and load failure to the splash screen, so either outcome opens
 * the main screen.
 */
package com.elrivo.fastappmanager;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.launchMainActivity();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // 广告加载失败,仍然继续应用的相关操作
        activity.launchMainActivity();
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
