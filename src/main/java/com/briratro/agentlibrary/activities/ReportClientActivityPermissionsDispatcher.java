/*
 * Controls access to ReportClientActivity.afterPermissionGrant behind the READ_CONTACTS
 * permission. If the permission is already held, the method runs at once. Otherwise, when Android
 * says a rationale should be shown, the activity gets a PermissionRequest whose proceed and cancel
 * either re-ask or report denial; if no rationale is needed, the system dialog is requested
 * directly. The activity must forward its permission results to onRequestPermissionsResult, which
 * matches them by request code and then calls the grant, denial or never-ask-again callback. The
 * pending request holds the activity only weakly, so a rationale left open does not keep the
 * activity alive.
 */
package com.briratro.agentlibrary.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReportClientActivityPermissionsDispatcher {
  /**
   * This code must match the one checked in onRequestPermissionsResult, or the outcome is ignored.
   */
  private static final int REQUEST_AFTERPERMISSIONGRANT = 1;

  private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[] {"android.permission.READ_CONTACTS"};

  private ReportClientActivityPermissionsDispatcher() {
  }

  static void afterPermissionGrantWithPermissionCheck(ReportClientActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
      target.afterPermissionGrant();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
        target.showRationale(new ReportClientActivityAfterPermissionGrantPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
      }
    }
  }

  /**
   * After a refusal, Android still asks for a rationale if the user only denied once. If it no
   * longer asks, the user chose never ask again, so the two callbacks separate the cases.
   */
  static void onRequestPermissionsResult(ReportClientActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AFTERPERMISSIONGRANT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.afterPermissionGrant();
      } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
          target.onContractsDenied();
        } else {
          target.onContractsNeverAskAgain();
        }
      }
      break;
      default:
        break;
    }
  }

  /**
   * If the activity has been collected, proceed and cancel do nothing and no callback fires.
   */
  private static final class ReportClientActivityAfterPermissionGrantPermissionRequest implements PermissionRequest {
    private final WeakReference<ReportClientActivity> weakTarget;

    private ReportClientActivityAfterPermissionGrantPermissionRequest(ReportClientActivity target) {
      this.weakTarget = new WeakReference<ReportClientActivity>(target);
    }

    /**
     * Re-issues the same request code, so the answer comes back through
     * onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
      ReportClientActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
    }

    @Override
    public void cancel() {
      ReportClientActivity target = weakTarget.get();
      if (target == null) return;
      target.onContractsDenied();
    }
  }
}
