/*
 * Moves one queue item, named by its item id, to a new index in the remote media queue by turning
 * that index into the id of the item it must be inserted before. All of zza runs while holding the
 * player's mLock, so the queue lookup and the send see the same status. A negative index ends at
 * once with status 2001. An index equal to the current one ends with status 0 and sends nothing.
 * Otherwise the target client is set on zzerw only for the duration of the send.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

final class zzba extends RemoteMediaPlayer.zzb {
   private RemoteMediaPlayer zzesb;
   private int zzest;
   private int zzesu;
   private GoogleApiClient zzesc;
   private JSONObject zzesj;

   zzba(RemoteMediaPlayer player, GoogleApiClient client, int itemId, int newIndex, GoogleApiClient targetClient, JSONObject customData) {
      super(client);
      this.zzesb = player;
      this.zzest = itemId;
      this.zzesu = newIndex;
      this.zzesc = targetClient;
      this.zzesj = customData;
   }

   @Override
   protected final void zza(zzbcf castClient) {
      synchronized(this.zzesb.mLock) {
         // The moved item's current index; a result of -1 skips every check below and goes to the
         // final branch.
         int currentIndex = this.zzesb.zzbd(this.zzest);
         if(currentIndex != -1) {
            if(this.zzesu < 0) {
               Status status = new Status(2001, String.format(Locale.ROOT, "Invalid request: Invalid newIndex %d.", this.zzesu));
               this.setResult(this.zzb(status));
            } else if(currentIndex == this.zzesu) {
               this.setResult(this.zzb(new Status(0)));
            } else {
               int insertBefore;
               // When moving forward, the item currently at the target position must stay before the moved one
               if(this.zzesu > currentIndex) {
                  // Example: moving the item at index 1 to index 3 gives insertBefore 4, while
                  // moving from index 3 to index 1 gives insertBefore 1.
                  insertBefore = this.zzesu + 1;
               } else {
                  insertBefore = this.zzesu;
               }

               // The position becomes the id of the item now there; when the queue has no item at
               // that position, such as just past its end, 0 is sent instead.
               MediaQueueItem queueItem = this.zzesb.getMediaStatus().getQueueItem(insertBefore);
               if(queueItem != null) {
                  insertBefore = queueItem.getItemId();
               } else {
                  insertBefore = 0;
               }

               this.zzesb.zzerw.zzb(this.zzesc);

               try {
                  this.zzesb.zzerv.zza(this.zzetd, new int[]{this.zzest}, insertBefore, this.zzesj);
               } catch (IOException | zzbdb e) {
                  // A failed send becomes a status 2100 result instead of an exception.
                  this.setResult(this.zzb(new Status(2100)));
               } finally {
                  // Runs even when the send throws, so the target client is never left set on
                  // zzerw.
                  this.zzesb.zzerw.zzb(null);
               }
            }
         } else {
            this.setResult(this.zzb(new Status(0)));
         }

      }
   }
}
