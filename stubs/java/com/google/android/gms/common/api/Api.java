// Stand-in for Google Play services' Api (play-services-base, which no registry serves): an API's name and
// the builder (zza) that makes its client (zze) when a GoogleApiClient is built.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzr;

public final class Api<O> {
    final String name;
    final zza<?, O> clientBuilder;

    public <C extends zze> Api(String name, zza<C, O> clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public abstract static class zza<T extends zze, O> {
        public abstract zze zza(Context context, Looper looper, zzr settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
    }

    /** An API's client. */
    public interface zze {
        void disconnect();
    }
}
