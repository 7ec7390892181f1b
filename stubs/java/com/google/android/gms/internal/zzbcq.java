// Stand-in for the Cast library's base of requests that end with a bare Status (play-services-cast,
// which no registry serves).
package com.google.android.gms.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class zzbcq extends zzm<Status, zzbcf> {
    public zzbcq(GoogleApiClient client) {
        super(client);
    }

    @Override
    protected Status zzb(Status status) {
        return status;
    }
}
