/*
 * Handles the READ_CONTACTS runtime permission for AddMyClientActivity.
 * afterPermissionGrantWithPermissionCheck runs the contact import at once if the permission is
 * held, shows a rationale if the system asks for one, or else requests it.
 * onRequestPermissionsResult then calls the import on grant, or the denied or never-ask handler on
 * refusal. The rationale's request object lets the user go on with the request or cancel it.
 */
package com.briratro.agentlibrary.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddMyClientActivityPermissionsDispatcher {
    /**
     * Request code shared by both requestPermissions calls and the result switch; the three must
     * stay the same.
     */
    private static final int REQUEST_AFTERPERMISSIONGRANT = 0;

    private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[]{"android.permission.READ_CONTACTS"};

    private AddMyClientActivityPermissionsDispatcher() {
    }

    static void afterPermissionGrantWithPermissionCheck(AddMyClientActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
            target.afterPermissionGrant();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
                target.showRationale(new AddMyClientActivityAfterPermissionGrantPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
            }
        }
    }

    static void onRequestPermissionsResult(AddMyClientActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AFTERPERMISSIONGRANT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.afterPermissionGrant();
                } else {
                    // If the request was refused and no rationale is offered, the user chose not
                    // to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
                        target.onContractsNeverAskAgain();
                    } else {
                        target.onContractsDenied();
                    }
                }
                break;
        }
    }

    private static final class AddMyClientActivityAfterPermissionGrantPermissionRequest implements PermissionRequest {
        /**
         * Weak reference, so a pending rationale does not keep a destroyed activity alive; proceed
         * and cancel do nothing once it is gone.
         */
        private final WeakReference<AddMyClientActivity> weakTarget;

        private AddMyClientActivityAfterPermissionGrantPermissionRequest(AddMyClientActivity target) {
            this.weakTarget = new WeakReference<AddMyClientActivity>(target);
        }

        @Override
        public void proceed() {
            AddMyClientActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
        }

        @Override
        public void cancel() {
            AddMyClientActivity target = weakTarget.get();
            if (target == null) return;
            target.onContractsDenied();
        }
    }
}
