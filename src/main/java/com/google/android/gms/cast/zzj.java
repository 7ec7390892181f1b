/*
 * Makes a single no-argument zzb call on the Cast client, passing this request so the result can
 * come back to it.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbcq;

final class zzj extends zzbcq {
   zzj(Cast.CastApi.zza castApi, GoogleApiClient client) {
      super(client);
   }

   @Override
   public final void zza(zzbcf castClient) throws RemoteException {
      try {
         castClient.zzb(this);
      } catch (IllegalStateException e) {
         // An IllegalStateException from the client becomes code 2001; other exceptions are not
         // caught here.
         this.zzbk(2001);
      }

   }
}
