/*
 * Sends a MediaQueueItem array with custom data to zzerv while holding the player's mLock. The
 * lock covers setting the stored client on zzerw before the call and clearing it after, so that
 * pair cannot interleave with another request that takes the same lock. An IOException or zzbdb
 * becomes status 2100.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;

import org.json.JSONObject;

final class zzar extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzesb;
    private GoogleApiClient zzesc;
    private MediaQueueItem[] zzesn;
    private JSONObject zzesj;

    zzar(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, MediaQueueItem[] items,
            JSONObject customData) {
        super(client);
        this.zzesb = player;
        this.zzesc = apiClient;
        this.zzesn = items;
        this.zzesj = customData;
    }

    @Override
    protected final void zza(zzbcf castClient) {
        synchronized (zzesb.mLock) {
            zzesb.zzerw.zzb(zzesc);
            try {
                // The items go in the fourth slot, and 0, -1L, 0 and null are fixed.
                zzesb.zzerv.zza(zzetd, 0, -1L, zzesn, 0, null, zzesj);
            } catch (IOException | zzbdb e) {
                setResult(zzb(new Status(2100)));
            } finally {
                // The client is cleared again whether or not the request was sent.
                zzesb.zzerw.zzb(null);
            }
        }
    }
}
