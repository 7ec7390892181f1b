/*
 * Rebuilds an ApplicationMetadata from a Parcel by reading tagged fields until the position bound
 * from zzbfn.zzd is reached. Each field's id picks the local it fills, so fields may arrive in any
 * order, and any field that never appears stays null.
 */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.zzbfn;

import java.util.ArrayList;

public final class zzd implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      String name = null;
      Uri senderAppLaunchUrl = null;
      String senderAppIdentifier = null;
      ArrayList images = null;
      ArrayList namespaces = null;
      String applicationId = null;
      int end = zzbfn.zzd(parcel);

      // Each pass reads one header int and then the field it describes.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header hold the field id
         switch(65535 & header) {
         case 2:
            // Field id 2 holds the application id, which is the first constructor argument even
            // though it is read under a higher id than some others.
            applicationId = zzbfn.zzq(parcel, header);
            break;
         case 3:
            name = zzbfn.zzq(parcel, header);
            break;
         case 4:
            images = zzbfn.zzc(parcel, header, WebImage.CREATOR);
            break;
         case 5:
            // Unlike field 4, this list is read without a creator.
            namespaces = zzbfn.zzac(parcel, header);
            break;
         case 6:
            senderAppIdentifier = zzbfn.zzq(parcel, header);
            break;
         case 7:
            senderAppLaunchUrl = zzbfn.zza(parcel, header, Uri.CREATOR);
            break;
         default:
            // Any other field id is passed to zzbfn.zzb instead of being stored, so it never
            // reaches the constructor.
            zzbfn.zzb(parcel, header);
         }
      }

      // Called with the same end bound once the loop is done, before the object is built.
      zzbfn.zzaf(parcel, end);
      return new ApplicationMetadata(applicationId, name, images, namespaces, senderAppIdentifier, senderAppLaunchUrl);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of the given size for Parcelable array support, with every slot null.
      return new ApplicationMetadata[size];
   }
}
