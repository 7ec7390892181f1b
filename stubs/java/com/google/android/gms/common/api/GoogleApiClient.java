// Stand-in for the Google Play services connection behind GoogleApiClient (a host service, not rebuilt):
// built with one API and its options, it is connected at once and runs each request against that API's
// client, here Cast's client zzbcf.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.internal.zzm;

public final class GoogleApiClient {
    private final Api.zze client;

    private GoogleApiClient(Api.zze client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public <A extends Api.zze, T extends zzm<? extends Result, A>> T execute(T request) {
        request.run((A) client);
        return request;
    }

    public void disconnect() {
        client.disconnect();
    }

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }

    public static final class Builder {
        private final Context context;
        private Api<?> api;
        private Object options;

        public Builder(Context context) {
            this.context = context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            this.api = api;
            this.options = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(api.clientBuilder.zza(context, context.getMainLooper(), null, options, null, null));
        }
    }
}
