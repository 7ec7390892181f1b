// Stand-in for the Cast library's MediaStatus (play-services-cast, which no registry serves): the media
// session and its queue, read from the device's MEDIA_STATUS.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaStatus {
    private final long mediaSessionId;
    private final List<MediaQueueItem> queueItems = new ArrayList<>();

    public MediaStatus(JSONObject json) throws JSONException {
        mediaSessionId = json.getLong("mediaSessionId");
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            queueItems.add(new MediaQueueItem(items.getJSONObject(i)));
        }
    }

    public long getMediaSessionId() {
        return mediaSessionId;
    }

    /** The queue's item at the index, or null past either end. */
    public MediaQueueItem getQueueItem(int index) {
        return index >= 0 && index < queueItems.size() ? queueItems.get(index) : null;
    }
}
