/*
 * Builds an update prompt from the fragment arguments and passes the download address to whatever
 * app handles a view intent. A forced update keeps only the update button, so the user has no way
 * to dismiss it.
 */
package com.elmetec.live.common.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.elmetec.live.common.R;

/**
 * Offers the new version ("version", "content") and opens its download address ("url") in the
 * browser. With "isForce" there is no way to decline.
 */
public class UpdateDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was shown without a Bundle, so callers must
        // always set one.
        Bundle args = requireArguments();
        boolean force = args.getBoolean("isForce");
        // With isForce true, the back key and touches outside no longer dismiss the dialog.
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.update_dialog_title, args.getString("version")))
                .setMessage(args.getString("content"))
                .setPositiveButton(R.string.update_dialog_update, (d, w) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("url")))));
        if (!force) builder.setNegativeButton(R.string.update_dialog_later, null);
        return builder.create();
    }
}
