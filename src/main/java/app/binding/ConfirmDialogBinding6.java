/*
 * Binds a confirmation dialog layout whose root is a ConstraintLayout. bind looks up four
 * TextViews in order and stores them with the root in final fields. If any is missing, it throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.yq.privacyapp.luban.R;

public final class ConfirmDialogBinding6 {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Holds the same object as rootView, because bind passes its single cast result for both
    * arguments.
    */
   @NonNull
   public final ConstraintLayout csl;
   @NonNull
   public final TextView tvDesc;
   @NonNull
   public final TextView tvOk;
   @NonNull
   public final TextView tvReset;
   @NonNull
   public final TextView tvTitle;

   public ConfirmDialogBinding6(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csl,
      @NonNull TextView tvDesc,
      @NonNull TextView tvOk,
      @NonNull TextView tvReset,
      @NonNull TextView tvTitle
   ) {
      this.rootView = rootView;
      this.csl = csl;
      this.tvDesc = tvDesc;
      this.tvOk = tvOk;
      this.tvReset = tvReset;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static ConfirmDialogBinding6 bind(@NonNull View rootView) {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException even when every child exists.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      int id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc != null) {
         id = R.id.tv_ok;
         TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ok);
         if (tvOk != null) {
            id = R.id.tv_reset;
            TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reset);
            if (tvReset != null) {
               id = R.id.tv_title;
               TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
               if (tvTitle != null) {
                  return new ConfirmDialogBinding6(constraintLayout, constraintLayout, tvDesc, tvOk, tvReset, tvTitle);
               }
            }
         }
      }

      // id still holds the ID whose check failed. For example, it is R.id.tv_reset when tv_desc
      // and tv_ok were found but tv_reset was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
