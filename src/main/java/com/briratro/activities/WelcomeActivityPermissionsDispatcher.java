/*
 * Runs the PermissionsDispatcher-style permission flow for WelcomeActivity over a fixed list of
 * nine permissions. The check either proceeds at once, asks the activity for a rationale or
 * requests the permissions. The result is routed to afterPermissionGrant, onContractsNeverAskAgain
 * or onContractsDenied.
 */
package com.briratro.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
  /**
   * Used for both direct and rationale-driven requests; results with any other code are ignored.
   */
  private static final int REQUEST_AFTERPERMISSIONGRANT = 0;

  private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "android.permission.CAMERA", "android.permission.CALL_PHONE"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  /**
   * Proceeds only when every listed permission is already held. Otherwise it shows the rationale
   * if the library says one is due, or else starts the system request.
   */
  static void afterPermissionGrantWithPermissionCheck(WelcomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
      target.afterPermissionGrant();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
        target.showRationale(new WelcomeActivityAfterPermissionGrantPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
      }
    }
  }

  static void onRequestPermissionsResult(WelcomeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AFTERPERMISSIONGRANT:
      // Every result must be granted; a partial grant counts as a refusal. A refusal with no
      // rationale due is treated as never ask again.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.afterPermissionGrant();
      } else {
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

  /**
   * Holds the activity weakly, so an open rationale dialog does not keep it alive; both actions do
   * nothing once the activity is gone.
   */
  private static final class WelcomeActivityAfterPermissionGrantPermissionRequest implements PermissionRequest {
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityAfterPermissionGrantPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<WelcomeActivity>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
    }

    @Override
    public void cancel() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      target.onContractsDenied();
    }
  }
}
