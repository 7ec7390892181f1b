// Stand-in for Facebook Audience Network (an ad service, not rebuilt): renders an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    public enum Type { HEIGHT_100 }

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
