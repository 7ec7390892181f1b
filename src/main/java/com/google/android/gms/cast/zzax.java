/*
 * Sends custom data and one int to zzerv.zza under the player's mLock, with the stored client set
 * on zzerw for the call and cleared afterwards. An IOException or zzbdb gives status 2100.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;

import org.json.JSONObject;

final class zzax extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzesb;
    private GoogleApiClient zzesc;
    private int zzesh;
    private JSONObject zzesj;

    zzax(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, int i, JSONObject customData) {
        super(client);
        this.zzesb = player;
        this.zzesc = apiClient;
        this.zzesh = i;
        this.zzesj = customData;
    }

    @Override
    protected final void zza(zzbcf castClient) {
        synchronized (zzesb.mLock) {
            zzesb.zzerw.zzb(zzesc);
            try {
                // zzesh fills the sixth slot, which zzau and zzav leave null, so that parameter is
                // a reference type and the int is autoboxed.
                zzesb.zzerv.zza(zzetd, 0, -1L, null, 0, zzesh, zzesj);
            } catch (IOException | zzbdb e) {
                setResult(zzb(new Status(2100)));
            } finally {
                // The client is cleared again whether or not the request was sent.
                zzesb.zzerw.zzb(null);
            }
        }
    }
}
