/*
 * Binds an icon-picker dialog layout. bind walks twenty-eight child IDs under a ConstraintLayout
 * root in a fixed order, casts each found view to its declared type, and passes them to the
 * constructor, which keeps them in final public fields. Besides an inner csl_appicon layout and
 * cancel, confirm and title text views, the fields come in three sets numbered 1 to 8: ImageViews,
 * LinearLayoutCompats and TextViews. If any lookup returns null, the nested checks fall through
 * and a NullPointerException names the missing ID. The root is stored twice, as rootView and as
 * cslAppcontent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.yq.privacyapp.luban.R;

/**
 * Fields are final and assigned once, so a bound instance keeps referring to the views it was
 * built from. To pick up a different view tree, call bind again.
 */
public final class IconPickerDialogBinding {
   /**
    * The View handed to bind, cast to ConstraintLayout. When built through bind it is the same
    * object as cslAppcontent.
    */
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * The first lookup in bind. When it is missing, nothing else is searched and the error names
    * csl_appicon.
    */
   @NonNull
   public final ConstraintLayout cslAppicon;
   /**
    * Not looked up by ID. bind assigns the root view cast to ConstraintLayout, so through bind
    * this field and rootView are always the same reference.
    */
   @NonNull
   public final ConstraintLayout cslAppcontent;
   /**
    * iv1 to iv8 are looked up in ascending order right after the csl_appicon check, and each is
    * cast to ImageView.
    */
   @NonNull
   public final ImageView iv1;
   @NonNull
   public final ImageView iv2;
   @NonNull
   public final ImageView iv3;
   @NonNull
   public final ImageView iv4;
   @NonNull
   public final ImageView iv5;
   @NonNull
   public final ImageView iv6;
   @NonNull
   public final ImageView iv7;
   @NonNull
   public final ImageView iv8;
   /**
    * llIcon1 to llIcon8 come from R.id.ll_icon1 to R.id.ll_icon8. They are searched only after all
    * eight ImageViews were found.
    */
   @NonNull
   public final LinearLayoutCompat llIcon1;
   @NonNull
   public final LinearLayoutCompat llIcon2;
   @NonNull
   public final LinearLayoutCompat llIcon3;
   @NonNull
   public final LinearLayoutCompat llIcon4;
   @NonNull
   public final LinearLayoutCompat llIcon5;
   @NonNull
   public final LinearLayoutCompat llIcon6;
   @NonNull
   public final LinearLayoutCompat llIcon7;
   @NonNull
   public final LinearLayoutCompat llIcon8;
   /**
    * tvCancel and tvConfirm are looked up between the numbered layouts and the numbered text
    * views. A missing tv_cancel is therefore reported before any tv_icon ID is checked.
    */
   @NonNull
   public final TextView tvCancel;
   @NonNull
   public final TextView tvConfirm;
   /**
    * tvIcon1 to tvIcon8 are read from R.id.tv_icon1 to R.id.tv_icon8 and cast to TextView.
    */
   @NonNull
   public final TextView tvIcon1;
   @NonNull
   public final TextView tvIcon2;
   @NonNull
   public final TextView tvIcon3;
   @NonNull
   public final TextView tvIcon4;
   @NonNull
   public final TextView tvIcon5;
   @NonNull
   public final TextView tvIcon6;
   @NonNull
   public final TextView tvIcon7;
   @NonNull
   public final TextView tvIcon8;
   /**
    * Last lookup in bind. Reaching it means the other twenty-seven child views were all found.
    */
   @NonNull
   public final TextView tvTitle;

