package net.nortara.shelter.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * An app as it travels between the profiles: its ApplicationInfo, label and hidden state. A
 * wrapper of no ApplicationInfo stands for an app known only by its label.
 */
public class ApplicationInfoWrapper implements Parcelable {

    public ApplicationInfo mInfo;
    public String mLabel;
    public boolean mIsHidden;
    public boolean mFakeApplicationInfo;

    public ApplicationInfoWrapper(ApplicationInfo info) {
        mInfo = info;
    }

    public ApplicationInfoWrapper loadLabel(PackageManager pm) {
        mLabel = mInfo.loadLabel(pm).toString();
        return this;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setmLabel(String label) {
        mLabel = label;
    }

    public String getPackageName() {
        return mInfo == null ? null : mInfo.packageName;
    }

    public ApplicationInfo getInfo() {
        return mInfo;
    }

    public boolean isSystem() {
        return mInfo != null && (mInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public boolean isHidden() {
        return mIsHidden;
    }

    public ApplicationInfoWrapper setHidden(boolean hidden) {
        mIsHidden = hidden;
        return this;
    }

    public boolean isFakeApplicationInfo() {
        return mFakeApplicationInfo;
    }

    public void setFakeApplicationInfo(boolean fake) {
        mFakeApplicationInfo = fake;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationInfoWrapper)) {
            return false;
        }
        ApplicationInfoWrapper other = (ApplicationInfoWrapper) o;
        return Objects.equals(getPackageName(), other.getPackageName()) && Objects.equals(mLabel, other.mLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPackageName(), mLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mInfo, flags);
        dest.writeString(mLabel);
        dest.writeInt(mIsHidden ? 1 : 0);
        dest.writeInt(mFakeApplicationInfo ? 1 : 0);
    }

    public static final Creator<ApplicationInfoWrapper> CREATOR = new Creator<ApplicationInfoWrapper>() {
        @Override
        public ApplicationInfoWrapper createFromParcel(Parcel source) {
            ApplicationInfoWrapper app = new ApplicationInfoWrapper(source.readParcelable(ApplicationInfo.class.getClassLoader()));
            app.mLabel = source.readString();
            app.mIsHidden = source.readInt() != 0;
            app.mFakeApplicationInfo = source.readInt() != 0;
            return app;
        }

        @Override
        public ApplicationInfoWrapper[] newArray(int size) {
            return new ApplicationInfoWrapper[size];
        }
    };
}
