/*
 * Gives typed access to a playback screen's views under a ConstraintLayout root: back, picture and
 * start images, a SeekBar, current and maximum progress labels, and a title. bind finds each child
 * by id in a fixed order and returns a binding only if all seven exist. Otherwise it throws,
 * naming the first missing id. getRoot hands back the root passed in, so the caller can use it as
 * the screen's content.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

public final class VideoPlayerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView curProgressText;

  @NonNull
  public final TextView maxProgressText;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are grouped as three images, the seek bar, then three labels, matching the argument
   * order in bind. Swapping two parameters of the same type would compile and silently swap the
   * views.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView picImage, @NonNull ImageView startButton, @NonNull SeekBar seekBar,
      @NonNull TextView curProgressText, @NonNull TextView maxProgressText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.picImage = picImage;
    this.startButton = startButton;
    this.seekBar = seekBar;
    this.curProgressText = curProgressText;
    this.maxProgressText = maxProgressText;
    this.titleText = titleText;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below, and id still identifies the missing view.
    // Steps after the first miss are not run.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The view under seekbar must be a SeekBar. Any other type with that id fails with
      // ClassCastException instead of the missing-view message.
      id = R.id.seekbar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // tv_cur_progress is searched before tv_max_progress, so if both are absent only
      // tv_cur_progress is reported.
      id = R.id.tv_cur_progress;
      TextView curProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (curProgressText == null) {
        break missingId;
      }

      id = R.id.tv_max_progress;
      TextView maxProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxProgressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root of the wrong type fails
      // last.
      return new VideoPlayerBinding((ConstraintLayout) rootView, backButton, picImage, startButton,
          seekBar, curProgressText, maxProgressText, titleText);
    }
    // getResourceName converts the failing id to its resource name for the message. An absent
    // iv_start, for example, produces a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root given to bind, with no lookup or check of its own.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
