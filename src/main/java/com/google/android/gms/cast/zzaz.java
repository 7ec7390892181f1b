/*
 * Sends a request carrying the stored int and long with custom data through zzerv.zza, but only
 * when zzbd does not return -1 for that int. Both the check and the send run under the player's
 * mLock, and a thrown IOException or zzbdb gives status 2100.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdb;

import java.io.IOException;

import org.json.JSONObject;

final class zzaz extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzesb;
    private int zzest;
    private GoogleApiClient zzesc;
    private long zzesi;
    private JSONObject zzesj;

    zzaz(RemoteMediaPlayer player, GoogleApiClient client, int i, GoogleApiClient apiClient, long l,
            JSONObject customData) {
        super(client);
        this.zzesb = player;
        this.zzest = i;
        this.zzesc = apiClient;
        this.zzesi = l;
        this.zzesj = customData;
    }

    @Override
    protected final void zza(zzbcf castClient) {
        synchronized (zzesb.mLock) {
            if (zzesb.zzbd(zzest) != -1) {
                zzesb.zzerw.zzb(zzesc);
                try {
                    // zzest and zzesi fill the first two value slots, which zzau, zzav and zzax
                    // fix at 0 and -1L. The remaining slots match zzax's fixed 0 and null.
                    zzesb.zzerv.zza(zzetd, zzest, zzesi, null, 0, null, zzesj);
                } catch (IOException | zzbdb e) {
                    setResult(zzb(new Status(2100)));
                } finally {
                    // The client is cleared again whether or not the request was sent.
                    zzesb.zzerw.zzb(null);
                }
                // Returning here skips the status-0 result meant only for the case where zzbd
                // returns -1.
                return;
            }
            // Nothing is sent when the lookup yields -1; the call completes with status code 0.
            setResult(zzb(new Status(0)));
        }
    }
}
