/*
 * Binds a popup banner layout. bind looks up a FrameLayout, two ImageViews and two TextViews under
 * a ConstraintLayout root and stores them in final fields, and throws a NullPointerException
 * naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.yq.privacyapp.luban.R;

public final class PopupBannerBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout flContainer;
   @NonNull
   public final ImageView iv1;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final TextView tvTitle;

   public PopupBannerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer,
      @NonNull ImageView iv1,
      @NonNull ImageView ivClose,
      @NonNull TextView tvDesc,
      @NonNull TextView tvTitle
   ) {
      this.rootView = rootView;
      this.flContainer = flContainer;
      this.iv1 = iv1;
      this.ivClose = ivClose;
      this.tvDesc = tvDesc;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static PopupBannerBinding bind(@NonNull View rootView) {
      // Lookups run in the order fl_container, iv1, iv_close, tv_desc, tv_title. id is updated
      // before each one, so a failure reports the ID just tested.
      int id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_container);
      if (flContainer != null) {
         id = R.id.iv1;
         ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv1);
         if (iv1 != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose != null) {
               id = R.id.tv_desc;
               TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
               if (tvDesc != null) {
                  id = R.id.tv_title;
                  TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                  if (tvTitle != null) {
                     // The root is cast to ConstraintLayout only once all five children exist, so
                     // a root of another type throws ClassCastException here.
                     return new PopupBannerBinding((ConstraintLayout) rootView, flContainer, iv1, ivClose, tvDesc, tvTitle);
                  }
               }
            }
         }
      }

      // getResourceName converts the failing id to its full name for the message and throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
