// Stand-in for the Cast library's RemoteMediaPlayer (play-services-cast, which no registry serves): each
// public method runs its request class (zzap to zzbh) through the GoogleApiClient; the request builds its
// command on the media channel zzerv, whose sender zzerw passes it to Cast.CastApi.sendMessage.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzbcf;
import com.google.android.gms.internal.zzbdn;
import com.google.android.gms.internal.zzm;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Unlike the Cast library's RemoteMediaPlayer, this stub offers no status, metadata, queue or
 * preload listeners, no stream position, duration or media info getters and no namespace getter.
 * Callers see the media state only through getMediaStatus.
 */
public class RemoteMediaPlayer {
    final Object mLock = new Object();
    final zza zzerw = new zza();
    final zzbdn zzerv = new zzbdn(zzerw);

    public interface MediaChannelResult extends Result {
    }

    /** Sends the media channel's messages through the client it is given for the request under way. */
    public static final class zza {
        GoogleApiClient client;

        public void zzb(GoogleApiClient client) {
            this.client = client;
        }

        public void zza(String namespace, String message) throws IOException {
            if (client == null) {
                throw new IOException("No GoogleApiClient available");
            }
            Status sent = Cast.CastApi.sendMessage(client, namespace, message).await();
            if (sent.getStatusCode() != 0) {
                throw new IOException("The message could not be sent: status " + sent.getStatusCode());
            }
        }
    }

    /** Base of the media requests; zzetd is stamped with the id of the request sent. */
    abstract static class zzb extends zzm<MediaChannelResult, zzbcf> {
        final AtomicLong zzetd = new AtomicLong(-1);

        zzb(GoogleApiClient client) {
            super(client);
        }

        @Override
        protected MediaChannelResult zzb(Status status) {
            return () -> status;
        }
    }

    public MediaStatus getMediaStatus() {
        return zzerv.getMediaStatus();
    }

    /** Takes a message from the device on the media namespace. */
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        zzerv.zzgb(message);
    }

    /** The index of the item in the current queue, or -1. */
    final int zzbd(int itemId) {
        MediaStatus status = getMediaStatus();
        for (int i = 0; status != null && status.getQueueItem(i) != null; i++) {
            if (status.getQueueItem(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo mediaInfo, boolean autoplay,
            long playPosition, long[] activeTrackIds, JSONObject customData) {
        return client.execute(new zzaw(this, client, client, autoplay, playPosition, activeTrackIds, customData, mediaInfo));
    }

    public PendingResult<MediaChannelResult> pause(GoogleApiClient client, JSONObject customData) {
        return client.execute(new zzbb(this, client, client, customData));
    }

    public PendingResult<MediaChannelResult> stop(GoogleApiClient client, JSONObject customData) {
        return client.execute(new zzbc(this, client, client, customData));
    }

    public PendingResult<MediaChannelResult> play(GoogleApiClient client, JSONObject customData) {
        return client.execute(new zzbd(this, client, client, customData));
    }

    public PendingResult<MediaChannelResult> seek(GoogleApiClient client, long position, int resumeState,
            JSONObject customData) {
        return client.execute(new zzbe(this, client, client, position, resumeState, customData));
    }

    public PendingResult<MediaChannelResult> setStreamVolume(GoogleApiClient client, double volume, JSONObject customData) {
        return client.execute(new zzbf(this, client, client, volume, customData));
    }

    public PendingResult<MediaChannelResult> setStreamMute(GoogleApiClient client, boolean muteState, JSONObject customData) {
        return client.execute(new zzbg(this, client, client, muteState, customData));
    }

    public PendingResult<MediaChannelResult> requestStatus(GoogleApiClient client) {
        return client.execute(new zzbh(this, client, client));
    }

    public PendingResult<MediaChannelResult> queueInsertItems(GoogleApiClient client, MediaQueueItem[] itemsToInsert,
            int insertBeforeItemId, JSONObject customData) {
        return client.execute(new zzap(this, client, client, itemsToInsert, insertBeforeItemId, customData));
    }

    public PendingResult<MediaChannelResult> queueInsertAndPlayItem(GoogleApiClient client, MediaQueueItem item,
            int insertBeforeItemId, long playPosition, JSONObject customData) {
        return client.execute(new zzaq(this, client, client, item, insertBeforeItemId, playPosition, customData));
    }

    public PendingResult<MediaChannelResult> queueUpdateItems(GoogleApiClient client, MediaQueueItem[] itemsToUpdate,
            JSONObject customData) {
        return client.execute(new zzar(this, client, client, itemsToUpdate, customData));
    }

    public PendingResult<MediaChannelResult> queueRemoveItems(GoogleApiClient client, int[] itemIdsToRemove,
            JSONObject customData) {
        return client.execute(new zzas(this, client, client, itemIdsToRemove, customData));
    }

    public PendingResult<MediaChannelResult> queueReorderItems(GoogleApiClient client, int[] itemIdsToReorder,
            int insertBeforeItemId, JSONObject customData) {
        return client.execute(new zzat(this, client, client, itemIdsToReorder, insertBeforeItemId, customData));
    }

    public PendingResult<MediaChannelResult> queuePrev(GoogleApiClient client, JSONObject customData) {
        return client.execute(new zzau(this, client, client, customData));
    }

    public PendingResult<MediaChannelResult> queueNext(GoogleApiClient client, JSONObject customData) {
        return client.execute(new zzav(this, client, client, customData));
    }

    public PendingResult<MediaChannelResult> queueSetRepeatMode(GoogleApiClient client, int repeatMode, JSONObject customData) {
        return client.execute(new zzax(this, client, client, repeatMode, customData));
    }

    public PendingResult<MediaChannelResult> queueRemoveItem(GoogleApiClient client, int itemId, JSONObject customData) {
        return client.execute(new zzay(this, client, itemId, client, customData));
    }

    public PendingResult<MediaChannelResult> queueJumpToItem(GoogleApiClient client, int itemId, long playPosition,
            JSONObject customData) {
        return client.execute(new zzaz(this, client, itemId, client, playPosition, customData));
    }

    public PendingResult<MediaChannelResult> queueMoveItemToNewIndex(GoogleApiClient client, int itemId, int newIndex,
            JSONObject customData) {
        return client.execute(new zzba(this, client, itemId, newIndex, client, customData));
    }
}
