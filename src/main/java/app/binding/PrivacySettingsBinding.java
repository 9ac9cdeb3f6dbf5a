/*
 * Gives typed access to a settings screen made of fifteen labels and a title under a
 * ConstraintLayout root. bind searches for each label by id in a fixed order. It returns a binding
 * only if all are found, or throws with the name of the first one that is absent. contentLayout
 * and rootView both hold the root, since contentLayout is taken from the root rather than looked
 * up. Because bind is the only place that checks for missing views, code that creates a binding
 * through the constructor gets no such check.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class PrivacySettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root view itself in bind, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvChangeAppicon;

  @NonNull
  public final TextView tvFanzhuanexit;

  @NonNull
  public final TextView tvFastSwitch;

  @NonNull
  public final TextView tvFastset;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPersetting;

  @NonNull
  public final TextView tvPwset;

  @NonNull
  public final TextView tvSecrete;

  @NonNull
  public final TextView tvStrongerHide;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWindowHide;

  /**
   * All parameters after the two layouts are TextViews, so the compiler cannot catch a reordering.
   * bind passes them in exactly this sequence, and moving any one would wire a field to the wrong
   * label without error.
   */
  public PrivacySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvAlbum, @NonNull TextView tvAudio,
      @NonNull TextView tvChangeAppicon, @NonNull TextView tvFanzhuanexit,
      @NonNull TextView tvFastSwitch, @NonNull TextView tvFastset, @NonNull TextView tvFile,
      @NonNull TextView tvNote, @NonNull TextView tvPersetting, @NonNull TextView tvPwset,
      @NonNull TextView tvSecrete, @NonNull TextView tvStrongerHide, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo, @NonNull TextView tvWindowHide) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvAlbum = tvAlbum;
    this.tvAudio = tvAudio;
    this.tvChangeAppicon = tvChangeAppicon;
    this.tvFanzhuanexit = tvFanzhuanexit;
    this.tvFastSwitch = tvFastSwitch;
    this.tvFastset = tvFastset;
    this.tvFile = tvFile;
    this.tvNote = tvNote;
    this.tvPersetting = tvPersetting;
    this.tvPwset = tvPwset;
    this.tvSecrete = tvSecrete;
    this.tvStrongerHide = tvStrongerHide;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvWindowHide = tvWindowHide;
  }

  @NonNull
  public static PrivacySettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below leaves the block with id still set to the lookup that failed.
    // Only the return at the end is skipped.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. If tv_album and tv_video were both
      // absent, only tv_album would be named, and tv_video would never be searched.
      id = R.id.tv_album;
      TextView tvAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_change_appicon;
      TextView tvChangeAppicon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAppicon == null) {
        break missingId;
      }

      id = R.id.tv_fanzhuanexit;
      TextView tvFanzhuanexit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFanzhuanexit == null) {
        break missingId;
      }

      id = R.id.tv_fast_switch;
      TextView tvFastSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastSwitch == null) {
        break missingId;
      }

      id = R.id.tv_fastset;
      TextView tvFastset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFastset == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_persetting;
      TextView tvPersetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersetting == null) {
        break missingId;
      }

      id = R.id.tv_pwset;
      TextView tvPwset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwset == null) {
        break missingId;
      }

      id = R.id.tv_secrete;
      TextView tvSecrete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecrete == null) {
        break missingId;
      }

      id = R.id.tv_stronger_hide;
      TextView tvStrongerHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrongerHide == null) {
        break missingId;
      }

      // tv_title is searched like any other child and stored as tvTitle.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_window_hide;
      TextView tvWindowHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWindowHide == null) {
        break missingId;
      }

      // The root is cast a second time here. By now it is known to be a ConstraintLayout from the
      // earlier cast, so this cast cannot fail.
      return new PrivacySettingsBinding((ConstraintLayout) rootView, contentLayout, tvAlbum,
          tvAudio, tvChangeAppicon, tvFanzhuanexit, tvFastSwitch, tvFastset, tvFile, tvNote,
          tvPersetting, tvPwset, tvSecrete, tvStrongerHide, tvTitle, tvVideo, tvWindowHide);
    }
    // Only reached through a break. The resource name gives a readable entry name, rather than the
    // integer id, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
