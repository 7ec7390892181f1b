// Stand-in for Facebook Audience Network (an ad service, not rebuilt): every load ends in
// onError(NO_FILL), posted to the main thread, so a listener set after loadAd() still hears it.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad {
    AdListener listener;

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
