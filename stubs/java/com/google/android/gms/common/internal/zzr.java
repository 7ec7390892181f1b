// Stand-in for Google Play services' client settings (play-services-base, which no registry serves):
// the Cast client reads none of them.
package com.google.android.gms.common.internal;

public final class zzr {
    private zzr() {
    }
}
