/*
 * Gathers typed references to twenty views of a layout whose root is a FrameLayout: eight images,
 * two LinearLayoutCompat containers and ten text views. bind finds each child below the given root
 * by resource ID, in a fixed order, and returns a complete instance only when every one exists.
 * Otherwise it throws a NullPointerException naming the first ID it missed. The constructor stores
 * references without checking them, and getRootView hands back the root with its concrete
 * FrameLayout type.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class MarketSampleBinding {
    /**
     * Typed as FrameLayout; bind casts the given root to this type only after all twenty children
     * have been found.
     */
    public final FrameLayout rootView;

    public final ImageView iv1;

    public final ImageView iv2;

    public final ImageView iv3;

    public final ImageView ivBack;

    public final ImageView ivClose;

    public final ImageView ivPic;

    public final ImageView ivSample;

    public final ImageView ivShenhe;

    /**
     * These containers are AndroidX LinearLayoutCompat, which does not extend the platform
     * LinearLayout, so bind's cast fails if a plain LinearLayout sits under ll_market or ll_pics.
     */
    public final LinearLayoutCompat llMarket;

    public final LinearLayoutCompat llPics;

    public final TextView tv2goodcomment;

    public final TextView tvDesc1;

    public final TextView tvDesc2;

    public final TextView tvMarket;

    public final TextView tvMarket1;

    public final TextView tvPicSample;

    public final TextView tvPs;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    /**
     * Stores all twenty-one references as given, with no lookups or null checks; only bind
     * guarantees that none of them is null.
     */
    public MarketSampleBinding(FrameLayout rootView, ImageView iv1, ImageView iv2, ImageView iv3,
            ImageView ivBack, ImageView ivClose, ImageView ivPic, ImageView ivSample,
            ImageView ivShenhe, LinearLayoutCompat llMarket, LinearLayoutCompat llPics,
            TextView tv2goodcomment, TextView tvDesc1, TextView tvDesc2, TextView tvMarket,
            TextView tvMarket1, TextView tvPicSample, TextView tvPs, TextView tvTitle,
            TextView tvTitle1, TextView tvTitle2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.ivSample = ivSample;
        this.ivShenhe = ivShenhe;
        this.llMarket = llMarket;
        this.llPics = llPics;
        this.tv2goodcomment = tv2goodcomment;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvMarket = tvMarket;
        this.tvMarket1 = tvMarket1;
        this.tvPicSample = tvPicSample;
        this.tvPs = tvPs;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    /**
     * Checks all twenty IDs in a fixed order from iv1 to tv_title2 and stops at the first absent
     * one. A layout missing several views therefore reports only the earliest in this order: if
     * both iv_back and tv_ps are missing, the message names iv_back.
     */
    public static MarketSampleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv1;
            // Each found view is cast to its declared type, so a view with the right ID but
            // another class fails with a ClassCastException instead of the missing-view error.
            ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_sample;
            ImageView ivSample = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSample == null) {
                break missingId;
            }

            id = R.id.iv_shenhe;
            ImageView ivShenhe = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShenhe == null) {
                break missingId;
            }

            id = R.id.ll_market;
            LinearLayoutCompat llMarket = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llMarket == null) {
                break missingId;
            }

            id = R.id.ll_pics;
            LinearLayoutCompat llPics = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llPics == null) {
                break missingId;
            }

            id = R.id.tv_2goodcomment;
            TextView tv2goodcomment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2goodcomment == null) {
                break missingId;
            }

            id = R.id.tv_desc1;
            TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_market1;
            TextView tvMarket1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket1 == null) {
                break missingId;
            }

            id = R.id.tv_pic_sample;
            TextView tvPicSample = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPicSample == null) {
                break missingId;
            }

            id = R.id.tv_ps;
            TextView tvPs = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after every child lookup has succeeded,
            // so a root of another type passes all twenty lookups and then fails at this cast.
            return new MarketSampleBinding((FrameLayout) rootView, iv1, iv2, iv3, ivBack, ivClose,
                    ivPic, ivSample, ivShenhe, llMarket, llPics, tv2goodcomment, tvDesc1, tvDesc2,
                    tvMarket, tvMarket1, tvPicSample, tvPs, tvTitle, tvTitle1, tvTitle2);
        }
        // id still holds the ID set just before the failed lookup, and getResourceName turns it
        // into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same FrameLayout stored in rootView, letting callers take the root with its
     * concrete type rather than as a plain View.
     */
    public FrameLayout getRootView() {
        return rootView;
    }
}
