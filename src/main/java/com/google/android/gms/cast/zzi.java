/*
 * Asks the Cast client to join an application using the application id, the session id and the
 * zzab options given to the constructor. The three values go to the client in that fixed order,
 * together with this request for the result.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbcf;

final class zzi extends Cast.zza {
   private String zzenm;
   private String sessionId;
   private zzab zzeno;

   zzi(Cast.CastApi.zza castApi, GoogleApiClient client, String appId, String sessionId, zzab joinOptions) {
      super(client);
      this.zzenm = appId;
      this.sessionId = sessionId;
      this.zzeno = joinOptions;
   }

   @Override
   public final void zza(zzbcf castClient) throws RemoteException {
      try {
         castClient.zza(this.zzenm, this.sessionId, this.zzeno, this);
      } catch (IllegalStateException e) {
         // Only IllegalStateException becomes code 2001; the RemoteException declared on zza goes
         // to the caller.
         this.zzbk(2001);
      }

   }
}
