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
        // Calls c() if b() is true; otherwise it opens the main screen now.
        if (activity.interstitialAd.b()) {
            activity.interstitialAd.c();
        } else {
            // 广告定时到了,仍然继续应用的相关操作
            activity.launchMainActivity();
        }
    }
}
