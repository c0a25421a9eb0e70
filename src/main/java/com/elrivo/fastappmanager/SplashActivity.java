/*
 * Splash screen that loads an interstitial ad and opens the main list screen. Three paths can lead
 * on: the ad closing, the ad failing to load, or a four-second timer. The timer shows the ad if it
 * has loaded by then and otherwise moves on; whichever path fires first starts the main screen.
 */
package com.elrivo.fastappmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivo.fastappmanager.database.AppChangeChecker;
import com.elrivo.fastappmanager.util.InstalledAppScanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 开屏启动页
 */
public class SplashActivity extends AppCompatActivity {
    private AppChangeChecker appChecker;
    /**
     * Package-private so the ad listener and timeout task can read and show it.
     */
    InterstitialAd interstitialAd;
    private SharedPreferences preferences;

    /**
     * Builds and requests a new interstitial unless one already exists and is loaded.
     */
    private void loadInterstitialAd() {
        // In onCreate the field is still null, so a new ad is always created and requested there.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        loadInterstitialAd();
        appChecker = new AppChangeChecker(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the AppChanged preference each time the splash starts.
        editor.putString("AppChanged", "");
        editor.apply();

        // The listener is attached to the ad created in loadInterstitialAd, so it must run after
        // that call.
        interstitialAd.setAdListener(new SplashAdListener(this));
        //设置定时任务
        new Handler().postDelayed(new SplashTimeoutTask(this), 4000); //4秒后若广告已加载则展示，否则进入主页
    }

    /**
     * Reached from both ad callbacks and the timeout task; only the first call starts the list
     * screen, closes the splash, then scans installed apps.
     */
    final void launchMainActivity() {
        if (isFinishing()) return;
        Intent intent = new Intent(getApplicationContext(), AppManagerActivity.class);
        startActivity(intent);
        finish();
        // The installed-app scan runs only after the main screen has been started.
        new InstalledAppScanner().scanInstalledApps(this);
    }
}
