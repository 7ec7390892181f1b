/*
 * Builds the zzbcf client for the Cast API from the options given to the GoogleApiClient. The
 * options must be non-null Cast.CastOptions, and three of their fields plus extras are passed to
 * the client constructor.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzbq;
import com.google.android.gms.internal.zzbcf;

final class zze extends Api.zza<zzbcf, Cast.CastOptions> {
   public final Api.zze zza(Context context, Looper looper, com.google.android.gms.common.internal.zzr settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
      Cast.CastOptions castOptions = (Cast.CastOptions)options;
      // With null options this check fails and no client is built.
      zzbq.checkNotNull(castOptions, "Setting the API options is required.");
      // The options are passed in the order zzenp, zzenr, zzenq, so that order must match the
      // zzbcf constructor's parameters.
      return new zzbcf(context, looper, settings, castOptions.zzenp, castOptions.zzenr, castOptions.zzenq, castOptions.extras, callbacks, listener);
   }
}
