/*
 * Binds a settings page to thirty-six views. These are six ConstraintLayouts named for options,
 * six numbered ImageViews, and TextViews for titles, descriptions and open labels numbered one
 * through six. A page title, an unnumbered description and three section headers complete the set.
 * bind looks up all thirty-five required children under the root in one fixed chain and returns a
 * binding only when every one is found; otherwise it throws naming the first missing id. getRoot
 * hands back the root ConstraintLayout the binding was created from.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

/**
 * Holds final references to the bound views and nothing else, so each bind call produces a new,
 * independent set of references.
 */
public final class SettingsPageBinding {
    /**
     * The six csl fields are ConstraintLayout children found by the ids csl_backbattery,
     * csl_checkappinfo, csl_float, csl_mobilestatus, csl_other and csl_storage; each is a view
     * separate from rootView.
     */
    public final ConstraintLayout cslBackBattery;
    public final ConstraintLayout cslCheckAppInfo;
    public final ConstraintLayout cslFloat;
    public final ConstraintLayout cslMobileStatus;
    public final ConstraintLayout cslOther;
    public final ConstraintLayout cslStorage;
    /**
     * desc1Text to desc6Text come from tv_desc1 to tv_desc6; descText, from tv_desc, is a seventh,
     * unnumbered description view.
     */
    public final TextView desc1Text;
    public final TextView desc2Text;
    public final TextView desc3Text;
    public final TextView desc4Text;
    public final TextView desc5Text;
    public final TextView desc6Text;
    public final TextView descText;
    /**
     * imageView1 to imageView6 are bound to the ids iv1 to iv6 in matching order.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    /**
     * open1Text to open6Text come from tv_open1 to tv_open6.
     */
    public final TextView open1Text;
    public final TextView open2Text;
    public final TextView open3Text;
    public final TextView open4Text;
    public final TextView open5Text;
    public final TextView open6Text;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * title1Text to title6Text come from tv_title1 to tv_title6, while titleText uses the plain
     * tv_title id.
     */
    public final TextView title1Text;
    public final TextView title2Text;
    public final TextView title3Text;
    public final TextView title4Text;
    public final TextView title5Text;
    public final TextView title6Text;
    public final TextView titleText;
    /**
     * The three tv fields keep their id-derived names: tv_commonsetting, tv_perfectsetting and
     * tv_recommensetting.
     */
    public final TextView tvCommonsetting;
    public final TextView tvPerfectsetting;
    public final TextView tvRecommensetting;

