/*
 * Binds a form layout with six checkable options, two answer fields with their question labels and
 * icons, five linear containers, ten digit text views, delete and save views, a title and a plain
 * divider view. bind runs thirty-two lookups in a fixed order under the given root and updates a
 * shared id before each one. The first missing view breaks out of the labelled block to an
 * exception that names that id. Otherwise all thirty-two views and the cast root go to the
 * constructor. Several fields are named differently from their ids, so the mapping shows only
 * inside bind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yq.privacyapp.luban.R;

import androidx.viewbinding.ViewBindings;

public final class SecurityQuestionBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the id ctv1; option2 to option6 map the same way to ctv2 to ctv6.
     */
    @NonNull
    public final CheckedTextView option1;

    @NonNull
    public final CheckedTextView option2;

    @NonNull
    public final CheckedTextView option3;

    @NonNull
    public final CheckedTextView option4;

    @NonNull
    public final CheckedTextView option5;

    @NonNull
    public final CheckedTextView option6;

    /**
     * Bound from et_answer1 and cast to EditText, so the view under that id must be an EditText or
     * a subclass of it.
     */
    @NonNull
    public final EditText answer1;

    @NonNull
    public final EditText answer2;

    /**
     * Bound from et_question1 but typed as TextView; the cast also accepts an EditText, since
     * EditText extends TextView.
     */
    @NonNull
    public final TextView question1;

    @NonNull
    public final TextView question2;

    /**
     * Bound from iv_back; ivQuestion1 and ivQuestion2 come from iv_question1 and iv_question2.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQuestion1;

    @NonNull
    public final ImageView ivQuestion2;

    /**
     * Bound from ll_input; llLine1 to llLine4 come from ll_line1 to ll_line4, and all are cast to
     * LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat llInput;

    @NonNull
    public final LinearLayoutCompat llLine1;

    @NonNull
    public final LinearLayoutCompat llLine2;

    @NonNull
    public final LinearLayoutCompat llLine3;

    @NonNull
    public final LinearLayoutCompat llLine4;

    /**
     * Bound from tv0; digit1 to digit9 come from tv1 to tv9 in the same numeric order.
     */
    @NonNull
    public final TextView digit0;

    @NonNull
    public final TextView digit1;

    @NonNull
    public final TextView digit2;

    @NonNull
    public final TextView digit3;

    @NonNull
    public final TextView digit4;

    @NonNull
    public final TextView digit5;

    @NonNull
    public final TextView digit6;

    @NonNull
    public final TextView digit7;

    @NonNull
    public final TextView digit8;

    @NonNull
    public final TextView digit9;

    /**
     * Comes from tv_del, and saveButton comes from tv_save, both as TextView.
     */
    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final TextView saveButton;

    /**
     * Comes from tv_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Comes from the id view and is kept as a bare View, so any view class under that id is
     * accepted with no cast.
     */
    @NonNull
    public final View divider;

    /**
     * Takes thirty-three arguments, many of the same type. bind passes them positionally, so
     * adding or reordering a parameter needs the same change in the return statement, or views are
     * silently swapped.
     */
    public SecurityQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckedTextView option1,
            @NonNull CheckedTextView option2,
            @NonNull CheckedTextView option3,
            @NonNull CheckedTextView option4,
            @NonNull CheckedTextView option5,
            @NonNull CheckedTextView option6,
            @NonNull EditText answer1,
            @NonNull EditText answer2,
            @NonNull TextView question1,
            @NonNull TextView question2,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivQuestion1,
            @NonNull ImageView ivQuestion2,
            @NonNull LinearLayoutCompat llInput,
            @NonNull LinearLayoutCompat llLine1,
            @NonNull LinearLayoutCompat llLine2,
            @NonNull LinearLayoutCompat llLine3,
            @NonNull LinearLayoutCompat llLine4,
            @NonNull TextView digit0,
            @NonNull TextView digit1,
            @NonNull TextView digit2,
            @NonNull TextView digit3,
            @NonNull TextView digit4,
            @NonNull TextView digit5,
            @NonNull TextView digit6,
            @NonNull TextView digit7,
            @NonNull TextView digit8,
            @NonNull TextView digit9,
            @NonNull TextView deleteButton,
            @NonNull TextView saveButton,
            @NonNull TextView titleText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.question1 = question1;
        this.question2 = question2;
        this.ivBack = ivBack;
        this.ivQuestion1 = ivQuestion1;
        this.ivQuestion2 = ivQuestion2;
        this.llInput = llInput;
        this.llLine1 = llLine1;
        this.llLine2 = llLine2;
        this.llLine3 = llLine3;
        this.llLine4 = llLine4;
        this.digit0 = digit0;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
        this.digit7 = digit7;
        this.digit8 = digit8;
        this.digit9 = digit9;
        this.deleteButton = deleteButton;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * rootView must be the layout's root ConstraintLayout; if a child view is passed instead, the
     * lookups search only beneath it, so ids outside it are reported missing.
     */
    @NonNull
    public static SecurityQuestionBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup so the failure path after the block knows which one
        // returned null.
        int id;
        // Every lookup below breaks to this label on null; leaving the block this way means the id
        // held in id was absent, and later ids were never tried.
        missingId: {
            id = R.id.ctv1;
            // A null here means no view with ctv1 exists under rootView; a view that exists but
            // has another class fails the cast instead.
            CheckedTextView option1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.ctv2;
            CheckedTextView option2 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = R.id.ctv3;
            CheckedTextView option3 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }

            id = R.id.ctv4;
            CheckedTextView option4 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }

            id = R.id.ctv5;
            CheckedTextView option5 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option5 == null) {
                break missingId;
            }

            id = R.id.ctv6;
            CheckedTextView option6 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (option6 == null) {
                break missingId;
            }

            id = R.id.et_answer1;
            // This EditText cast is the stricter one: a plain TextView under et_answer1 throws
            // ClassCastException.
            EditText answer1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer1 == null) {
                break missingId;
            }

            id = R.id.et_answer2;
            EditText answer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (answer2 == null) {
                break missingId;
            }

            id = R.id.et_question1;
            // Only a TextView is required for et_question1, even though the answer ids use
            // EditText.
            TextView question1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (question1 == null) {
                break missingId;
            }

            id = R.id.et_question2;
            TextView question2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (question2 == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_question1;
            ImageView ivQuestion1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion1 == null) {
                break missingId;
            }

            id = R.id.iv_question2;
            ImageView ivQuestion2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion2 == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayoutCompat llInput = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.ll_line1;
            // The four line containers are checked in numeric order after ll_input.
            LinearLayoutCompat llLine1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine1 == null) {
                break missingId;
            }

            id = R.id.ll_line2;
            LinearLayoutCompat llLine2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine2 == null) {
                break missingId;
            }

            id = R.id.ll_line3;
            LinearLayoutCompat llLine3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine3 == null) {
                break missingId;
            }

            id = R.id.ll_line4;
            LinearLayoutCompat llLine4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llLine4 == null) {
                break missingId;
            }

            id = R.id.tv0;
            // Digits are resolved from tv0 through tv9, so if several are absent, the
            // lowest-numbered one is reported.
            TextView digit0 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit0 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView digit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView digit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView digit3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView digit4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView digit5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView digit6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            TextView digit7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit7 == null) {
                break missingId;
            }

            id = R.id.tv8;
            TextView digit8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit8 == null) {
                break missingId;
            }

            id = R.id.tv9;
            TextView digit9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (digit9 == null) {
                break missingId;
            }

            id = R.id.tv_del;
            // tv_del is searched after all ten digits, so it is reported only when every digit
            // view exists.
            TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // tv_title fills the field titleText and is checked after tv_save.
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reported as missing only when every earlier id, including tv_title, was found.
            id = R.id.view;
            // No cast is needed, because findChildViewById already returns a View, which matches
            // the field type.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The arguments follow the constructor's order; rootView is cast to ConstraintLayout
            // only after all thirty-two lookups, so a wrong root type throws ClassCastException at
            // this point.
            return new SecurityQuestionBinding((ConstraintLayout) rootView, option1, option2,
                    option3, option4, option5, option6, answer1, answer2, question1, question2,
                    ivBack, ivQuestion1, ivQuestion2, llInput, llLine1, llLine2, llLine3, llLine4,
                    digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9,
                    deleteButton, saveButton, titleText, divider);
        }
        // Resolves the failing numeric id to its resource name; for example, a missing tv_save
        // gives a name ending in :id/tv_save.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is an exception, never a null result, so no partly built object is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
