/*
 * Wraps one Uri so it can travel inside a Parcel: writeToParcel stores it as a nested Parcelable,
 * and CREATOR reads it back into a new proxy.
 */
package net.nortara.shelter.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content Uri handed to the other profile, to be opened there.
 */
public class UriForwardProxy implements Parcelable {

    public final Uri uri;

    public UriForwardProxy(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<UriForwardProxy> CREATOR = new Creator<UriForwardProxy>() {
        @Override
        public UriForwardProxy createFromParcel(Parcel source) {
            // Reading must mirror the single writeParcelable call in writeToParcel, and the class
            // loader given must be able to find Uri's Parcelable creator.
            return new UriForwardProxy(source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public UriForwardProxy[] newArray(int size) {
            return new UriForwardProxy[size];
        }
    };
}
