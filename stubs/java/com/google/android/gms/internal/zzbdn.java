// Stand-in for the Cast library's media channel (play-services-cast, which no registry serves): each call
// builds its command's message and sends it through the player's sender, stamping the request's tracker
// with the request id it went out under. Commands on a media session throw zzbdb until a MEDIA_STATUS
// from the device has named one.
package com.google.android.gms.internal;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class zzbdn {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";

    private final RemoteMediaPlayer.zza sender;
    private long nextRequestId = 1;
    private MediaStatus mediaStatus;

    public zzbdn(RemoteMediaPlayer.zza sender) {
        this.sender = sender;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /** Takes a message from the device: a MEDIA_STATUS replaces the media status. */
    public void zzgb(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if ("MEDIA_STATUS".equals(json.optString("type"))) {
                JSONArray status = json.getJSONArray("status");
                mediaStatus = status.length() > 0 ? new MediaStatus(status.getJSONObject(0)) : null;
            }
        } catch (JSONException e) {
            // Not a message this channel understands.
        }
    }

    private static Map<String, Object> command(String type, JSONObject customData) {
        Map<String, Object> message = new HashMap<>();
        message.put("type", type);
        if (customData != null) {
            message.put("customData", customData);
        }
        return message;
    }

    private Map<String, Object> sessionCommand(String type, JSONObject customData) throws zzbdb {
        if (mediaStatus == null) {
            throw new zzbdb();
        }
        Map<String, Object> message = command(type, customData);
        message.put("mediaSessionId", mediaStatus.getMediaSessionId());
        return message;
    }

    private void send(AtomicLong tracker, Map<String, Object> message) throws IOException {
        long requestId = nextRequestId++;
        message.put("requestId", requestId);
        sender.zza(NAMESPACE, new JSONObject(message).toString());
        tracker.set(requestId);
    }

    private static JSONArray toJson(MediaQueueItem[] items) {
        JSONArray array = new JSONArray();
        for (MediaQueueItem item : items) {
            array.put(item.toJson());
        }
        return array;
    }

    /** LOAD */
    public void zza(AtomicLong tracker, MediaInfo media, MediaLoadOptions options) throws IOException {
        Map<String, Object> message = command("LOAD", options.getCustomData());
        message.put("media", media.toJson());
        message.put("autoplay", options.getAutoplay());
        message.put("currentTime", options.getPlayPosition() / 1000.0);
        if (options.getActiveTrackIds() != null) {
            message.put("activeTrackIds", options.getActiveTrackIds());
        }
        send(tracker, message);
    }

    /** GET_STATUS, of the media session if there is one. */
    public void zza(AtomicLong tracker) throws IOException {
        Map<String, Object> message = command("GET_STATUS", null);
        if (mediaStatus != null) {
            message.put("mediaSessionId", mediaStatus.getMediaSessionId());
        }
        send(tracker, message);
    }

    /** PAUSE */
    public void zza(AtomicLong tracker, JSONObject customData) throws IOException, zzbdb {
        send(tracker, sessionCommand("PAUSE", customData));
    }

    /** STOP */
    public void zzb(AtomicLong tracker, JSONObject customData) throws IOException, zzbdb {
        send(tracker, sessionCommand("STOP", customData));
    }

    /** PLAY */
    public void zzc(AtomicLong tracker, JSONObject customData) throws IOException, zzbdb {
        send(tracker, sessionCommand("PLAY", customData));
    }

    /** SEEK to a position in milliseconds; resume state 1 starts playback, 2 pauses it, 0 leaves it. */
    public void zza(AtomicLong tracker, long position, int resumeState, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("SEEK", customData);
        message.put("currentTime", position / 1000.0);
        if (resumeState == 1) {
            message.put("resumeState", "PLAYBACK_START");
        } else if (resumeState == 2) {
            message.put("resumeState", "PLAYBACK_PAUSE");
        }
        send(tracker, message);
    }

    /** SET_VOLUME to a level */
    public void zza(AtomicLong tracker, double level, JSONObject customData) throws IOException, zzbdb {
        if (Double.isInfinite(level) || Double.isNaN(level)) {
            throw new IllegalArgumentException("Volume cannot be " + level);
        }
        Map<String, Object> message = sessionCommand("SET_VOLUME", customData);
        message.put("volume", Map.of("level", level));
        send(tracker, message);
    }

    /** SET_VOLUME to muted or not */
    public void zza(AtomicLong tracker, boolean muted, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("SET_VOLUME", customData);
        message.put("volume", Map.of("muted", muted));
        send(tracker, message);
    }

    /**
     * QUEUE_INSERT of items before an item (0: at the end); a current item id other than 0, a current item
     * index other than -1 and a play position other than -1 make the player jump there.
     */
    public void zza(AtomicLong tracker, MediaQueueItem[] items, int insertBefore, int currentItemId, int currentItemIndex,
            long playPosition, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("QUEUE_INSERT", customData);
        message.put("items", toJson(items));
        if (insertBefore != 0) {
            message.put("insertBefore", insertBefore);
        }
        if (currentItemId != 0) {
            message.put("currentItemId", currentItemId);
        }
        if (currentItemIndex != -1) {
            message.put("currentItemIndex", currentItemIndex);
        }
        if (playPosition != -1) {
            message.put("currentTime", playPosition / 1000.0);
        }
        send(tracker, message);
    }

    /**
     * QUEUE_UPDATE: jump to an item (0: stay) at a play position (-1: its start), update items (null: none),
     * move by a number of items (0: none), set the repeat mode (null: leave it).
     */
    public void zza(AtomicLong tracker, int currentItemId, long playPosition, MediaQueueItem[] items, int jump,
            Integer repeatMode, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("QUEUE_UPDATE", customData);
        if (currentItemId != 0) {
            message.put("currentItemId", currentItemId);
        }
        if (playPosition != -1) {
            message.put("currentTime", playPosition / 1000.0);
        }
        if (items != null) {
            message.put("items", toJson(items));
        }
        if (jump != 0) {
            message.put("jump", jump);
        }
        if (repeatMode != null) {
            message.put("repeatMode", repeatMode);
        }
        send(tracker, message);
    }

    /** QUEUE_REMOVE */
    public void zza(AtomicLong tracker, int[] itemIds, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("QUEUE_REMOVE", customData);
        message.put("itemIds", itemIds);
        send(tracker, message);
    }

    /** QUEUE_REORDER: moves the items before an item (0: to the end). */
    public void zza(AtomicLong tracker, int[] itemIds, int insertBefore, JSONObject customData) throws IOException, zzbdb {
        Map<String, Object> message = sessionCommand("QUEUE_REORDER", customData);
        message.put("itemIds", itemIds);
        if (insertBefore != 0) {
            message.put("insertBefore", insertBefore);
        }
        send(tracker, message);
    }
}