   /**
    * Assigns the thirty arguments to the fields of the same names, with no null checks. bind is
    * the path that guarantees non-null values; a direct caller must provide them. Arguments of the
    * same type are easy to transpose: swapping iv1 and iv2 compiles and silently stores each in
    * the other's field.
    */
   public IconPickerDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslAppicon,
      @NonNull ConstraintLayout cslAppcontent,
      @NonNull ImageView iv1,
      @NonNull ImageView iv2,
      @NonNull ImageView iv3,
      @NonNull ImageView iv4,
      @NonNull ImageView iv5,
      @NonNull ImageView iv6,
      @NonNull ImageView iv7,
      @NonNull ImageView iv8,
      @NonNull LinearLayoutCompat llIcon1,
      @NonNull LinearLayoutCompat llIcon2,
      @NonNull LinearLayoutCompat llIcon3,
      @NonNull LinearLayoutCompat llIcon4,
      @NonNull LinearLayoutCompat llIcon5,
      @NonNull LinearLayoutCompat llIcon6,
      @NonNull LinearLayoutCompat llIcon7,
      @NonNull LinearLayoutCompat llIcon8,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvIcon1,
      @NonNull TextView tvIcon2,
      @NonNull TextView tvIcon3,
      @NonNull TextView tvIcon4,
      @NonNull TextView tvIcon5,
      @NonNull TextView tvIcon6,
      @NonNull TextView tvIcon7,
      @NonNull TextView tvIcon8,
      @NonNull TextView tvTitle
   ) {
      this.rootView = rootView;
      this.cslAppicon = cslAppicon;
      this.cslAppcontent = cslAppcontent;
      this.iv1 = iv1;
      this.iv2 = iv2;
      this.iv3 = iv3;
      this.iv4 = iv4;
      this.iv5 = iv5;
      this.iv6 = iv6;
      this.iv7 = iv7;
      this.iv8 = iv8;
      this.llIcon1 = llIcon1;
      this.llIcon2 = llIcon2;
      this.llIcon3 = llIcon3;
      this.llIcon4 = llIcon4;
      this.llIcon5 = llIcon5;
      this.llIcon6 = llIcon6;
      this.llIcon7 = llIcon7;
      this.llIcon8 = llIcon8;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvIcon1 = tvIcon1;
      this.tvIcon2 = tvIcon2;
      this.tvIcon3 = tvIcon3;
      this.tvIcon4 = tvIcon4;
      this.tvIcon5 = tvIcon5;
      this.tvIcon6 = tvIcon6;
      this.tvIcon7 = tvIcon7;
      this.tvIcon8 = tvIcon8;
      this.tvTitle = tvTitle;
   }

   /**
    * Each findChildViewById result is checked before the next lookup, so lookups run strictly in
    * the order the fields are declared. The one exception is cslAppcontent, which is taken from
    * the root. The local id always names the lookup being tested, and that is what the error path
    * reports.
    */
   @NonNull
   public static IconPickerDialogBinding bind(@NonNull View rootView) {
      // Starting id at csl_appicon means a failure on the first lookup still reports a real ID.
      int id = R.id.csl_appicon;
      // A view with this ID that is not a ConstraintLayout throws ClassCastException here rather
      // than reaching the null check.
      ConstraintLayout cslAppicon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.csl_appicon);
      if (cslAppicon != null) {
         // This cast runs only after csl_appicon is found. So for a root that is not a
         // ConstraintLayout, a missing csl_appicon gives the NullPointerException from the error
         // path, while a present one gives ClassCastException here.
         ConstraintLayout cslAppcontent = (ConstraintLayout) rootView;
         id = R.id.iv1;
         // Each ImageView check follows the same pattern: set id, look up, cast, and enter the
         // next level only on a non-null result.
         ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv1);
         if (iv1 != null) {
            id = R.id.iv2;
            ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv2);
            if (iv2 != null) {
               id = R.id.iv3;
               ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv3);
               if (iv3 != null) {
                  id = R.id.iv4;
                  ImageView iv4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv4);
                  if (iv4 != null) {
                     id = R.id.iv5;
                     ImageView iv5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv5);
                     if (iv5 != null) {
                        id = R.id.iv6;
                        ImageView iv6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv6);
                        if (iv6 != null) {
                           id = R.id.iv7;
                           ImageView iv7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv7);
                           if (iv7 != null) {
                              id = R.id.iv8;
                              ImageView iv8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv8);
                              if (iv8 != null) {
                                 // Example: with all eight ImageViews present but ll_icon3 absent,
                                 // id is R.id.ll_icon3 when the null check fails. Every enclosing
                                 // if then falls through and the message names ll_icon3.
                                 id = R.id.ll_icon1;
                                 LinearLayoutCompat llIcon1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon1);
                                 if (llIcon1 != null) {
                                    id = R.id.ll_icon2;
                                    LinearLayoutCompat llIcon2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon2);
                                    if (llIcon2 != null) {
                                       id = R.id.ll_icon3;
                                       LinearLayoutCompat llIcon3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon3);
                                       if (llIcon3 != null) {
                                          id = R.id.ll_icon4;
                                          LinearLayoutCompat llIcon4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon4);
                                          if (llIcon4 != null) {
                                             id = R.id.ll_icon5;
                                             LinearLayoutCompat llIcon5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon5);
                                             if (llIcon5 != null) {
                                                id = R.id.ll_icon6;
                                                LinearLayoutCompat llIcon6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon6);
                                                if (llIcon6 != null) {
                                                   id = R.id.ll_icon7;
                                                   LinearLayoutCompat llIcon7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon7);
                                                   if (llIcon7 != null) {
                                                      id = R.id.ll_icon8;
                                                      LinearLayoutCompat llIcon8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_icon8);
                                                      if (llIcon8 != null) {
                                                         // From here the lookups switch to TextViews; a
                                                         // LinearLayoutCompat or ImageView placed under these
                                                         // IDs would throw ClassCastException at the cast.
                                                         id = R.id.tv_cancel;
                                                         TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
                                                         if (tvCancel != null) {
                                                            id = R.id.tv_confirm;
                                                            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                                                            if (tvConfirm != null) {
                                                               id = R.id.tv_icon1;
                                                               // The numbered text views follow the same
                                                               // one-to-eight order as the image and layout sets,
                                                               // so the lowest missing number is the one reported.
                                                               TextView tvIcon1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon1);
                                                               if (tvIcon1 != null) {
                                                                  id = R.id.tv_icon2;
                                                                  TextView tvIcon2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon2);
                                                                  if (tvIcon2 != null) {
                                                                     id = R.id.tv_icon3;
                                                                     TextView tvIcon3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon3);
                                                                     if (tvIcon3 != null) {
                                                                        id = R.id.tv_icon4;
                                                                        TextView tvIcon4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon4);
                                                                        if (tvIcon4 != null) {
                                                                           id = R.id.tv_icon5;
                                                                           TextView tvIcon5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon5);
                                                                           if (tvIcon5 != null) {
                                                                              id = R.id.tv_icon6;
                                                                              TextView tvIcon6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon6);
                                                                              if (tvIcon6 != null) {
                                                                                 id = R.id.tv_icon7;
                                                                                 TextView tvIcon7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon7);
                                                                                 if (tvIcon7 != null) {
                                                                                    id = R.id.tv_icon8;
                                                                                    TextView tvIcon8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_icon8);
                                                                                    if (tvIcon8 != null) {
                                                                                       id = R.id.tv_title;
                                                                                       // tv_title is an ID name that other bindings also
                                                                                       // use; each binding resolves it only under its own
                                                                                       // root.
                                                                                       TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                                       if (tvTitle != null) {
                                                                                          // The root is cast again here. It is the same object
                                                                                          // already stored in cslAppcontent, so both fields
                                                                                          // refer to it.
                                                                                          return new IconPickerDialogBinding(
                                                                                             (ConstraintLayout) rootView,
                                                                                             cslAppicon,
                                                                                             cslAppcontent,
                                                                                             iv1,
                                                                                             iv2,
                                                                                             iv3,
                                                                                             iv4,
                                                                                             iv5,
                                                                                             iv6,
                                                                                             iv7,
                                                                                             iv8,
                                                                                             llIcon1,
                                                                                             llIcon2,
                                                                                             llIcon3,
                                                                                             llIcon4,
                                                                                             llIcon5,
                                                                                             llIcon6,
                                                                                             llIcon7,
                                                                                             llIcon8,
                                                                                             tvCancel,
                                                                                             tvConfirm,
                                                                                             tvIcon1,
                                                                                             tvIcon2,
                                                                                             tvIcon3,
                                                                                             tvIcon4,
                                                                                             tvIcon5,
                                                                                             tvIcon6,
                                                                                             tvIcon7,
                                                                                             tvIcon8,
                                                                                             tvTitle
                                                                                          );
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName expands the numeric id into its full resource name for the message. It
      // throws Resources.NotFoundException if the id is not known.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing rather than returning null keeps bind's @NonNull return. Callers see an unchecked
      // exception and must make sure the inflated layout contains every required ID.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
