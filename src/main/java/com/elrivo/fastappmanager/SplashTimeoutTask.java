package com.elrivo.fastappmanager;

/**
 * Runs once after the splash delay.
 */
class SplashTimeoutTask implements Runnable {
    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the ad if one is loaded; otherwise it opens the main screen now.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            // 广告定时到了,仍然继续应用的相关操作
            activity.launchMainActivity();
        }
    }
}
