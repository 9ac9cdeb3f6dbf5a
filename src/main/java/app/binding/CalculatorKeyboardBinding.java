/*
 * Binds a calculator keyboard layout. The static bind method takes an inflated root view, looks up
 * twenty-two child views by resource ID in a fixed order, and passes them with the root to the
 * constructor, which stores each in a final public field. Each looked-up view must exist and have
 * its declared type, and the root must be a ConstraintLayout. The first missing ID stops the chain
 * and is reported in a NullPointerException.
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
 * Gives callers direct references to the keyboard's views so they need no repeated ID lookups.
 * Every field is final and is assigned once in the constructor.
 */
public final class CalculatorKeyboardBinding {
   /**
    * The layout root itself, not a child. bind gets it by casting the View it was given, so it is
    * the same object the caller passed in.
    */
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * First view that bind looks up. If it is absent, no other lookup runs and the error names
    * ll_keyboard.
    */
   @NonNull
   public final LinearLayoutCompat llKeyboard;
   /**
    * tv0 through tv9 are filled from R.id.tv0 to R.id.tv9 in ascending order, so a gap is reported
    * at the lowest missing digit ID.
    */
   @NonNull
   public final TextView tv0;
   @NonNull
   public final TextView tv1;
   @NonNull
   public final TextView tv2;
   @NonNull
   public final TextView tv3;
   @NonNull
   public final TextView tv4;
   @NonNull
   public final TextView tv5;
   @NonNull
   public final TextView tv6;
   @NonNull
   public final TextView tv7;
   @NonNull
   public final TextView tv8;
   @NonNull
   public final TextView tv9;
   /**
    * Filled from R.id.tv_calculate. The resource name uses underscores while the field is camel
    * case, so search the layout for tv_calculate, not tvCalculate.
    */
   @NonNull
   public final TextView tvCalculate;
   @NonNull
   public final TextView tvInput;
   @NonNull
   public final TextView tvadd;
   @NonNull
   public final TextView tvc;
   @NonNull
   public final TextView tvchu;
   /**
    * The only ImageView among the key fields. If the view with R.id.tvdel is some other type, bind
    * fails with ClassCastException at its cast rather than on the null path.
    */
   @NonNull
   public final ImageView tvdel;
   @NonNull
   public final TextView tvdot;
   @NonNull
   public final TextView tvjian;
   @NonNull
   public final TextView tvqiuyu;
   @NonNull
   public final TextView tvresult;
   @NonNull
   public final TextView tvx;

