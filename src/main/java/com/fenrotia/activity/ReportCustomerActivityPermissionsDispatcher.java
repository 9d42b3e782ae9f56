/*
 * Checks READ_CONTACTS before contact import and turns each outcome into a call on
 * ReportCustomerActivity. afterPermissionGrantWithPermissionCheck either runs afterPermissionGrant
 * at once, passes a PermissionRequest to showRationale, or asks the system with request code 0.
 * The activity must forward its permission results to onRequestPermissionsResult, so that code 0
 * ends in afterPermissionGrant, onContractsDenied or onContractsNeverAskAgain.
 */
package com.fenrotia.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReportCustomerActivityPermissionsDispatcher {
  private static final int REQUEST_AFTERPERMISSIONGRANT = 0;

  private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[] {"android.permission.READ_CONTACTS"};

  private ReportCustomerActivityPermissionsDispatcher() {
  }

  static void afterPermissionGrantWithPermissionCheck(ReportCustomerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
      target.afterPermissionGrant();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
        target.showRationale(new ReportCustomerActivityAfterPermissionGrantPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
      }
    }
  }

  static void onRequestPermissionsResult(ReportCustomerActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AFTERPERMISSIONGRANT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.afterPermissionGrant();
      } else {
        // A refusal after which the system no longer offers a rationale is treated as
        // never-ask-again. Any other refusal is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
          target.onContractsNeverAskAgain();
        } else {
          target.onContractsDenied();
        }
      }
        break;
      default:
        break;
    }
  }

  private static final class ReportCustomerActivityAfterPermissionGrantPermissionRequest implements PermissionRequest {
    /**
     * The target is held weakly, so a pending rationale does not keep a finished activity in
     * memory. proceed and cancel do nothing once the activity is gone.
     */
    private final WeakReference<ReportCustomerActivity> weakTarget;

    private ReportCustomerActivityAfterPermissionGrantPermissionRequest(ReportCustomerActivity target) {
      this.weakTarget = new WeakReference<ReportCustomerActivity>(target);
    }

    @Override
    public void proceed() {
      ReportCustomerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
    }

    @Override
    public void cancel() {
      ReportCustomerActivity target = weakTarget.get();
      if (target == null) return;
      target.onContractsDenied();
    }
  }
}
