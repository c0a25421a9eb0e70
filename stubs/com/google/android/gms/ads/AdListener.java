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

    /** c(), d() and e(): the listener's other callbacks. */
    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
