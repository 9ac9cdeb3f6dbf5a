/*
 * Gives a gallery management screen typed handles to thirteen required views under a
 * ConstraintLayout root, among them a bottom ConstraintLayout, a RecyclerView and several
 * TextViews. bind resolves each id in declaration order and leaves the labelled block at the first
 * missing one, then throws a NullPointerException naming that id. Otherwise it casts the root and
 * passes every view to the constructor in the same order as the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class GalleryManageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.csl_btm among the root's descendants, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout cslBtm;

  /**
   * Typed TextView despite the iv prefix. The view with id iv_add must be a TextView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * A TextView bound from R.id.masked. Like every field here it is required, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final TextView masked;

  @NonNull
  public final RecyclerView recyclerViewPics;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPs;

  @NonNull
  public final TextView tvRecovery;

  @NonNull
  public final TextView tvSlectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order mirrors the return statement in bind. Swapping two TextView arguments would
   * still compile but would wire the wrong views.
   */
  public GalleryManageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cslBtm,
      @NonNull TextView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull TextView masked, @NonNull RecyclerView recyclerViewPics, @NonNull TextView tvDel,
      @NonNull TextView tvNone, @NonNull TextView tvOrder, @NonNull TextView tvPs,
      @NonNull TextView tvRecovery, @NonNull TextView tvSlectAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cslBtm = cslBtm;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.masked = masked;
    this.recyclerViewPics = recyclerViewPics;
    this.tvDel = tvDel;
    this.tvNone = tvNone;
    this.tvOrder = tvOrder;
    this.tvPs = tvPs;
    this.tvRecovery = tvRecovery;
    this.tvSlectAll = tvSlectAll;
    this.tvTitle = tvTitle;
  }

  /**
   * Fails at the first absent id: if both tv_none and tv_title are missing, tv_none is checked
   * first and is the only one reported.
   */
  @NonNull
  public static GalleryManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.csl_btm;
      ConstraintLayout cslBtm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslBtm == null) {
        break missingId;
      }

      id = R.id.iv_add;
      TextView ivAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.masked;
      TextView masked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masked == null) {
        break missingId;
      }

      id = R.id.recycler_view_pics;
      RecyclerView recyclerViewPics = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPics == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      TextView tvRecovery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
        break missingId;
      }

      // The resource id is spelled tv_slect_all and the field name follows it. Renaming the layout
      // id without updating this lookup breaks compilation, because R.id.tv_slect_all would no
      // longer exist.
      id = R.id.tv_slect_all;
      TextView tvSlectAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GalleryManageBinding((ConstraintLayout) rootView, cslBtm, ivAdd, ivBack, ivMore,
          masked, recyclerViewPics, tvDel, tvNone, tvOrder, tvPs, tvRecovery, tvSlectAll, tvTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
