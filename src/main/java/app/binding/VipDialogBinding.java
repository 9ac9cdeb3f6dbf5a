/*
 * Collects direct references to the views of an inflated dialog layout that has several option
 * rows, payment check boxes, two lists, an animation and many labels. The static bind searches a
 * root view for each required child in a fixed order and leaves a labeled block at the first ID it
 * cannot find. Otherwise it passes every found view, together with the root, to the constructor.
 * The root must be a FrameLayout and each child must have the type its cast names. A missing ID
 * becomes a NullPointerException that names the ID, while a type mismatch surfaces as
 * ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class VipDialogBinding {
    /**
     * Set from the first constructor argument, which bind fills with the root view cast to
     * FrameLayout.
     */
    public final FrameLayout rootFrame;

    public final ConstraintLayout benifitLayout;

    /**
     * bind fills this from its rootFrame local, which is the root view itself rather than a child
     * found by ID, so this field holds the same object as rootFrame.
     */
    public final FrameLayout contentFrame;

    public final ConstraintLayout payWayLayout;

    public final ConstraintLayout priceLayout;

    /**
     * The CheckBox fields here and below are looked up independently. Nothing in this class ties
     * their checked states together, so any one-of-many behaviour belongs to the code using the
     * binding.
     */
    public final CheckBox alipayBox;

    public final CheckBox aliScanPayBox;

    /**
     * CheckedTextView keeps its own checked flag. Like the check boxes, these option views are not
     * grouped here, so any mutual exclusion has to be done by the caller.
     */
    public final CheckedTextView foreverVipView;

    public final CheckedTextView quarterVipView;

    public final CheckedTextView monthVipView;

    public final CheckBox wxPayBox;

    public final CheckBox wxScanPayBox;

    public final CheckedTextView yearVipView;

    public final CheckedTextView yearToYearVipView;

    public final HorizontalScrollView scrollView;

    public final ImageView firstImage;

    public final ImageView closeImage;

    public final ImageView avatarImage;

    public final LinearLayoutCompat commentLayout;

    public final LinearLayoutCompat indicatorLayout;

    public final LinearLayoutCompat moreCommentLayout;

    public final RecyclerView benifitRecycler;

    public final RecyclerView evaluatesRecycler;

    public final TextView benifitText;

    /**
     * A Lottie animation view rather than a framework widget, so the layout must declare that
     * library class under tv_buy_vip for bind's cast to pass.
     */
    public final LottieAnimationView buyVipAnimation;

    public final TextView commentTitle;

    public final TextView descText;

    public final TextView duibiBenifitText;

    public final TextView foreverVipFlag;

    public final TextView quarterVipFlag;

    public final TextView monthVipFlag;

    public final TextView moreCommentTitle;

    public final TextView titleText;

    /**
     * Typed as CheckedTextView, unlike vipProtocolText below, so bind requires that type under
     * tv_vip_protocal and a plain TextView there would fail the cast.
     */
    public final CheckedTextView vipProtocolCheck;

    public final TextView vipProtocolText;

    public final TextView yearVipFlag;

    public final TextView yearToYearVipFlag;

    public final TextView youhuiquanText;

    public final TextView youhuiquanPriceText;

    /**
     * separator through separator6 are typed as plain View. bind does not cast them, so any view
     * class under their IDs is accepted and only their presence is checked.
     */
    public final View separator;

    public final View separator1;

    public final View separator2;

    public final View separator3;

    public final View separator4;

    public final View separator5;

    public final View separator6;

    /**
     * Assigns each argument to its field unchanged and does no null checks. Many parameters share
     * a type, so the argument order in bind must match this list exactly; a swap would still
     * compile but would wire the wrong view to a field.
     */
    public VipDialogBinding(FrameLayout rootFrame,
            ConstraintLayout benifitLayout, FrameLayout contentFrame,
            ConstraintLayout payWayLayout, ConstraintLayout priceLayout,
            CheckBox alipayBox, CheckBox aliScanPayBox,
            CheckedTextView foreverVipView, CheckedTextView quarterVipView,
            CheckedTextView monthVipView, CheckBox wxPayBox,
            CheckBox wxScanPayBox, CheckedTextView yearVipView,
            CheckedTextView yearToYearVipView,
            HorizontalScrollView scrollView, ImageView firstImage,
            ImageView closeImage, ImageView avatarImage,
            LinearLayoutCompat commentLayout,
            LinearLayoutCompat indicatorLayout,
            LinearLayoutCompat moreCommentLayout, RecyclerView benifitRecycler,
            RecyclerView evaluatesRecycler, TextView benifitText,
            LottieAnimationView buyVipAnimation, TextView commentTitle,
            TextView descText, TextView duibiBenifitText,
            TextView foreverVipFlag, TextView quarterVipFlag,
            TextView monthVipFlag, TextView moreCommentTitle,
            TextView titleText, CheckedTextView vipProtocolCheck,
            TextView vipProtocolText, TextView yearVipFlag,
            TextView yearToYearVipFlag, TextView youhuiquanText,
            TextView youhuiquanPriceText, View separator,
            View separator1, View separator2, View separator3,
            View separator4, View separator5, View separator6) {
        this.rootFrame = rootFrame;
        this.benifitLayout = benifitLayout;
        this.contentFrame = contentFrame;
        this.payWayLayout = payWayLayout;
        this.priceLayout = priceLayout;
        this.alipayBox = alipayBox;
        this.aliScanPayBox = aliScanPayBox;
        this.foreverVipView = foreverVipView;
        this.quarterVipView = quarterVipView;
        this.monthVipView = monthVipView;
        this.wxPayBox = wxPayBox;
        this.wxScanPayBox = wxScanPayBox;
        this.yearVipView = yearVipView;
        this.yearToYearVipView = yearToYearVipView;
        this.scrollView = scrollView;
        this.firstImage = firstImage;
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.commentLayout = commentLayout;
        this.indicatorLayout = indicatorLayout;
        this.moreCommentLayout = moreCommentLayout;
        this.benifitRecycler = benifitRecycler;
        this.evaluatesRecycler = evaluatesRecycler;
        this.benifitText = benifitText;
        this.buyVipAnimation = buyVipAnimation;
        this.commentTitle = commentTitle;
        this.descText = descText;
        this.duibiBenifitText = duibiBenifitText;
        this.foreverVipFlag = foreverVipFlag;
        this.quarterVipFlag = quarterVipFlag;
        this.monthVipFlag = monthVipFlag;
        this.moreCommentTitle = moreCommentTitle;
        this.titleText = titleText;
        this.vipProtocolCheck = vipProtocolCheck;
        this.vipProtocolText = vipProtocolText;
        this.yearVipFlag = yearVipFlag;
        this.yearToYearVipFlag = yearToYearVipFlag;
        this.youhuiquanText = youhuiquanText;
        this.youhuiquanPriceText = youhuiquanPriceText;
        this.separator = separator;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
    }

    /**
     * Runs forty-four child lookups plus one cast of the root. id is assigned before each lookup,
     * so when a break leaves the block it still holds the ID that failed. Reaching the return
     * means every lookup found a view of the expected type.
     */
    public static VipDialogBinding bind(View rootView) {
        int id;
        // Every break jumps past the return to the throw after the block, so one exception path
        // serves all checks.
        missingId: {
            id = R.id.csl_benifit;
            // findChildViewById returns null when no descendant of rootView has this ID, which is
            // the only case that triggers the break.
            ConstraintLayout benifitLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (benifitLayout == null) {
                break missingId;
            }

            // This cast runs after the first lookup. A root that is not a FrameLayout therefore
            // gets past the csl_benifit check and then throws ClassCastException, not the
            // missing-view exception.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.csl_payway;
            ConstraintLayout payWayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (payWayLayout == null) {
                break missingId;
            }

            id = R.id.csl_price;
            ConstraintLayout priceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.ctv_alipay;
            // Cast to CheckBox, so the view under this ID must be a CheckBox or a subclass.
            // Otherwise bind throws ClassCastException here instead of reporting a missing ID.
            CheckBox alipayBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (alipayBox == null) {
                break missingId;
            }

            id = R.id.ctv_aliscanpay;
            CheckBox aliScanPayBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (aliScanPayBox == null) {
                break missingId;
            }

            id = R.id.ctv_forver_vip;
            // Each CheckedTextView lookup fails the same way if its ID is present but holds
            // another widget class.
            CheckedTextView foreverVipView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (foreverVipView == null) {
                break missingId;
            }

            id = R.id.ctv_jidu_vip;
            CheckedTextView quarterVipView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (quarterVipView == null) {
                break missingId;
            }

            id = R.id.ctv_month_vip;
            CheckedTextView monthVipView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (monthVipView == null) {
                break missingId;
            }

            id = R.id.ctv_wxpay;
            CheckBox wxPayBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (wxPayBox == null) {
                break missingId;
            }

            id = R.id.ctv_wxscanpay;
            CheckBox wxScanPayBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (wxScanPayBox == null) {
                break missingId;
            }

            id = R.id.ctv_year_vip;
            CheckedTextView yearVipView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (yearVipView == null) {
                break missingId;
            }

            id = R.id.ctv_yearsend2year_vip;
            CheckedTextView yearToYearVipView = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (yearToYearVipView == null) {
                break missingId;
            }

            id = R.id.hscroll;
            // Only a HorizontalScrollView or a subclass passes this cast; a vertical ScrollView
            // under hscroll would throw.
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_touxiang;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            // LinearLayoutCompat is the AndroidX class, so a framework LinearLayout under this ID
            // would fail the cast even though both lay out children in a line.
            LinearLayoutCompat commentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayoutCompat indicatorLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_morecomment;
            LinearLayoutCompat moreCommentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (moreCommentLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view_benifit;
            // Both RecyclerView lookups only find the views; adapters and layout managers are not
            // set here and must be attached by the caller before items show.
            RecyclerView benifitRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (benifitRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_view_evaluates;
            RecyclerView evaluatesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (evaluatesRecycler == null) {
                break missingId;
            }

            id = R.id.tv_benifit;
            TextView benifitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (benifitText == null) {
                break missingId;
            }

            id = R.id.tv_buy_vip;
            // Requires the Lottie class under tv_buy_vip; a plain TextView there would throw
            // ClassCastException despite the ID's prefix.
            LottieAnimationView buyVipAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (buyVipAnimation == null) {
                break missingId;
            }

            id = R.id.tv_comment_title;
            TextView commentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_duibi_benifit;
            TextView duibiBenifitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (duibiBenifitText == null) {
                break missingId;
            }

            id = R.id.tv_forver_vip_flag;
            TextView foreverVipFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (foreverVipFlag == null) {
                break missingId;
            }

            id = R.id.tv_jidu_vip_flag;
            TextView quarterVipFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quarterVipFlag == null) {
                break missingId;
            }

            id = R.id.tv_month_vip_flag;
            TextView monthVipFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (monthVipFlag == null) {
                break missingId;
            }

            id = R.id.tv_morecomment_title;
            TextView moreCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // tv_title and tv_desc are also looked up by other bindings, but this search is
            // limited to descendants of rootView, so other layouts reusing these IDs do not
            // interfere.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_vip_protocal;
            CheckedTextView vipProtocolCheck = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (vipProtocolCheck == null) {
                break missingId;
            }

            id = R.id.tv_vip_protocal1;
            TextView vipProtocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipProtocolText == null) {
                break missingId;
            }

            id = R.id.tv_year_vip_flag;
            TextView yearVipFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (yearVipFlag == null) {
                break missingId;
            }

            id = R.id.tv_yearsend2year_vip_flag;
            TextView yearToYearVipFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (yearToYearVipFlag == null) {
                break missingId;
            }

            id = R.id.tv_youhuiquan;
            TextView youhuiquanText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (youhuiquanText == null) {
                break missingId;
            }

            id = R.id.tv_youhuiquan_price;
            TextView youhuiquanPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (youhuiquanPriceText == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast is applied, so this and the next six lookups can fail only by returning
            // null.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.view1;
            View separator1 = ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View separator3 = ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View separator4 = ViewBindings.findChildViewById(rootView, id);
            if (separator4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View separator5 = ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View separator6 = ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                // This is the last check; the block reaches the return only if all earlier lookups
                // found their views.
                break missingId;
            }

            // The first argument casts rootView again for rootFrame, and the third passes the
            // rootFrame local for contentFrame. Both are the same root object, so the two fields
            // are identical. The remaining arguments follow the constructor's parameter order one
            // for one.
            return new VipDialogBinding((FrameLayout) rootView, benifitLayout, rootFrame,
                    payWayLayout, priceLayout, alipayBox, aliScanPayBox, foreverVipView,
                    quarterVipView, monthVipView, wxPayBox, wxScanPayBox, yearVipView,
                    yearToYearVipView, scrollView, firstImage, closeImage, avatarImage,
                    commentLayout, indicatorLayout, moreCommentLayout, benifitRecycler,
                    evaluatesRecycler, benifitText, buyVipAnimation, commentTitle, descText,
                    duibiBenifitText, foreverVipFlag, quarterVipFlag, monthVipFlag, moreCommentTitle,
                    titleText, vipProtocolCheck, vipProtocolText, yearVipFlag, yearToYearVipFlag,
                    youhuiquanText, youhuiquanPriceText, separator, separator1, separator2,
                    separator3, separator4, separator5, separator6);
        }
        // The label and this local share a name without a clash because Java keeps labels in a
        // separate namespace. getResourceName turns the failing numeric id into its
        // package:type/name form so the message shows a readable ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
