/*
 * Loads a MediaInfo with options. The constructor keeps autoplay, start position, active track ids
 * and custom data. Under the player's mLock, zza packs these into MediaLoadOptions, installs the
 * stored client on zzerw, passes info and options to zzerv.zza, and clears the client afterwards.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;

import java.io.IOException;

import org.json.JSONObject;

final class zzaw extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzesb;
    private GoogleApiClient zzesc;
    private boolean zzesq;
    private long zzesi;
    private long[] zzesr;
    private JSONObject zzesj;
    private MediaInfo zzess;

    zzaw(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient apiClient, boolean autoplay, long playPosition,
            long[] activeTrackIds, JSONObject customData, MediaInfo info) {
        super(client);
        this.zzesb = player;
        this.zzesc = apiClient;
        this.zzesq = autoplay;
        this.zzesi = playPosition;
        this.zzesr = activeTrackIds;
        this.zzesj = customData;
        this.zzess = info;
    }

    @Override
    protected final void zza(zzbcf castClient) {
        synchronized (zzesb.mLock) {
            zzesb.zzerw.zzb(zzesc);
            try {
                // The options are built inside the outer try, so the finally clears the client
                // even if building throws.
                MediaLoadOptions options = new MediaLoadOptions.Builder().setAutoplay(zzesq).setPlayPosition(zzesi)
                        .setActiveTrackIds(zzesr).setCustomData(zzesj).build();
                try {
                    zzesb.zzerv.zza(zzetd, zzess, options);
                } catch (IOException e) {
                    // Only IOException is caught here, whereas the other requests also catch
                    // zzbdb. Anything else propagates after the finally runs.
                    setResult(zzb(new Status(2100)));
                }
            } finally {
                // The client is cleared again whether or not the request was sent.
                zzesb.zzerw.zzb(null);
            }
        }
    }
}
