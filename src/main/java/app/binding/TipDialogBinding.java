/*
 * Binds a dialog layout whose ConstraintLayout root holds a Lottie animation view and three text
 * views for title, description and an OK action. bind casts the root first, checks the four
 * children in order and throws naming the first one it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

public final class TipDialogBinding {
    public final TextView descText;
    /**
     * dialogContainer is the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout dialogContainer;
    /**
     * Found by the id iv_pic but cast to LottieAnimationView, so the layout must declare that id
     * on a LottieAnimationView or a subclass of it.
     */
    public final LottieAnimationView picAnimation;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView tvOk;

    public TipDialogBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.dialogContainer = constraintLayout2;
        this.picAnimation = lottieAnimationView;
        this.descText = textView;
        this.tvOk = textView2;
        this.titleText = textView3;
    }

    public static TipDialogBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.iv_pic;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_pic);
        if (lottieAnimationView != null) {
            id = R.id.tv_desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
            if (textView != null) {
                id = R.id.tv_ok;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ok);
                if (textView2 != null) {
                    id = R.id.tv_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView3 != null) {
                        return new TipDialogBinding(constraintLayout, constraintLayout, lottieAnimationView, textView, textView2, textView3);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
