// Stand-in for Facebook Audience Network (an ad service, not rebuilt): never filled, so never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public boolean show() {
        return false;
    }
}
