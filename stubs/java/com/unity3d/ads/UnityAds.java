// Stand-in for Unity Ads (an ad service, not rebuilt): no ad is ever ready,
// and initialize answers the listener with an error.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum UnityAdsError { INITIALIZE_FAILED }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Unity Ads is not available in this build");
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
