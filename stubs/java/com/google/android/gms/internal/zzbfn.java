// Stand-in for Google Play services' safe-parcel reader (play-services-basement, which no registry serves).
// A safe parcel holds an object header (field id 20293) and the object's size, then its fields: each a
// header int whose low 16 bits are the field id and high 16 bits the field's size in bytes (0xFFFF: the
// size follows as an int), then the field's data.
package com.google.android.gms.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public final class zzbfn {
    private static final int OBJECT_HEADER = 20293;

    private zzbfn() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
    }

    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = reader.apply(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** Reads the object header; returns where the object ends. */
    public static int zzd(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Skips a field. */
    public static void zzb(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String zzq(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static ArrayList<String> zzac(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArrayList);
    }

    public static <T> ArrayList<T> zzc(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, in -> in.createTypedArrayList(creator));
    }

    public static <T extends Parcelable> T zza(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    /** Checks that the object's fields ended where its header said. */
    public static void zzaf(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
