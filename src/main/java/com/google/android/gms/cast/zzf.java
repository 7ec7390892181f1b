/*
 * Sends a string message on a namespace through the Cast client and reports a rejected send
 * through zzbk. The namespace and message are kept from construction until zza runs.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbcq;

final class zzf extends zzbcq {
   private String zzenl;
   private String message;

   zzf(Cast.CastApi.zza castApi, GoogleApiClient client, String namespace, String message) {
      super(client);
      this.zzenl = namespace;
      this.message = message;
   }

   @Override
   public final void zza(zzbcf castClient) throws RemoteException {
      try {
         // This request object is passed as the last argument so that the result can come back to
         // it.
         castClient.zza(this.zzenl, this.message, this);
      } catch (IllegalArgumentException e) {
         // Both IllegalArgumentException and IllegalStateException are reported as code 2001
         // instead of being thrown.
         this.zzbk(2001);
      } catch (IllegalStateException e) {
         this.zzbk(2001);
      }

   }
}