    /**
     * Takes 36 views in a fixed order: the root, the six layouts, the six images, then
     * twenty-three TextViews sorted by id name (tv_commonsetting, tv_desc to tv_desc6, tv_open1 to
     * tv_open6, tv_perfectsetting, tv_recommensetting, tv_title to tv_title6). Because so many
     * parameters share a type, a reordered call still compiles but binds fields to the wrong
     * views.
     */
    public SettingsPageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23) {
        this.rootView = constraintLayout;
        this.cslBackBattery = constraintLayout2;
        this.cslCheckAppInfo = constraintLayout3;
        this.cslFloat = constraintLayout4;
        this.cslMobileStatus = constraintLayout5;
        this.cslOther = constraintLayout6;
        // cslStorage takes the last layout argument, constraintLayout7, which bind fills with the
        // csl_storage result.
        this.cslStorage = constraintLayout7;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        // textView is the first TextView argument, tv_commonsetting; the TextView assignments
        // below follow the same id-name order bind uses.
        this.tvCommonsetting = textView;
        this.descText = textView2;
        this.desc1Text = textView3;
        this.desc2Text = textView4;
        this.desc3Text = textView5;
        this.desc4Text = textView6;
        this.desc5Text = textView7;
        // desc6Text is textView8 because tv_desc takes the second TextView slot, shifting the
        // numbered descriptions up by one.
        this.desc6Text = textView8;
        this.open1Text = textView9;
        this.open2Text = textView10;
        this.open3Text = textView11;
        this.open4Text = textView12;
        this.open5Text = textView13;
        // open6Text is textView14: one tv_desc, six numbered descriptions and six open views end
        // at the fourteenth TextView.
        this.open6Text = textView14;
        // textView15 and textView16 sit between the open and title groups because
        // tv_perfectsetting and tv_recommensetting fall there in id-name order.
        this.tvPerfectsetting = textView15;
        this.tvRecommensetting = textView16;
        // titleText is textView17, ahead of title1Text through title6Text in textView18 to
        // textView23.
        this.titleText = textView17;
        this.title1Text = textView18;
        this.title2Text = textView19;
        this.title3Text = textView20;
        this.title4Text = textView21;
        this.title5Text = textView22;
        this.title6Text = textView23;
    }

    /**
     * Returns the same root instance on every call, since the field is final and set once in the
     * constructor.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Runs one nested check per required child, thirty-five in all, in the same order as the
     * constructor's parameters after the root. Each check is a fresh search of the subtree, so a
     * view missing near the end is reported only after all earlier ones have been found.
     */
    public static SettingsPageBinding bind(View view) {
        // id is reassigned before every lookup. When a lookup fails, id still names that lookup's
        // resource; after a lookup succeeds, the next step overwrites it.
        int id = R.id.csl_backbattery;
        // findChildViewById searches below the given view, not the view itself, and returns null
        // when no descendant carries the id.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_backbattery);
        if (constraintLayout != null) {
            id = R.id.csl_checkappinfo;
            // This local keeps the field's name while its neighbours are numbered, so
            // constraintLayout2 here is csl_float, not csl_checkappinfo; the constructor call must
            // still pass them in csl id order.
            ConstraintLayout cslCheckAppInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_checkappinfo);
            if (cslCheckAppInfo != null) {
                id = R.id.csl_float;
                // Each csl result is cast to ConstraintLayout; a matching id on another view type
                // throws ClassCastException before the null check is reached.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_float);
                if (constraintLayout2 != null) {
                    id = R.id.csl_mobilestatus;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_mobilestatus);
                    if (constraintLayout3 != null) {
                        id = R.id.csl_other;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_other);
                        if (constraintLayout4 != null) {
                            id = R.id.csl_storage;
                            // csl_storage completes the six layout checks; a failure here reports
                            // csl_storage even though the first five were found.
                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.csl_storage);
                            if (constraintLayout5 != null) {
                                id = R.id.iv1;
                                // The image lookups run iv1 through iv6; a view found under one of
                                // these ids that is not an ImageView fails the cast with
                                // ClassCastException rather than the missing-view error.
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv1);
                                if (imageView != null) {
                                    id = R.id.iv2;
                                    // The lookups do not depend on one another; their fixed order
                                    // matters only for which missing id is reported first.
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv2);
                                    if (imageView2 != null) {
                                        id = R.id.iv3;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv3);
                                        if (imageView3 != null) {
                                            id = R.id.iv4;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv4);
                                            if (imageView4 != null) {
                                                id = R.id.iv5;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv5);
                                                if (imageView5 != null) {
                                                    id = R.id.iv6;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv6);
                                                    if (imageView6 != null) {
                                                        id = R.id.tv_commonsetting;
                                                        // From here on, all twenty-three remaining lookups
                                                        // are TextViews, checked in id-name order.
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_commonsetting);
                                                        if (textView != null) {
                                                            id = R.id.tv_desc;
                                                            // tv_desc is checked before tv_desc1, so a layout
                                                            // missing both reports tv_desc.
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
                                                            if (textView2 != null) {
                                                                id = R.id.tv_desc1;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc1);
                                                                if (textView3 != null) {
                                                                    id = R.id.tv_desc2;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc2);
                                                                    if (textView4 != null) {
                                                                        id = R.id.tv_desc3;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc3);
                                                                        if (textView5 != null) {
                                                                            id = R.id.tv_desc4;
                                                                            // Each lookup re-scans the root's children from the
                                                                            // start rather than continuing from the previous
                                                                            // match.
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc4);
                                                                            if (textView6 != null) {
                                                                                id = R.id.tv_desc5;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc5);
                                                                                if (textView7 != null) {
                                                                                    id = R.id.tv_desc6;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc6);
                                                                                    if (textView8 != null) {
                                                                                        id = R.id.tv_open1;
                                                                                        // The tv_open lookups fill textView9 to textView14,
                                                                                        // which the constructor assigns to open1Text through
                                                                                        // open6Text.
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open1);
                                                                                        if (textView9 != null) {
                                                                                            id = R.id.tv_open2;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open2);
                                                                                            if (textView10 != null) {
                                                                                                id = R.id.tv_open3;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open3);
                                                                                                if (textView11 != null) {
                                                                                                    id = R.id.tv_open4;
                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open4);
                                                                                                    if (textView12 != null) {
                                                                                                        id = R.id.tv_open5;
                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open5);
                                                                                                        if (textView13 != null) {
                                                                                                            id = R.id.tv_open6;
                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_open6);
                                                                                                            if (textView14 != null) {
                                                                                                                id = R.id.tv_perfectsetting;
                                                                                                                // tv_perfectsetting and tv_recommensetting are
                                                                                                                // checked between the open and title groups,
                                                                                                                // matching their constructor slots as the fifteenth
                                                                                                                // and sixteenth TextViews.
                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_perfectsetting);
                                                                                                                if (textView15 != null) {
                                                                                                                    id = R.id.tv_recommensetting;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_recommensetting);
                                                                                                                    if (textView16 != null) {
                                                                                                                        id = R.id.tv_title;
                                                                                                                        // tv_title is searched only under this root, so the
                                                                                                                        // same id appearing in other layouts has no effect
                                                                                                                        // here.
                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                                                        if (textView17 != null) {
                                                                                                                            id = R.id.tv_title1;
                                                                                                                            // tv_title1 to tv_title6 fill the last six TextView
                                                                                                                            // slots, title1Text through title6Text.
                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title1);
                                                                                                                            if (textView18 != null) {
                                                                                                                                id = R.id.tv_title2;
                                                                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title2);
                                                                                                                                if (textView19 != null) {
                                                                                                                                    id = R.id.tv_title3;
                                                                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title3);
                                                                                                                                    if (textView20 != null) {
                                                                                                                                        id = R.id.tv_title4;
                                                                                                                                        TextView textView21 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title4);
                                                                                                                                        if (textView21 != null) {
                                                                                                                                            id = R.id.tv_title5;
                                                                                                                                            TextView textView22 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title5);
                                                                                                                                            if (textView22 != null) {
                                                                                                                                                id = R.id.tv_title6;
                                                                                                                                                // The last required child; passing this check is the
                                                                                                                                                // only way to reach the return.
                                                                                                                                                TextView textView23 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title6);
                                                                                                                                                if (textView23 != null) {
                                                                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                                                                    // after every child was found, so a root of another
                                                                                                                                                    // class throws ClassCastException at this point.
                                                                                                                                                    // Each argument lands in the constructor slot of the
                                                                                                                                                    // same position.
                                                                                                                                                    return new SettingsPageBinding((ConstraintLayout) view, constraintLayout, cslCheckAppInfo, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23);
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
        // Reached from any failed check in the chain. For instance, if tv_open4 is absent, the
        // chain stops after tv_open3 with id equal to R.id.tv_open4, and the message ends with
        // that entry's name in the package:id/tv_open4 form.
        String resourceName = view.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null, so callers get either a
        // complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
