// Stand-in for the Cast library's MediaLoadOptions (play-services-cast, which no registry serves).
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Holds what its Builder sets, with autoplay true and position 0 by default as in the Cast
 * library, but this stub has no playback rate, which the library's builder also sets.
 */
public final class MediaLoadOptions {
    private final boolean autoplay;
    private final long playPosition;
    private final long[] activeTrackIds;
    private final JSONObject customData;

    private MediaLoadOptions(Builder builder) {
        autoplay = builder.autoplay;
        playPosition = builder.playPosition;
        activeTrackIds = builder.activeTrackIds;
        customData = builder.customData;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static final class Builder {
        private boolean autoplay = true;
        private long playPosition;
        private long[] activeTrackIds;
        private JSONObject customData;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public Builder setActiveTrackIds(long[] activeTrackIds) {
            this.activeTrackIds = activeTrackIds;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(this);
        }
    }
}
