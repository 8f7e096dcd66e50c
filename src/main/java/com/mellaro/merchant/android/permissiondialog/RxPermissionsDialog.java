/*
 * Builder-style: setPermissions and setOnResultListener return this, and show() comes last; every
 * path through show and request ends in exactly one report() call, and with no listener set the
 * result is dropped.
 */
package com.mellaro.merchant.android.permissiondialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions not yet granted: shows why, requests them, tells a denial, reports the result.
 */
public class RxPermissionsDialog {

    public interface OnResultListener {
        void onResult(boolean granted);
    }

    private final Context context;
    private final RxPermissions rxPermissions;
    private final List<PermissionWrapper> permissions = new ArrayList<>();
    private OnResultListener listener;

    public RxPermissionsDialog(Fragment fragment) {
        // requireContext throws if the fragment is not attached, so build this after attachment.
        context = fragment.requireContext();
        rxPermissions = new RxPermissions(fragment);
    }

    public RxPermissionsDialog(FragmentActivity activity) {
        context = activity;
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Each call appends; nulls are skipped and duplicates kept, so a permission added twice has
     * its ask text shown twice and is requested twice.
     */
    public RxPermissionsDialog setPermissions(PermissionWrapper... wrappers) {
        for (PermissionWrapper wrapper : wrappers) {
            if (wrapper != null) {
                permissions.add(wrapper);
            }
        }
        return this;
    }

    public RxPermissionsDialog setOnResultListener(OnResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        List<PermissionWrapper> missing = new ArrayList<>();
        StringBuilder ask = new StringBuilder();
        for (PermissionWrapper wrapper : permissions) {
            // Example: with camera granted and storage not, only storage's ask text is shown and
            // only storage is requested.
            if (ContextCompat.checkSelfPermission(context, wrapper.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(wrapper);
                ask.append(wrapper.getAskText()).append('\n');
            }
        }
        // Nothing missing reports true at once, with no dialog.
        if (missing.isEmpty()) {
            report(true);
            return;
        }
        // Not cancelable, so back or an outside touch cannot close it; only the buttons end it,
        // cancel reporting false.
        new AlertDialog.Builder(context)
                .setMessage(ask.toString().trim())
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, (d, w) -> report(false))
                .setPositiveButton(android.R.string.ok, (d, w) -> request(missing))
                .show();
    }

    private void request(List<PermissionWrapper> missing) {
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = missing.get(i).getPermission();
        }
        // RxPermissions emits one value here, true only when every requested permission is
        // granted.
        rxPermissions.request(names).subscribe(granted -> {
            if (!granted) {
                // Only the first permission still denied gets its toast; the loop stops there.
                for (PermissionWrapper wrapper : missing) {
                    if (ContextCompat.checkSelfPermission(context, wrapper.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, wrapper.getDeniedText(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
            report(granted);
        });
    }

    private void report(boolean granted) {
        if (listener != null) {
            listener.onResult(granted);
        }
    }
}
