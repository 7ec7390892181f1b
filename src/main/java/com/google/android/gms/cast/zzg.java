/*
 * Launches a receiver application by id with default launch options, except that
 * relaunch-if-running is turned off.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbcf;

final class zzg extends Cast.zza {
   private String zzenm;

   zzg(Cast.CastApi.zza castApi, GoogleApiClient client, String appId) {
      super(client);
      this.zzenm = appId;
   }

   @Override
   public final void zza(zzbcf castClient) throws RemoteException {
      try {
         LaunchOptions options = new LaunchOptions();
         // With this set to false, the launch request does not ask for an app that is already
         // running to be restarted.
         options.setRelaunchIfRunning(false);
         castClient.zza(this.zzenm, options, this);
      } catch (IllegalStateException e) {
         // Only IllegalStateException is turned into code 2001; any other exception passes
         // through.
         this.zzbk(2001);
      }

   }
}