   public CalculatorKeyboardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llKeyboard,
      @NonNull TextView tv0,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull TextView tv4,
      @NonNull TextView tv5,
      @NonNull TextView tv6,
      @NonNull TextView tv7,
      @NonNull TextView tv8,
      @NonNull TextView tv9,
      @NonNull TextView tvCalculate,
      @NonNull TextView tvInput,
      @NonNull TextView tvadd,
      @NonNull TextView tvc,
      @NonNull TextView tvchu,
      @NonNull ImageView tvdel,
      @NonNull TextView tvdot,
      @NonNull TextView tvjian,
      @NonNull TextView tvqiuyu,
      @NonNull TextView tvresult,
      @NonNull TextView tvx
   ) {
      this.rootView = rootView;
      this.llKeyboard = llKeyboard;
      this.tv0 = tv0;
      this.tv1 = tv1;
      this.tv2 = tv2;
      this.tv3 = tv3;
      this.tv4 = tv4;
      this.tv5 = tv5;
      this.tv6 = tv6;
      this.tv7 = tv7;
      this.tv8 = tv8;
      this.tv9 = tv9;
      this.tvCalculate = tvCalculate;
      this.tvInput = tvInput;
      this.tvadd = tvadd;
      this.tvc = tvc;
      this.tvchu = tvchu;
      this.tvdel = tvdel;
      this.tvdot = tvdot;
      this.tvjian = tvjian;
      this.tvqiuyu = tvqiuyu;
      this.tvresult = tvresult;
      this.tvx = tvx;
   }

   /**
    * Looks each required ID up under rootView with ViewBindings.findChildViewById, with one nested
    * null check per view, so the constructor runs only when all twenty-two are present. The local
    * id is reassigned just before each lookup, so when a check fails it still names the view that
    * was missing.
    */
   @NonNull
   public static CalculatorKeyboardBinding bind(@NonNull View rootView) {
      // Seeded with the first ID so that the error path has a real ID to report even if the very
      // first lookup fails.
      int id = R.id.ll_keyboard;
      // The cast assumes the layout's view type. A view with this ID but of another type throws
      // ClassCastException here, before any later lookup runs.
      LinearLayoutCompat llKeyboard = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_keyboard);
      if (llKeyboard != null) {
         // Example: if ll_keyboard and tv0 through tv4 are found but tv5 is not, id holds R.id.tv5
         // when the tv5 check fails. Control then drops to the end of the method and the message
         // names tv5.
         id = R.id.tv0;
         TextView tv0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv0);
         if (tv0 != null) {
            id = R.id.tv1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
            if (tv1 != null) {
               id = R.id.tv2;
               TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
               if (tv2 != null) {
                  id = R.id.tv3;
                  TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv3);
                  if (tv3 != null) {
                     id = R.id.tv4;
                     TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv4);
                     if (tv4 != null) {
                        id = R.id.tv5;
                        TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv5);
                        if (tv5 != null) {
                           id = R.id.tv6;
                           TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv6);
                           if (tv6 != null) {
                              id = R.id.tv7;
                              TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv7);
                              if (tv7 != null) {
                                 id = R.id.tv8;
                                 TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv8);
                                 if (tv8 != null) {
                                    id = R.id.tv9;
                                    TextView tv9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv9);
                                    if (tv9 != null) {
                                       id = R.id.tv_calculate;
                                       TextView tvCalculate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_calculate);
                                       if (tvCalculate != null) {
                                          id = R.id.tv_input;
                                          TextView tvInput = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_input);
                                          if (tvInput != null) {
                                             id = R.id.tvadd;
                                             TextView tvadd = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvadd);
                                             if (tvadd != null) {
                                                id = R.id.tvc;
                                                TextView tvc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvc);
                                                if (tvc != null) {
                                                   id = R.id.tvchu;
                                                   TextView tvchu = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvchu);
                                                   if (tvchu != null) {
                                                      id = R.id.tvdel;
                                                      // Cast to ImageView, unlike its neighbours, which
                                                      // are all cast to TextView.
                                                      ImageView tvdel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tvdel);
                                                      if (tvdel != null) {
                                                         id = R.id.tvdot;
                                                         TextView tvdot = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvdot);
                                                         if (tvdot != null) {
                                                            id = R.id.tvjian;
                                                            TextView tvjian = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvjian);
                                                            if (tvjian != null) {
                                                               id = R.id.tvqiuyu;
                                                               TextView tvqiuyu = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvqiuyu);
                                                               if (tvqiuyu != null) {
                                                                  id = R.id.tvresult;
                                                                  TextView tvresult = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvresult);
                                                                  if (tvresult != null) {
                                                                     id = R.id.tvx;
                                                                     TextView tvx = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvx);
                                                                     if (tvx != null) {
                                                                        // The root is cast to ConstraintLayout only here,
                                                                        // after every child is found. A root of another type
                                                                        // therefore passes all the lookups and then throws
                                                                        // ClassCastException.
                                                                        return new CalculatorKeyboardBinding(
                                                                           (ConstraintLayout) rootView,
                                                                           llKeyboard,
                                                                           tv0,
                                                                           tv1,
                                                                           tv2,
                                                                           tv3,
                                                                           tv4,
                                                                           tv5,
                                                                           tv6,
                                                                           tv7,
                                                                           tv8,
                                                                           tv9,
                                                                           tvCalculate,
                                                                           tvInput,
                                                                           tvadd,
                                                                           tvc,
                                                                           tvchu,
                                                                           tvdel,
                                                                           tvdot,
                                                                           tvjian,
                                                                           tvqiuyu,
                                                                           tvresult,
                                                                           tvx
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

      // Reached only when a lookup returned null. getResourceName turns the int ID into its full
      // resource name for the message, and throws Resources.NotFoundException if the ID is unknown
      // to rootView's resources.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null keeps bind's @NonNull return, so callers never have to
      // test the result for null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
