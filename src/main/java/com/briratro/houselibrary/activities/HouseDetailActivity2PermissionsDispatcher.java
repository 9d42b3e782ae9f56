/*
 * Runs HouseDetailActivity2.afterPermissionGrant only once both storage read and write permissions
 * are held. If they are missing, the target is given a request object to show a rationale, or the
 * system prompt is started directly. The result is routed to grant, denial or never-ask-again
 * handling. onRequestPermissionsResult must be forwarded from the activity for the prompt's
 * outcome to reach it.
 */
package com.briratro.houselibrary.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HouseDetailActivity2PermissionsDispatcher {
  /**
   * onRequestPermissionsResult matches this request code; results with any other code fall to the
   * default branch and are ignored.
   */
  private static final int REQUEST_AFTERPERMISSIONGRANT = 0;

  private static final String[] PERMISSION_AFTERPERMISSIONGRANT = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private HouseDetailActivity2PermissionsDispatcher() {
  }

  static void afterPermissionGrantWithPermissionCheck(HouseDetailActivity2 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AFTERPERMISSIONGRANT)) {
      target.afterPermissionGrant();
    } else {
      // A rationale comes first only when the system says one should be shown. proceed() on the
      // request object then opens the same prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AFTERPERMISSIONGRANT)) {
        target.showRationale(new HouseDetailActivity2AfterPermissionGrantPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
      }
    }
  }

  static void onRequestPermissionsResult(HouseDetailActivity2 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AFTERPERMISSIONGRANT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.afterPermissionGrant();
      } else {
        // When permission is denied and no rationale is due anymore, the user has chosen not to be
        // asked again.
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

  private static final class HouseDetailActivity2AfterPermissionGrantPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once it is collected.
     */
    private final WeakReference<HouseDetailActivity2> weakTarget;

    private HouseDetailActivity2AfterPermissionGrantPermissionRequest(HouseDetailActivity2 target) {
      this.weakTarget = new WeakReference<HouseDetailActivity2>(target);
    }

    @Override
    public void proceed() {
      HouseDetailActivity2 target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AFTERPERMISSIONGRANT, REQUEST_AFTERPERMISSIONGRANT);
    }

    @Override
    public void cancel() {
      HouseDetailActivity2 target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is handled the same way as a denial.
      target.onContractsDenied();
    }
  }
}
