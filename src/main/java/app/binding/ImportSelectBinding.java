/*
 * Binds an import-selection screen layout with a ConstraintLayout root. bind looks up twelve child
 * views, among them four RadioButtons, a RadioGroup, a RecyclerView and several TextViews, and
 * passes them with the root to a constructor that stores each in a final field. A null from any
 * lookup ends the nested checks and produces a NullPointerException naming the ID that was
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.yq.privacyapp.luban.R;

public final class ImportSelectBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * First lookup in bind. If it is absent, the error names iv_back and no other view is searched.
    */
   @NonNull
   public final ImageView ivBack;
   @NonNull
   public final LinearLayoutCompat llImport;
   /**
    * The four RadioButtons are found before rgTypes, each by its own ID, so a missing button is
    * reported ahead of a missing group.
    */
   @NonNull
   public final RadioButton rbAll;
   @NonNull
   public final RadioButton rbDd;
   @NonNull
   public final RadioButton rbQq;
   @NonNull
   public final RadioButton rbWx;
   /**
    * Filled from R.id.recycler_view. bind only stores it and sets no adapter or layout manager.
    */
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final RadioGroup rgTypes;
   @NonNull
   public final TextView tvImport;
   @NonNull
   public final TextView tvSelectNum;
   /**
    * Filled from R.id.tv_slect_all. The ID must be spelled the same way in the layout for the
    * lookup to succeed.
    */
   @NonNull
   public final TextView tvSlectAll;
   @NonNull
   public final TextView tvTitle;

   /**
    * Stores the thirteen arguments unchanged and without null checks. Values from bind are
    * non-null because each passed its own check first.
    */
   public ImportSelectBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull LinearLayoutCompat llImport,
      @NonNull RadioButton rbAll,
      @NonNull RadioButton rbDd,
      @NonNull RadioButton rbQq,
      @NonNull RadioButton rbWx,
      @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgTypes,
      @NonNull TextView tvImport,
      @NonNull TextView tvSelectNum,
      @NonNull TextView tvSlectAll,
      @NonNull TextView tvTitle
   ) {
      this.rootView = rootView;
      this.ivBack = ivBack;
      this.llImport = llImport;
      this.rbAll = rbAll;
      this.rbDd = rbDd;
      this.rbQq = rbQq;
      this.rbWx = rbWx;
      this.recyclerView = recyclerView;
      this.rgTypes = rgTypes;
      this.tvImport = tvImport;
      this.tvSelectNum = tvSelectNum;
      this.tvSlectAll = tvSlectAll;
      this.tvTitle = tvTitle;
   }

   /**
    * Searches under rootView one ID at a time and descends into the next check only when the
    * previous view was found. The local id therefore always ends up holding the first missing ID.
    */
   @NonNull
   public static ImportSelectBinding bind(@NonNull View rootView) {
      // Initialised with the first ID so the error path reports iv_back if that very first lookup
      // fails.
      int id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack != null) {
         id = R.id.ll_import;
         LinearLayoutCompat llImport = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_import);
         if (llImport != null) {
            id = R.id.rb_all;
            RadioButton rbAll = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_all);
            if (rbAll != null) {
               id = R.id.rb_dd;
               RadioButton rbDd = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_dd);
               if (rbDd != null) {
                  id = R.id.rb_qq;
                  RadioButton rbQq = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_qq);
                  if (rbQq != null) {
                     id = R.id.rb_wx;
                     RadioButton rbWx = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_wx);
                     if (rbWx != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                        if (recyclerView != null) {
                           id = R.id.rg_types;
                           // A view with this ID that is not a RadioGroup throws
                           // ClassCastException here rather than taking the null path.
                           RadioGroup rgTypes = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rg_types);
                           if (rgTypes != null) {
                              id = R.id.tv_import;
                              TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_import);
                              if (tvImport != null) {
                                 id = R.id.tv_select_num;
                                 TextView tvSelectNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_select_num);
                                 if (tvSelectNum != null) {
                                    // Example: if every view through tv_select_num is found but
                                    // tv_slect_all is not, id equals R.id.tv_slect_all when the
                                    // check fails and the message names it.
                                    id = R.id.tv_slect_all;
                                    TextView tvSlectAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_slect_all);
                                    if (tvSlectAll != null) {
                                       id = R.id.tv_title;
                                       TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                       if (tvTitle != null) {
                                          // The root is cast to ConstraintLayout only after all
                                          // twelve children are found, so a root of another type
                                          // fails here with ClassCastException.
                                          return new ImportSelectBinding(
                                             (ConstraintLayout) rootView,
                                             ivBack,
                                             llImport,
                                             rbAll,
                                             rbDd,
                                             rbQq,
                                             rbWx,
                                             recyclerView,
                                             rgTypes,
                                             tvImport,
                                             tvSelectNum,
                                             tvSlectAll,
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

      // Reached only on a missing view. The int id is turned into its resource name, which throws
      // Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
