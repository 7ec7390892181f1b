/*
 * Sends a request that carries no custom data for the player's remote session while holding the
 * player's mLock. The target client is set on zzerw only during the send.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;

import java.io.IOException;

final class zzbh extends RemoteMediaPlayer.zzb {
   private RemoteMediaPlayer zzesb;
   private GoogleApiClient zzesc;

   zzbh(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient targetClient) {
      super(client);
      this.zzesb = player;
      this.zzesc = targetClient;
   }

   @Override
   protected final void zza(zzbcf castClient) {
      synchronized(this.zzesb.mLock) {
         this.zzesb.zzerw.zzb(this.zzesc);

         try {
            this.zzesb.zzerv.zza(this.zzetd);
         } catch (IOException e) {
            this.setResult(this.zzb(new Status(2100)));
         } finally {
            // The finally block still clears zzerw when an uncaught exception passes through.
            this.zzesb.zzerw.zzb(null);
         }
      }
   }
}
