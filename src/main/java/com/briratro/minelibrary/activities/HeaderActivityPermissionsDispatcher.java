/*
 * Runs the CAMERA permission flow for HeaderActivity and routes the outcome back to its
 * package-private callbacks. The check either proceeds at once, shows a rationale that carries a
 * PermissionRequest, or asks Android directly with request code 0. The answer arrives through the
 * activity's onRequestPermissionsResult, which must forward it here.
 */
package com.briratro.minelibrary.activities;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HeaderActivityPermissionsDispatcher {
  /**
   * Matched in onRequestPermissionsResult; any other code is ignored there.
   */
  private static final int REQUEST_AFTERPERMISSIONGRANT = 0;

  private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[] {"android.permission.CAMERA"};

  private HeaderActivityPermissionsDispatcher() {
  }

  static void afterPermissionGrantWithPermissionCheck(@NonNull HeaderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
      target.afterPermissionGrant();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
        target.showRationale(new HeaderActivityAfterPermissionGrantPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull HeaderActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AFTERPERMISSIONGRANT:
      {
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.afterPermissionGrant();
        } else {
          // A denial after which no rationale is due counts as never ask again; otherwise it is a
          // plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
            target.onNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      }
      default:
        break;
    }
  }

  private static final class HeaderActivityAfterPermissionGrantPermissionRequest implements PermissionRequest {
    /**
     * Weak so a pending rationale does not keep a destroyed activity alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<HeaderActivity> weakTarget;

    private HeaderActivityAfterPermissionGrantPermissionRequest(HeaderActivity target) {
      this.weakTarget = new WeakReference<HeaderActivity>(target);
    }

    @Override
    public void proceed() {
      HeaderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
    }

    @Override
    public void cancel() {
      HeaderActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
