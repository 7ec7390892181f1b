/*
 * Sends a single command for the player's remote session through zzerv.zza, passing only the
 * custom JSON data, and reports a failed send as status 2100. The call runs under the player's
 * mLock, and the target client is set on zzerw just before the send and reset to null afterwards.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;

import org.json.JSONObject;

final class zzbb extends RemoteMediaPlayer.zzb {
   private RemoteMediaPlayer zzesb;
   private GoogleApiClient zzesc;
   private JSONObject zzesj;

   zzbb(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient targetClient, JSONObject customData) {
      super(client);
      this.zzesb = player;
      this.zzesc = targetClient;
      this.zzesj = customData;
   }

   @Override
   protected final void zza(zzbcf castClient) {
      synchronized(this.zzesb.mLock) {
         this.zzesb.zzerw.zzb(this.zzesc);

         try {
            this.zzesb.zzerv.zza(this.zzetd, this.zzesj);
         } catch (IOException | zzbdb e) {
            this.setResult(this.zzb(new Status(2100)));
         } finally {
            // Reset in finally so that a throwing send still clears the target client.
            this.zzesb.zzerw.zzb(null);
         }
      }
   }
}
