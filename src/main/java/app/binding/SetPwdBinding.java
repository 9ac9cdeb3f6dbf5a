/*
 * Binds one inflated layout to typed references. The static bind method looks up each child view
 * of a given root by its resource id, in a fixed order, and casts each one to its declared widget
 * type. If every lookup succeeds, it passes all the references to the constructor, which stores
 * them in public final fields so callers can use them without repeated lookups. The first lookup
 * that returns null ends the search, and bind throws a NullPointerException naming that resource
 * id, so a partly filled instance is never built. The root itself must be a ConstraintLayout, and
 * getRoot hands it back.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references set once at construction; bind is the shown path that
 * creates instances, and it checks every reference first.
 */
public final class SetPwdBinding {
  /**
   * The layout's root view, the same object given to bind, cast to ConstraintLayout; getRoot
   * returns it.
   */
  public final ConstraintLayout root;

  /**
   * Bound from id tv_del even though it is an ImageView; the id and the field name differ, so
   * search the layout for tv_del when changing it.
   */
  public final ImageView deleteIcon;

  public final TextView descriptionText;

  public final ConstraintLayout cslIcons;

  public final ConstraintLayout cslSetPwd;

  /**
   * Four CheckedTextViews from ids ctv1 to ctv4; each keeps its own checked state, which this
   * class never reads or sets.
   */
  public final CheckedTextView checkedTextView1;

  public final CheckedTextView checkedTextView2;

  public final CheckedTextView checkedTextView3;

  public final CheckedTextView checkedTextView4;

  /**
   * A ConstraintLayout Group sets visibility and elevation on every view it references, so one
   * call on groupSetPwd or groupSuccess shows or hides a whole set of views at once.
   */
  public final Group groupSetPwd;

  public final Group groupSuccess;

  /**
   * Eight ImageViews from ids iv1 to iv8, looked up in numeric order in bind; imageViewBg comes
   * from iv_bg.
   */
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageViewBg;

  public final LinearLayoutCompat llContainer;

  /**
   * llIcon1 to llIcon8 come from ll_icon1 to ll_icon8, and llLine1 to llLine4 come from ll_line1
   * to ll_line4; all are LinearLayoutCompat, so changing the layout to another container type
   * makes the matching cast in bind throw.
   */
  public final LinearLayoutCompat llIcon1;

  public final LinearLayoutCompat llIcon2;

  public final LinearLayoutCompat llIcon3;

  public final LinearLayoutCompat llIcon4;

  public final LinearLayoutCompat llIcon5;

  public final LinearLayoutCompat llIcon6;

  public final LinearLayoutCompat llIcon7;

  public final LinearLayoutCompat llIcon8;

  public final LinearLayoutCompat llLine1;

  public final LinearLayoutCompat llLine2;

  public final LinearLayoutCompat llLine3;

  public final LinearLayoutCompat llLine4;

  /**
   * iconLabel1 to iconLabel8 come from tv_icon1 to tv_icon8, not from the tv0 to tv9 ids used by
   * the numbered textView fields.
   */
  public final TextView iconLabel1;

  public final TextView iconLabel2;

  public final TextView iconLabel3;

  public final TextView iconLabel4;

  public final TextView iconLabel5;

  public final TextView iconLabel6;

  public final TextView iconLabel7;

  public final TextView iconLabel8;

  /**
   * Ten TextViews from ids tv0 to tv9; the digit in each field name matches the digit in its id.
   */
  public final TextView textView0;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView pwdShowText;

  public final TextView pwdTitleText;

  public final TextView selectIconText;

  public final TextView skipText;

  public final TextView startText;

  public final TextView titleText;

  /**
   * Bound from id tv_title1, so the field name does not follow the id.
   */
  public final TextView secondaryTitleText;

  /**
   * Bound from id view and kept as a plain View, so any widget type under that id passes; it is
   * the only lookup in bind without a cast.
   */
  public final View divider;

