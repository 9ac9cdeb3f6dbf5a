/*
 * Binds a ConstraintLayout root to eleven child views: an ImageView, a CheckBox, two EditTexts and
 * seven TextViews. bind fetches them by resource ID in a fixed sequence, leaves the labeled block
 * at the first null result and throws a NullPointerException carrying that ID's resource name.
 * When all are found it casts the root and hands everything to the constructor, which stores each
 * view in a final field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class LoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox cbProtocal;

  /**
   * This field is typed as TextView, while cbProtocal above is a CheckBox; if the view at
   * cb_protocal1 is a CheckBox, the cast in bind still succeeds, since CheckBox extends TextView.
   */
  @NonNull
  public final TextView cbProtocal1;

  /**
   * etPhone and etPwd are the only EditText fields; a plain TextView at either ID would fail the
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvLogin1;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Seven parameters are TextView, so a swapped pair in a call compiles unnoticed; bind passes
   * them in declaration order.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CheckBox cbProtocal, @NonNull TextView cbProtocal1, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull TextView tvDesc2, @NonNull TextView tvErr,
      @NonNull TextView tvLogin1, @NonNull TextView tvMessage, @NonNull TextView tvPwd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.cbProtocal = cbProtocal;
    this.cbProtocal1 = cbProtocal1;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.tvDesc2 = tvDesc2;
    this.tvErr = tvErr;
    this.tvLogin1 = tvLogin1;
    this.tvMessage = tvMessage;
    this.tvPwd = tvPwd;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. For example, if et_phone and tv_err are both absent,
      // et_phone is checked first, the block breaks there and only et_phone is named in the error.
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cb_protocal;
      CheckBox cbProtocal = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.cb_protocal1;
      TextView cbProtocal1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal1 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_err;
      TextView tvErr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_login1;
      TextView tvLogin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin1 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root last means a non-ConstraintLayout root with every child present fails
      // here with ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, back, cbProtocal, cbProtocal1, etPhone,
          etPwd, tvDesc2, tvErr, tvLogin1, tvMessage, tvPwd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
