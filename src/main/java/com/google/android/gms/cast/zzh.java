/*
 * Launches a receiver application by id using the LaunchOptions the caller supplied, passed
 * through unchanged.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbcf;

final class zzh extends Cast.zza {
   private String zzenm;
   private LaunchOptions zzenn;

   zzh(Cast.CastApi.zza castApi, GoogleApiClient client, String appId, LaunchOptions launchOptions) {
      super(client);
      this.zzenm = appId;
      this.zzenn = launchOptions;
   }

   @Override
   public final void zza(zzbcf castClient) throws RemoteException {
      try {
         // Unlike zzg, the options are not built or changed here, so a relaunch depends wholly on
         // what the caller set.
         castClient.zza(this.zzenm, this.zzenn, this);
      } catch (IllegalStateException e) {
         // Only IllegalStateException becomes code 2001.
         this.zzbk(2001);
      }

   }
}
