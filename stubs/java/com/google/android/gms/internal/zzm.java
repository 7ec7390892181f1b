// Stand-in for Google Play services' request base (play-services-base, which no registry serves): a request
// that GoogleApiClient runs against its API's client, and that ends with the result set for it.
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzbq;

public abstract class zzm<R extends Result, A extends Api.zze> extends PendingResult<R> {
    protected zzm(GoogleApiClient client) {
        zzbq.checkNotNull(client, "GoogleApiClient must not be null");
    }

    protected abstract void zza(A client) throws RemoteException;

    /** The result this request ends with when it fails with the status. */
    protected abstract R zzb(Status status);

    /** Ends the request with the status code. */
    public final void zzbk(int statusCode) {
        setResult(zzb(new Status(statusCode)));
    }

    /** Runs the request against the client; a failed call into the service ends it with an internal error (8). */
    public final void run(A client) {
        try {
            zza(client);
        } catch (RemoteException e) {
            zzbk(8);
        }
    }
}
