// Stand-in for AdMob (an ad service, not rebuilt): ActivitySettings only declares a field of it.
package com.google.android.gms.ads;

public class AdRequest {
}
