package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding2 {
  public final ConstraintLayout root;

  /**
   * The only ImageView here, found under ID iv_close.
   */
  public final ImageView closeButton;

  /**
   * Toggle under switch_open_backgroundservice. Its texts share the ID stem:
   * tv_open_backgroundservice and tv_open_backgroundservice_desc.
   */
  public final SwitchCompat backgroundServiceSwitch;

  /**
   * Toggle under switch_personal_recommend, paired with the texts whose IDs start with
   * tv_personal_recommend.
   */
  public final SwitchCompat personalRecommendSwitch;

  /**
   * Its ID is switch_personnal_ad, and its texts use tv_personnal_ad and tv_personnal_ad_desc. A
   * search for the field name will not find the layout entries.
   */
  public final SwitchCompat personalAdSwitch;

  public final SwitchCompat showPromptSwitch;

  public final SwitchCompat updatePromptSwitch;

  public final TextView commonSettingText;

  public final TextView logoffText;

  public final TextView logoutText;

  public final TextView backgroundServiceText;

  public final TextView backgroundServiceDescText;

  public final TextView otherSettingText;

  public final TextView personalRecommendText;

  public final TextView personalRecommendDescText;

  public final TextView personalAdText;

  public final TextView personalAdDescText;

  public final TextView showPromptText;

  public final TextView showPromptDescText;

  public final TextView titleText;

  public final TextView updatePromptText;

  public final TextView updatePromptDescText;

  /**
   * Stores each argument as given, without checks. Only bind ensures the values are non-null;
   * direct callers get no such check.
   */
  public SettingsBinding2(ConstraintLayout root, ImageView closeButton,
      SwitchCompat backgroundServiceSwitch, SwitchCompat personalRecommendSwitch,
      SwitchCompat personalAdSwitch, SwitchCompat showPromptSwitch,
      SwitchCompat updatePromptSwitch, TextView commonSettingText,
      TextView logoffText, TextView logoutText,
      TextView backgroundServiceText, TextView backgroundServiceDescText,
      TextView otherSettingText, TextView personalRecommendText,
      TextView personalRecommendDescText, TextView personalAdText,
      TextView personalAdDescText, TextView showPromptText,
      TextView showPromptDescText, TextView titleText,
      TextView updatePromptText, TextView updatePromptDescText) {
    this.root = root;
    this.closeButton = closeButton;
    this.backgroundServiceSwitch = backgroundServiceSwitch;
    this.personalRecommendSwitch = personalRecommendSwitch;
    this.personalAdSwitch = personalAdSwitch;
    this.showPromptSwitch = showPromptSwitch;
    this.updatePromptSwitch = updatePromptSwitch;
    this.commonSettingText = commonSettingText;
    this.logoffText = logoffText;
    this.logoutText = logoutText;
    this.backgroundServiceText = backgroundServiceText;
    this.backgroundServiceDescText = backgroundServiceDescText;
    this.otherSettingText = otherSettingText;
    this.personalRecommendText = personalRecommendText;
    this.personalRecommendDescText = personalRecommendDescText;
    this.personalAdText = personalAdText;
    this.personalAdDescText = personalAdDescText;
    this.showPromptText = showPromptText;
    this.showPromptDescText = showPromptDescText;
    this.titleText = titleText;
    this.updatePromptText = updatePromptText;
    this.updatePromptDescText = updatePromptDescText;
  }

  /**
   * Views are searched only below rootView, so none of the twenty-one IDs may sit on the root
   * itself.
   */
  public static SettingsBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The switch lookups come right after the close button, so a layout missing a switch fails
      // before any text view is examined.
      id = R.id.switch_open_backgroundservice;
      // The view under this ID must be a SwitchCompat or a subclass of it; a framework Switch
      // would throw a ClassCastException at this cast.
      SwitchCompat backgroundServiceSwitch =
          (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (backgroundServiceSwitch == null) {
        break missingId;
      }

      // This comes before switch_personnal_ad because switch_personal_ sorts before
      // switch_personnal_.
      id = R.id.switch_personal_recommend;
      SwitchCompat personalRecommendSwitch =
          (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.switch_personnal_ad;
      SwitchCompat personalAdSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (personalAdSwitch == null) {
        break missingId;
      }

      id = R.id.switch_show_prompt;
      SwitchCompat showPromptSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (showPromptSwitch == null) {
        break missingId;
      }

      id = R.id.switch_update_prompt;
      SwitchCompat updatePromptSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (updatePromptSwitch == null) {
        break missingId;
      }

      // Fifteen TextView lookups follow in alphabetical order of their IDs, which puts each
      // description text right after its label.
      id = R.id.tv_commonsetting;
      TextView commonSettingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonSettingText == null) {
        break missingId;
      }

      // tv_logoff is checked before tv_logout, so with both absent the message names tv_logoff.
      id = R.id.tv_logoff;
      TextView logoffText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoffText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_open_backgroundservice;
      TextView backgroundServiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundServiceText == null) {
        break missingId;
      }

      id = R.id.tv_open_backgroundservice_desc;
      TextView backgroundServiceDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundServiceDescText == null) {
        break missingId;
      }

      id = R.id.tv_othersetting;
      TextView otherSettingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherSettingText == null) {
        break missingId;
      }

      id = R.id.tv_personal_recommend;
      TextView personalRecommendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendText == null) {
        break missingId;
      }

      id = R.id.tv_personal_recommend_desc;
      TextView personalRecommendDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalRecommendDescText == null) {
        break missingId;
      }

      id = R.id.tv_personnal_ad;
      TextView personalAdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalAdText == null) {
        break missingId;
      }

      id = R.id.tv_personnal_ad_desc;
      TextView personalAdDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalAdDescText == null) {
        break missingId;
      }

      id = R.id.tv_show_prompt;
      TextView showPromptText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showPromptText == null) {
        break missingId;
      }

      id = R.id.tv_show_prompt_desc;
      TextView showPromptDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showPromptDescText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_update_prompt;
      TextView updatePromptText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updatePromptText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means all twenty-one children
      // were found.
      id = R.id.tv_update_prompt_desc;
      TextView updatePromptDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updatePromptDescText == null) {
        break missingId;
      }

      // The twenty-two arguments follow constructor order: the root cast, the close button, the
      // five switches, then the fifteen texts. Most share a type, so swapped arguments would
      // compile but mix up fields.
      return new SettingsBinding2((ConstraintLayout) rootView, closeButton, backgroundServiceSwitch,
          personalRecommendSwitch, personalAdSwitch, showPromptSwitch, updatePromptSwitch,
          commonSettingText, logoffText, logoutText, backgroundServiceText,
          backgroundServiceDescText, otherSettingText, personalRecommendText,
          personalRecommendDescText, personalAdText, personalAdDescText, showPromptText,
          showPromptDescText, titleText, updatePromptText, updatePromptDescText);
    }
    // Example: if every view through tv_show_prompt_desc is present but tv_title is not, eighteen
    // lookups succeed. The nineteenth breaks out with id set to R.id.tv_title, which is the ID
    // named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
