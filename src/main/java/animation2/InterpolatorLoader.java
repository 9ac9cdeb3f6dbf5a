/*
 * Loads an Interpolator from an animation resource id by delegating to AnimationUtils with the
 * given context.
 */
package animation2;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class InterpolatorLoader {
    public static Interpolator loadInterpolator (Context context, int resID)  {
        return AnimationUtils.loadInterpolator(context, resID);
    }
}
