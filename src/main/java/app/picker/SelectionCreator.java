/*
 * Collects the settings of one media pick through chained setters, each of which returns this.
 * Some setters write straight into the SelectionSpec obtained by getCleanInstance in the
 * constructor, others only into fields of this object. forResult then starts MatisseActivity for a
 * result, from the fragment when the builder has one and otherwise from the activity.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Settings of one pick, made through MatisseBuilder; forResult opens the picker, whose choice comes
 * back to the activity or fragment under the request code.
 */
public final class SelectionCreator {

    public final MatisseBuilder builder;
    public final SelectionSpec spec;
    public final Set<MimeType> mimeTypes;
    public final boolean mediaTypeExclusive;
    public boolean countable;
    public boolean capture;
    public boolean crop;
    public boolean originalEnable;
    public boolean autoHideToolbarOnSingleTap;
    public int gridExpectedSize;
    public int spanCount;
    public int orientation;
    public float thumbnailScale;

    /**
     * mimeTypes and mediaTypeExclusive are final and fixed for the life of this creator; only the
     * other settings can be changed through the setters.
     */
    public SelectionCreator(MatisseBuilder builder, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.builder = builder;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
        // Every setter that changes spec writes into this one object, while the plain fields of
        // this class stay on this object.
        this.spec = SelectionSpec.getCleanInstance();
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Goes into spec, unlike countable, which is kept only in this object's field.
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        spec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbarOnSingleTap = enable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /**
     * Returns without starting anything when the builder has no activity; starting from a fragment
     * makes the result arrive in that fragment's onActivityResult.
     */
    public void forResult(int requestCode) {
        Activity activity = builder.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = builder.getFragment();
        // A fragment takes precedence over the activity, though an activity is still required
        // above.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
