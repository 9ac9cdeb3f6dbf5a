/*
 * Turns the inflated "me" tab layout into typed view fields in one pass. bind looks up each
 * required child by its resource id in a fixed order, and the constructor stores the results in
 * final fields. The first absent child stops the lookup and ends in a NullPointerException that
 * names that id, so a binding is only built when every view is present. getRoot returns the root
 * that was passed to bind, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.yq.privacyapp.luban.R;

/**
 * Binding of fragment_me, the "me" tab: account, VIP state and the rows of the page.
 */
public final class MeBinding {
    /**
     * The view bind was called with; bind casts it to ConstraintLayout, so the layout's root must
     * be one or that cast throws.
     */
    public final ConstraintLayout rootView;
    public final TextView versionText;
    public final TextView userNameText;
    public final TextView vipTag;
    public final TextView nonVipTag;
    public final TextView vipActionText;
    public final TextView vipDescText;
    public final TextView vipExpireText;
    public final ImageView avatarView;
    public final ConstraintLayout openVipView;
    public final TextView benefitCompareText;
    public final TextView complainItem;
    public final TextView onlineServiceItem;
    public final TextView activityCenterItem;
    public final TextView shareItem;
    public final TextView inviteCodeItem;
    public final TextView clearCacheItem;
    public final TextView checkUpdateItem;
    public final TextView servicePhoneItem;
    public final TextView contactUsItem;
    public final TextView settingItem;
    /**
     * A plain View rather than a TextView; bind applies no cast to it, so any view type under
     * view_mask is accepted.
     */
    public final View maskView;

    /**
     * Takes the views in the same order as the fields are declared; bind passes them in exactly
     * that order, so reordering the parameters means changing that call too.
     */
    public MeBinding(ConstraintLayout rootView, TextView versionText, TextView userNameText, TextView vipTag, TextView nonVipTag, TextView vipActionText, TextView vipDescText, TextView vipExpireText, ImageView avatarView, ConstraintLayout openVipView, TextView benefitCompareText, TextView complainItem, TextView onlineServiceItem, TextView activityCenterItem, TextView shareItem, TextView inviteCodeItem, TextView clearCacheItem, TextView checkUpdateItem, TextView servicePhoneItem, TextView contactUsItem, TextView settingItem, View maskView) {
        this.rootView = rootView;
        this.versionText = versionText;
        this.userNameText = userNameText;
        this.vipTag = vipTag;
        this.nonVipTag = nonVipTag;
        this.vipActionText = vipActionText;
        this.vipDescText = vipDescText;
        this.vipExpireText = vipExpireText;
        this.avatarView = avatarView;
        this.openVipView = openVipView;
        this.benefitCompareText = benefitCompareText;
        this.complainItem = complainItem;
        this.onlineServiceItem = onlineServiceItem;
        this.activityCenterItem = activityCenterItem;
        this.shareItem = shareItem;
        this.inviteCodeItem = inviteCodeItem;
        this.clearCacheItem = clearCacheItem;
        this.checkUpdateItem = checkUpdateItem;
        this.servicePhoneItem = servicePhoneItem;
        this.contactUsItem = contactUsItem;
        this.settingItem = settingItem;
        this.maskView = maskView;
    }

    /**
     * Returns the same root passed to bind, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each view in turn with ViewBindings.findChildViewById. Every lookup sits inside the
     * labelled block missingId: a null result breaks out of it with id still holding the id of the
     * view that failed, so the code after the block knows which one was missing. The return inside
     * the block runs only when all twenty-one lookups have succeeded.
     */
    public static MeBinding bind(View rootView) {
        // Reassigned before each lookup, so that on a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.tv_version;
            // The result is searched for among the root's descendants; the cast assumes tv_version
            // is a TextView and would throw ClassCastException, not the missing-view error, if it
            // were another type.
            TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) break missingId;

            id = R.id.tv_username;
            TextView userNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) break missingId;

            id = R.id.tv_vip_tag;
            TextView vipTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipTag == null) break missingId;

            id = R.id.tv_nonvip_tag;
            TextView nonVipTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nonVipTag == null) break missingId;

            id = R.id.tv_vip_action;
            TextView vipActionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipActionText == null) break missingId;

            id = R.id.tv_vip_desc;
            TextView vipDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipDescText == null) break missingId;

            id = R.id.tv_vip_expire;
            TextView vipExpireText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipExpireText == null) break missingId;

            id = R.id.iv_avatar;
            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;

            // The VIP entry is fetched as a ConstraintLayout, not a TextView, so the layout must
            // keep that type for this cast to succeed.
            id = R.id.csl_openvip;
            ConstraintLayout openVipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (openVipView == null) break missingId;

            id = R.id.tv_benefit_compare;
            TextView benefitCompareText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (benefitCompareText == null) break missingId;

            id = R.id.tv_complain;
            TextView complainItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (complainItem == null) break missingId;

            id = R.id.tv_online_service;
            TextView onlineServiceItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (onlineServiceItem == null) break missingId;

            id = R.id.tv_activity_center;
            TextView activityCenterItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (activityCenterItem == null) break missingId;

            id = R.id.tv_share;
            TextView shareItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareItem == null) break missingId;

            id = R.id.tv_invite_code;
            TextView inviteCodeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeItem == null) break missingId;

            id = R.id.tv_clear_cache;
            TextView clearCacheItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearCacheItem == null) break missingId;

            id = R.id.tv_check_update;
            TextView checkUpdateItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (checkUpdateItem == null) break missingId;

            id = R.id.tv_service_phone;
            TextView servicePhoneItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (servicePhoneItem == null) break missingId;

            id = R.id.tv_contact_us;
            TextView contactUsItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactUsItem == null) break missingId;

            id = R.id.tv_setting;
            TextView settingItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingItem == null) break missingId;

            id = R.id.view_mask;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) break missingId;

            // Reached only after every lookup above returned non-null.
            return new MeBinding((ConstraintLayout) rootView, versionText, userNameText, vipTag, nonVipTag, vipActionText, vipDescText, vipExpireText, avatarView, openVipView, benefitCompareText, complainItem, onlineServiceItem, activityCenterItem, shareItem, inviteCodeItem, clearCacheItem, checkUpdateItem, servicePhoneItem, contactUsItem, settingItem, maskView);
        }
        // Reached only by a break: getResourceName turns the failed id into its full resource name
        // (package, type and entry) for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
