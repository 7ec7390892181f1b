// Stand-in for Facebook Audience Network (an ad service, not rebuilt): never filled.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