  /**
   * Stores each reference as given, without null checks; bind is the path that proves every one is
   * non-null first. Many parameters share a type, so swapping two of the same type still compiles
   * but binds the wrong view. Parameter order also differs from field order: deleteIcon and
   * descriptionText come after textView9 here, but they are declared near the top.
   */
  public SetPwdBinding(ConstraintLayout root, ConstraintLayout cslIcons, ConstraintLayout cslSetPwd,
      CheckedTextView checkedTextView1, CheckedTextView checkedTextView2,
      CheckedTextView checkedTextView3, CheckedTextView checkedTextView4, Group groupSetPwd,
      Group groupSuccess, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      ImageView imageView8, ImageView imageViewBg, LinearLayoutCompat llContainer,
      LinearLayoutCompat llIcon1, LinearLayoutCompat llIcon2, LinearLayoutCompat llIcon3,
      LinearLayoutCompat llIcon4, LinearLayoutCompat llIcon5, LinearLayoutCompat llIcon6,
      LinearLayoutCompat llIcon7, LinearLayoutCompat llIcon8, LinearLayoutCompat llLine1,
      LinearLayoutCompat llLine2, LinearLayoutCompat llLine3, LinearLayoutCompat llLine4,
      TextView textView0, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, ImageView deleteIcon, TextView descriptionText,
      TextView iconLabel1, TextView iconLabel2, TextView iconLabel3, TextView iconLabel4,
      TextView iconLabel5, TextView iconLabel6, TextView iconLabel7, TextView iconLabel8,
      TextView pwdShowText, TextView pwdTitleText, TextView selectIconText, TextView skipText,
      TextView startText, TextView titleText, TextView secondaryTitleText, View divider) {
    // Plain assignments; since every field is final, this constructor is the only place they are
    // set.
    this.root = root;
    this.cslIcons = cslIcons;
    this.cslSetPwd = cslSetPwd;
    this.checkedTextView1 = checkedTextView1;
    this.checkedTextView2 = checkedTextView2;
    this.checkedTextView3 = checkedTextView3;
    this.checkedTextView4 = checkedTextView4;
    this.groupSetPwd = groupSetPwd;
    this.groupSuccess = groupSuccess;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageViewBg = imageViewBg;
    this.llContainer = llContainer;
    this.llIcon1 = llIcon1;
    this.llIcon2 = llIcon2;
    this.llIcon3 = llIcon3;
    this.llIcon4 = llIcon4;
    this.llIcon5 = llIcon5;
    this.llIcon6 = llIcon6;
    this.llIcon7 = llIcon7;
    this.llIcon8 = llIcon8;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.llLine3 = llLine3;
    this.llLine4 = llLine4;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.deleteIcon = deleteIcon;
    this.descriptionText = descriptionText;
    this.iconLabel1 = iconLabel1;
    this.iconLabel2 = iconLabel2;
    this.iconLabel3 = iconLabel3;
    this.iconLabel4 = iconLabel4;
    this.iconLabel5 = iconLabel5;
    this.iconLabel6 = iconLabel6;
    this.iconLabel7 = iconLabel7;
    this.iconLabel8 = iconLabel8;
    this.pwdShowText = pwdShowText;
    this.pwdTitleText = pwdTitleText;
    this.selectIconText = selectIconText;
    this.skipText = skipText;
    this.startText = startText;
    this.titleText = titleText;
    this.secondaryTitleText = secondaryTitleText;
    this.divider = divider;
  }

  /**
   * Returns the root stored at construction; no lookup is repeated.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: if tv_skip is absent but every earlier id is present, all lookups up to
   * tv_select_icon succeed and the tv_skip lookup returns null. The later ids are never searched,
   * and the exception names tv_skip. When several ids are missing, only the earliest in this order
   * is reported.
   */
  public static SetPwdBinding bind(View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Labeled block: each break leaves the block, skips the return, and falls through to the throw
    // below. The block cannot finish normally because it ends in a return.
    missingId: {
      id = R.id.csl_icons;
      // findChildViewById returns null when no view with this id is found. If a view is found but
      // has another type, the cast throws ClassCastException instead of reaching the break, so
      // that case is not reported by resource name.
      ConstraintLayout cslIcons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslIcons == null) {
        break missingId;
      }

      id = R.id.csl_setpwd;
      ConstraintLayout cslSetPwd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslSetPwd == null) {
        break missingId;
      }

