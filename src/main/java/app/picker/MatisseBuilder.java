/*
 * Holds the Activity or Fragment that starts a media selection and passes itself to a
 * SelectionCreator through choose(). The static helpers read the selected uris and paths back from
 * a result Intent.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class MatisseBuilder {
    /**
     * Weak references keep the builder from holding the Activity or Fragment alive, so the getters
     * may return null once they are collected.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * Returns null when the Intent has no extra under this key.
     */
    public static List<Uri> getSelectedUris(Intent intent) {
        return intent.getParcelableArrayListExtra("extra_result_selection");
    }

    public static List<String> getSelectedPaths(Intent intent) {
        return intent.getStringArrayListExtra("extra_result_selection_path");
    }

    /**
     * Takes the activity from the fragment, which is null while the fragment is not attached.
     */
    public MatisseBuilder(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    public MatisseBuilder(Activity activity) {
        this(activity, null);
    }

    public MatisseBuilder(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    public static MatisseBuilder from(Activity activity) {
        return new MatisseBuilder(activity);
    }

    public static MatisseBuilder from(Fragment fragment) {
        return new MatisseBuilder(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }
}
