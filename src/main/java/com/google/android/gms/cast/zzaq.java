/*
 * Sends one MediaQueueItem, an int, a long and custom data while holding the player's mLock. zza
 * sets the stored client on zzerw, calls zzerv.zza, reports status 2100 if that throws IOException
 * or zzbdb, and clears the client afterwards.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;

import org.json.JSONObject;

final class zzaq extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzesb;
    private GoogleApiClient zzesc;
    private MediaQueueItem zzesm;
    private int zzesl;
    private long zzesi;
    private JSONObject zzesj;

    zzaq(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, MediaQueueItem item, int i, long l,
            JSONObject customData) {
        super(client);
        this.zzesb = player;
        this.zzesc = apiClient;
        this.zzesm = item;
        this.zzesl = i;
        this.zzesi = l;
        this.zzesj = customData;
    }

    @Override
    protected final void zza(zzbcf castClient) {
        synchronized (zzesb.mLock) {
            zzesb.zzerw.zzb(zzesc);
            try {
                // The single item is wrapped in a one-element array, so the call has the same
                // argument shape as zzap's. The long takes the slot where zzap passes -1L, and 0
                // replaces zzap's -1.
                zzesb.zzerv.zza(zzetd, new MediaQueueItem[]{zzesm}, zzesl, 0, 0, zzesi, zzesj);
            } catch (IOException | zzbdb e) {
                setResult(zzb(new Status(2100)));
            } finally {
                // The client is cleared again whether or not the request was sent.
                zzesb.zzerw.zzb(null);
            }
        }
    }
}
