// Stand-in for Google Play services' WebImage (play-services-base, which no registry serves):
// an image's URL, parcelled as that Uri.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only an image URL and parcels just that Uri, unlike the library's WebImage, which also
 * carries width and height.
 */
public final class WebImage implements Parcelable {
    public static final Creator<WebImage> CREATOR = new Creator<WebImage>() {
        @Override
        public WebImage createFromParcel(Parcel in) {
            return new WebImage(Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }
    };

    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, url);
    }
}
