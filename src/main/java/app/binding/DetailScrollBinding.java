/*
 * Gives typed access to a layout whose root is a ScrollView holding a ConstraintLayout, the
 * ivClose ImageView, twenty-one numbered LinearLayoutCompat rows, a title row and a TextView. bind
 * looks up each child by resource ID in a fixed order and stops at the first one that is absent.
 * It then turns that ID into its resource name for the exception message. When every lookup
 * succeeds it casts the root to ScrollView and passes all views positionally to the constructor,
 * which only stores them in final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class DetailScrollBinding {
  /**
   * When built by bind, this is the object passed to bind itself, cast to ScrollView, not a
   * looked-up child.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout cslDetail;

  @NonNull
  public final ImageView ivClose;

  /**
   * The numbered rows share one type, so nothing but the ID used in bind ties each field to its
   * view.
   */
  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll10;

  @NonNull
  public final LinearLayoutCompat ll11;

  @NonNull
  public final LinearLayoutCompat ll12;

  @NonNull
  public final LinearLayoutCompat ll13;

  @NonNull
  public final LinearLayoutCompat ll14;

  @NonNull
  public final LinearLayoutCompat ll15;

  @NonNull
  public final LinearLayoutCompat ll16;

  @NonNull
  public final LinearLayoutCompat ll17;

  @NonNull
  public final LinearLayoutCompat ll18;

  @NonNull
  public final LinearLayoutCompat ll19;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll20;

  @NonNull
  public final LinearLayoutCompat ll21;

  @NonNull
  public final LinearLayoutCompat ll3;

  @NonNull
  public final LinearLayoutCompat ll4;

  @NonNull
  public final LinearLayoutCompat ll5;

  @NonNull
  public final LinearLayoutCompat ll6;

  @NonNull
  public final LinearLayoutCompat ll7;

  @NonNull
  public final LinearLayoutCompat ll8;

  @NonNull
  public final LinearLayoutCompat ll9;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final TextView tvPs;

  /**
   * Arguments are positional and twenty-one of them share the type LinearLayoutCompat, so swapping
   * two of them in a call still compiles but wires a field to the wrong row; bind passes them in
   * the same order as declared here: ll1, ll10 to ll19, ll2, ll20, ll21, then ll3 to ll9.
   */
  public DetailScrollBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout cslDetail,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll10,
      @NonNull LinearLayoutCompat ll11, @NonNull LinearLayoutCompat ll12,
      @NonNull LinearLayoutCompat ll13, @NonNull LinearLayoutCompat ll14,
      @NonNull LinearLayoutCompat ll15, @NonNull LinearLayoutCompat ll16,
      @NonNull LinearLayoutCompat ll17, @NonNull LinearLayoutCompat ll18,
      @NonNull LinearLayoutCompat ll19, @NonNull LinearLayoutCompat ll2,
      @NonNull LinearLayoutCompat ll20, @NonNull LinearLayoutCompat ll21,
      @NonNull LinearLayoutCompat ll3, @NonNull LinearLayoutCompat ll4,
      @NonNull LinearLayoutCompat ll5, @NonNull LinearLayoutCompat ll6,
      @NonNull LinearLayoutCompat ll7, @NonNull LinearLayoutCompat ll8,
      @NonNull LinearLayoutCompat ll9, @NonNull LinearLayoutCompat llTitle,
      @NonNull TextView tvPs) {
    this.rootView = rootView;
    this.cslDetail = cslDetail;
    this.ivClose = ivClose;
    this.ll1 = ll1;
    this.ll10 = ll10;
    this.ll11 = ll11;
    this.ll12 = ll12;
    this.ll13 = ll13;
    this.ll14 = ll14;
    this.ll15 = ll15;
    this.ll16 = ll16;
    this.ll17 = ll17;
    this.ll18 = ll18;
    this.ll19 = ll19;
    this.ll2 = ll2;
    this.ll20 = ll20;
    this.ll21 = ll21;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llTitle = llTitle;
    this.tvPs = tvPs;
  }

  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // The labeled block is the success path: each null result breaks out to the error code below,
    // and only a full set of views reaches the return inside it.
    missingId: {
      id = R.id.csl_detail;
      // findChildViewById searches the descendants of rootView, so a view with this ID anywhere
      // inside the ScrollView is found; if it has a type other than ConstraintLayout, the cast
      // throws ClassCastException rather than taking the missing-ID path.
      ConstraintLayout cslDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslDetail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are absent: with both ll1
      // and ll2 missing, ll1 is checked first and named in the exception.
      id = R.id.ll1;
      LinearLayoutCompat ll1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll10;
      LinearLayoutCompat ll10 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayoutCompat ll11 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll12;
      LinearLayoutCompat ll12 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll12 == null) {
        break missingId;
      }

      id = R.id.ll13;
      LinearLayoutCompat ll13 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll13 == null) {
        break missingId;
      }

      id = R.id.ll14;
      LinearLayoutCompat ll14 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll14 == null) {
        break missingId;
      }

      id = R.id.ll15;
      LinearLayoutCompat ll15 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll15 == null) {
        break missingId;
      }

      id = R.id.ll16;
      LinearLayoutCompat ll16 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll16 == null) {
        break missingId;
      }

      id = R.id.ll17;
      LinearLayoutCompat ll17 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll17 == null) {
        break missingId;
      }

      id = R.id.ll18;
      LinearLayoutCompat ll18 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll18 == null) {
        break missingId;
      }

      id = R.id.ll19;
      LinearLayoutCompat ll19 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll19 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll20;
      LinearLayoutCompat ll20 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll20 == null) {
        break missingId;
      }

      id = R.id.ll21;
      LinearLayoutCompat ll21 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll21 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayoutCompat ll3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayoutCompat ll4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayoutCompat ll5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayoutCompat ll6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayoutCompat ll7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      LinearLayoutCompat ll8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.ll9;
      LinearLayoutCompat ll9 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll9 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayoutCompat llTitle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ScrollView but has
      // all the children fails with ClassCastException rather than NullPointerException.
      return new DetailScrollBinding((ScrollView) rootView, cslDetail, ivClose, ll1, ll10, ll11,
          ll12, ll13, ll14, ll15, ll16, ll17, ll18, ll19, ll2, ll20, ll21, ll3, ll4, ll5, ll6, ll7,
          ll8, ll9, llTitle, tvPs);
    }
    // getResourceName yields the full package:type/entry form, for example ending in id/ll5 when
    // ll5 was missing, and it throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that inflate this layout see
    // a crash at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
