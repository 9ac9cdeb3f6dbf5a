/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: a nested
 * ConstraintLayout, a RecyclerView, two images and nine text views. bind finds each one below the
 * given root in a fixed order. It either returns a full instance or throws, naming the first
 * missing ID. The constructor stores whatever references it receives, unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class PicEditBinding {
    public final ConstraintLayout rootView;

    /**
     * Found among the root's descendants under csl_btm, so it is never the root itself, even
     * though both are ConstraintLayouts.
     */
    public final ConstraintLayout cslBtm;

    /**
     * bind casts the view under iv_add to TextView, so the layout must place a TextView or a
     * subclass of it there.
     */
    public final TextView ivAdd;

    public final ImageView ivBack;

    public final ImageView ivMore;

    public final TextView masked;

    /**
     * Binding only locates this RecyclerView; no adapter or layout manager is set anywhere here.
     */
    public final RecyclerView recyclerViewPics;

    public final TextView tvDel;

    public final TextView tvNone;

    public final TextView tvOrder;

    public final TextView tvPs;

    public final TextView tvRecovery;

    public final TextView tvSlectAll;

    public final TextView tvTitle;

    public PicEditBinding(ConstraintLayout rootView, ConstraintLayout cslBtm, TextView ivAdd,
            ImageView ivBack, ImageView ivMore, TextView masked, RecyclerView recyclerViewPics,
            TextView tvDel, TextView tvNone, TextView tvOrder, TextView tvPs, TextView tvRecovery,
            TextView tvSlectAll, TextView tvTitle) {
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
     * Lookups run in the fixed order csl_btm, iv_add, iv_back, iv_more, masked and on to tv_title,
     * and id is overwritten before each one so that after a break it names the first absent view.
     * Example: a layout lacking both masked and tv_order fails on masked, since masked is checked
     * fifth.
     */
    public static PicEditBinding bind(View rootView) {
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

            // The root is cast only once every child is found, so a root that is not a
            // ConstraintLayout throws a ClassCastException here rather than the missing-view
            // error.
            return new PicEditBinding((ConstraintLayout) rootView, cslBtm, ivAdd, ivBack, ivMore,
                    masked, recyclerViewPics, tvDel, tvNone, tvOrder, tvPs, tvRecovery, tvSlectAll,
                    tvTitle);
        }
        // getResourceName resolves the numeric ID to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
