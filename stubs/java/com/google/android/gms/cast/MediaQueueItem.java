// Stand-in for the Cast library's MediaQueueItem (play-services-cast, which no registry serves): an item of
// the media queue, as the device describes it in JSON; the device gives each queued item its id.
package com.google.android.gms.cast;

import org.json.JSONObject;

public final class MediaQueueItem {
    private final JSONObject json;

    public MediaQueueItem(JSONObject json) {
        this.json = json;
    }

    public int getItemId() {
        return json.optInt("itemId", 0);
    }

    public JSONObject toJson() {
        return json;
    }
}
