// Stand-in for the Cast library's ApplicationMetadata (play-services-cast, which no registry serves):
// a receiver application's metadata, which zzd reads back from a safe parcel.
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

public final class ApplicationMetadata {
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new zzd();

    final String applicationId;
    final String name;
    final List<WebImage> images;
    final List<String> namespaces;
    final String senderAppIdentifier;
    final Uri senderAppLaunchUrl;

    ApplicationMetadata(String applicationId, String name, List<WebImage> images, List<String> namespaces,
            String senderAppIdentifier, Uri senderAppLaunchUrl) {
        this.applicationId = applicationId;
        this.name = name;
        this.images = images;
        this.namespaces = namespaces;
        this.senderAppIdentifier = senderAppIdentifier;
        this.senderAppLaunchUrl = senderAppLaunchUrl;
    }
}
