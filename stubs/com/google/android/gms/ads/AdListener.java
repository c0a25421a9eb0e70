package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener. No ad server is here: the InterstitialAd stand-in
 * never calls these.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** c(), d() and e(): other callbacks, which the code names by their short names only. */
    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
