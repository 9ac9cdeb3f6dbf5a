/*
 * Binds a note editing layout to typed fields: a title EditText, back and edit images, a masked
 * TextView, a WMTextEditor for the content, and save and title TextViews. contentLayout is the
 * ConstraintLayout root itself. bind checks the seven child ids in order and throws a
 * NullPointerException for the first missing one; otherwise it builds the holder from the found
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.widemouth.library.wmview.WMTextEditor;
import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class NoteEditBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into it instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView masked;

  /**
   * Named tvContent but typed WMTextEditor. The tv_content view in the layout must be that class
   * or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final WMTextEditor tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  public NoteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull TextView masked, @NonNull WMTextEditor tvContent,
      @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.masked = masked;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of another type throws ClassCastException before any
      // child is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.et_title;
      EditText etTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.masked;
      TextView masked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masked == null) {
        break missingId;
      }

      // If tv_content is absent, the error names it only after et_title, iv_back, iv_edit and
      // masked have been checked and found.
      id = R.id.tv_content;
      WMTextEditor tvContent = (WMTextEditor) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoteEditBinding((ConstraintLayout) rootView, contentLayout, etTitle, ivBack, ivEdit,
          masked, tvContent, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