      id = R.id.ctv1;
      CheckedTextView checkedTextView1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView1 == null) {
        break missingId;
      }

      id = R.id.ctv2;
      CheckedTextView checkedTextView2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView2 == null) {
        break missingId;
      }

      id = R.id.ctv3;
      CheckedTextView checkedTextView3 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView3 == null) {
        break missingId;
      }

      id = R.id.ctv4;
      CheckedTextView checkedTextView4 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView4 == null) {
        break missingId;
      }

      // Finding a Group does not check the views it references; only the lookups in this method
      // decide whether bind succeeds.
      id = R.id.group_setpwd;
      Group groupSetPwd = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSetPwd == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView imageViewBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      // ll_container is looked up like any other child; it is not the root, which bind receives
      // directly as rootView.
      id = R.id.ll_container;
      LinearLayoutCompat llContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_icon1;
      LinearLayoutCompat llIcon1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon1 == null) {
        break missingId;
      }

      id = R.id.ll_icon2;
      LinearLayoutCompat llIcon2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_icon3;
      LinearLayoutCompat llIcon3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_icon4;
      LinearLayoutCompat llIcon4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon4 == null) {
        break missingId;
      }

      id = R.id.ll_icon5;
      LinearLayoutCompat llIcon5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon5 == null) {
        break missingId;
      }

      id = R.id.ll_icon6;
      LinearLayoutCompat llIcon6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon6 == null) {
        break missingId;
      }

      id = R.id.ll_icon7;
      LinearLayoutCompat llIcon7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon7 == null) {
        break missingId;
      }

      id = R.id.ll_icon8;
      LinearLayoutCompat llIcon8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIcon8 == null) {
        break missingId;
      }

      id = R.id.ll_line1;
      LinearLayoutCompat llLine1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line2;
      LinearLayoutCompat llLine2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.ll_line3;
      LinearLayoutCompat llLine3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLine3 == null) {
        break missingId;
      }

      id = R.id.ll_line4;
      LinearLayoutCompat llLine4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLine4 == null) {
        break missingId;
      }

      // tv0 to tv9 are checked in ascending order, so a layout missing both tv3 and tv7 reports
      // tv3.
      id = R.id.tv0;
      TextView textView0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The id has a tv_ prefix, but the result is cast to ImageView; the layout must declare an
      // ImageView or a subclass under this id, or the cast throws.
      id = R.id.tv_del;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The eight icon label lookups run after tv_desc and before tv_pwd_show, in the same order
      // as the constructor's parameters; the order only changes which missing id gets reported
      // first.
      id = R.id.tv_icon1;
      TextView iconLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_icon2;
      TextView iconLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_icon3;
      TextView iconLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_icon4;
      TextView iconLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_icon5;
      TextView iconLabel5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_icon6;
      TextView iconLabel6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel6 == null) {
        break missingId;
      }

      id = R.id.tv_icon7;
      TextView iconLabel7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel7 == null) {
        break missingId;
      }

      id = R.id.tv_icon8;
      TextView iconLabel8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLabel8 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_show;
      TextView pwdShowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdShowText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView pwdTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdTitleText == null) {
        break missingId;
      }

      id = R.id.tv_select_icon;
      TextView selectIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectIconText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView secondaryTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitleText == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every reference the constructor needs is
      // non-null.
      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have already succeeded. Arguments follow
      // the constructor's parameter order, not the field order.
      return new SetPwdBinding((ConstraintLayout) rootView, cslIcons, cslSetPwd, checkedTextView1,
          checkedTextView2, checkedTextView3, checkedTextView4, groupSetPwd, groupSuccess,
          imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
          imageView8, imageViewBg, llContainer, llIcon1, llIcon2, llIcon3, llIcon4, llIcon5,
          llIcon6, llIcon7, llIcon8, llLine1, llLine2, llLine3, llLine4, textView0, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          deleteIcon, descriptionText, iconLabel1, iconLabel2, iconLabel3, iconLabel4, iconLabel5,
          iconLabel6, iconLabel7, iconLabel8, pwdShowText, pwdTitleText, selectIconText, skipText,
          startText, titleText, secondaryTitleText, divider);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // gives the full name in package:type/entry form, so the message ends with something like
    // id/tv_skip instead of the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
