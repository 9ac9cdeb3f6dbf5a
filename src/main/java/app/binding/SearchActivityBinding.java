/*
 * Binds a search screen layout. bind looks up an EditText, an ImageView, a RecyclerView and two
 * TextViews under a ConstraintLayout root, the constructor stores them in final fields, and
 * getRoot returns the root. If a view is missing, bind throws a NullPointerException naming its
 * ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.yq.privacyapp.luban.R;

public final class SearchActivityBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final EditText etSearch;
   @NonNull
   public final ImageView ivBack;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView tvNone;
   @NonNull
   public final TextView tvTitle;

   public SearchActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch,
      @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNone,
      @NonNull TextView tvTitle
   ) {
      this.rootView = rootView;
      this.etSearch = etSearch;
      this.ivBack = ivBack;
      this.recyclerView = recyclerView;
      this.tvNone = tvNone;
      this.tvTitle = tvTitle;
   }

   /**
    * Returns the same ConstraintLayout that bind cast from its argument, or that a direct caller
    * passed to the constructor.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SearchActivityBinding bind(@NonNull View rootView) {
      // Lookups run in the order et_search, iv_back, recycler_view, tv_none, tv_title. id always
      // holds the ID just tested, so the error names the first missing one.
      int id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch != null) {
         id = R.id.iv_back;
         ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
         if (ivBack != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
               id = R.id.tv_none;
               TextView tvNone = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_none);
               if (tvNone != null) {
                  id = R.id.tv_title;
                  TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                  if (tvTitle != null) {
                     // The root cast runs only after all five children are found, so a root of
                     // another type throws ClassCastException here, not the NullPointerException
                     // below.
                     return new SearchActivityBinding((ConstraintLayout) rootView, etSearch, ivBack, recyclerView, tvNone, tvTitle);
                  }
               }
            }
         }
      }

      // Example: if et_search and iv_back are found but recycler_view is not, id is
      // R.id.recycler_view here and its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
