// Stand-in for the Cast library's MediaInfo (play-services-cast, which no registry serves): the media to load.
package com.google.android.gms.cast;

import java.util.Map;

import org.json.JSONObject;

public final class MediaInfo {
    private final String contentId;

    public MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public JSONObject toJson() {
        return new JSONObject(Map.of("contentId", contentId));
    }
}
