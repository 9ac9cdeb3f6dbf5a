/*
 * Binds a ConstraintLayout root to twenty-one looked-up child views of mixed types, among them a
 * CardView, a LottieAnimationView, a ProgressBar, a RecyclerView and fourteen TextViews, and
 * exposes the root through getRoot. bind looks each child up by resource ID in a fixed sequence.
 * At the first absent one, it throws a NullPointerException with that ID's resource name. The csl
 * field is not looked up: bind takes it from the root itself, so a binding from bind has rootView
 * and csl as the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

public final class SettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * Set from the cast root, not from a lookup, so it is never the cause of the missing-view
   * exception; when built by bind it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout csl;

  @NonNull
  public final ImageView ivPermis;

  @NonNull
  public final ImageView ivShare;

  /**
   * A view from the com.airbnb.lottie library; the view at iv_vip_slogan must be of that class, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivVipSlogan;

  @NonNull
  public final LinearLayoutCompat llOthers;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvApps;

  @NonNull
  public final TextView tvAppsDesc;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvChangeAppicon;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvNewerCourse;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPwset;

  @NonNull
  public final TextView tvQuestions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWuhenliulan;

  /**
   * Fields are assigned one-for-one. csl and rootView are separate parameters even though bind
   * passes the same instance to both, and with fourteen TextView parameters in a row, a reordering
   * mistake still compiles.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull ConstraintLayout csl, @NonNull ImageView ivPermis, @NonNull ImageView ivShare,
      @NonNull LottieAnimationView ivVipSlogan, @NonNull LinearLayoutCompat llOthers,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAlbum, @NonNull TextView tvApps, @NonNull TextView tvAppsDesc,
      @NonNull TextView tvAudio, @NonNull TextView tvChangeAppicon, @NonNull TextView tvFile,
      @NonNull TextView tvNewerCourse, @NonNull TextView tvNote, @NonNull TextView tvOther,
      @NonNull TextView tvPwset, @NonNull TextView tvQuestions, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo, @NonNull TextView tvWuhenliulan) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.csl = csl;
    this.ivPermis = ivPermis;
    this.ivShare = ivShare;
    this.ivVipSlogan = ivVipSlogan;
    this.llOthers = llOthers;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvAlbum = tvAlbum;
    this.tvApps = tvApps;
    this.tvAppsDesc = tvAppsDesc;
    this.tvAudio = tvAudio;
    this.tvChangeAppicon = tvChangeAppicon;
    this.tvFile = tvFile;
    this.tvNewerCourse = tvNewerCourse;
    this.tvNote = tvNote;
    this.tvOther = tvOther;
    this.tvPwset = tvPwset;
    this.tvQuestions = tvQuestions;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
    this.tvWuhenliulan = tvWuhenliulan;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path below can name it.
    int id;
    missingId: {
      id = R.id.cardview;
      CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The root cast sits after the cardview lookup. A missing cardview is reported as
      // NullPointerException even on a wrong root type, while with cardview present, a
      // non-ConstraintLayout root throws ClassCastException here before any other child is
      // checked.
      ConstraintLayout csl = (ConstraintLayout) rootView;

      id = R.id.iv_permis;
      ImageView ivPermis = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermis == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_vip_slogan;
      LottieAnimationView ivVipSlogan = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipSlogan == null) {
        break missingId;
      }

      id = R.id.ll_others;
      LinearLayoutCompat llOthers = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llOthers == null) {
        break missingId;
      }

      // The lookup uses R.id.progressBar, spelled in camel case unlike the other IDs; renaming the
      // ID in the layout renames this constant too, so this line must follow.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookups proceed in field order. For example, with both recycler_view and tv_note absent,
      // recycler_view is checked first and only it is named.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_apps;
      TextView tvApps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApps == null) {
        break missingId;
      }

      id = R.id.tv_apps_desc;
      TextView tvAppsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppsDesc == null) {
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

      id = R.id.tv_file;
      TextView tvFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_newer_course;
      TextView tvNewerCourse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewerCourse == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_pwset;
      TextView tvPwset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwset == null) {
        break missingId;
      }

      id = R.id.tv_questions;
      TextView tvQuestions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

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

      id = R.id.tv_wuhenliulan;
      TextView tvWuhenliulan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWuhenliulan == null) {
        break missingId;
      }

      // csl fills both the rootView and csl slots; every other argument is a looked-up child, in
      // the constructor's order.
      return new SettingsBinding(csl, cardview, csl, ivPermis, ivShare,
          ivVipSlogan, llOthers, progressBar, recyclerView, tvAlbum, tvApps, tvAppsDesc, tvAudio,
          tvChangeAppicon, tvFile, tvNewerCourse, tvNote, tvOther, tvPwset, tvQuestions, tvTitle,
          tvVideo, tvWuhenliulan);
    }
    // getResourceName gives the package:type/entry form of the failed ID and throws
    // Resources.NotFoundException if the ID is not defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that was passed to bind, typed as ConstraintLayout; when built by bind this
   * is also csl.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
