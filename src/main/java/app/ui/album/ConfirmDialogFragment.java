/*
 * Shows a one-button alert dialog whose title and message are stored in the fragment arguments by
 * newInstance and read back in onCreateDialog, so they survive fragment recreation.
 */
package app.ui.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.picker.DialogIds;

/**
 * @Description: 确认弹框Dialog
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static ConfirmDialogFragment newInstance(String title, String confirmBody) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateDialog.
        args.putString("extra_title", title);
        args.putString("extra_message", confirmBody);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title = getArguments().getString("extra_title");
        final String message = getArguments().getString("extra_message");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title or message is simply left out of the dialog.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        // The only button just closes the dialog; nothing is reported back.
        builder.setPositiveButton(DialogIds.positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
