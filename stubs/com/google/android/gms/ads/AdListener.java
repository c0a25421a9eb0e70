package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener. No ad server is here: the InterstitialAd stand-in
 * never calls these.
 */
public class AdListener {

    /** onAdClosed. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** onAdLeftApplication. */
    public void c() {
    }

    /** onAdOpened. */
    public void d() {
    }

    /** onAdLoaded. */
    public void e() {
    }
}
