/*
 * Dialog and toast helpers for the rationale, denied and never-ask-again stages of a permission
 * request.
 */
package com.briratro.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.briratro.baselibrary.R;

import permissions.dispatcher.PermissionRequest;

public class PermissionHelper {

    /**
     * Because the dialog is not cancelable, back presses and outside taps cannot dismiss it, so
     * the user must choose between proceed and cancel.
     */
    public void showRationale(Context context, String msg, PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    request.proceed();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    request.cancel();
                })
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    public void onPermissionDenied(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showNeverAsk(Activity context, String msg, int requestCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.warm_prompt);
        builder.setMessage(msg);
        // Opens the app's system settings page through startActivityForResult, so the activity
        // receives requestCode in onActivityResult when the user returns.
        builder.setPositiveButton(R.string.setting, (dialog, which) -> PhoneUtils.startSettings(context, requestCode));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
