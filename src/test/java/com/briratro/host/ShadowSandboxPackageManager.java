package com.briratro.host;

import android.app.ApplicationPackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The device's package manager names its SDK sandbox package; Robolectric's does not, and
 * LocalActivityManager (the tab hosts of the receiver and the home key) asks for it on every launch.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSandboxPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    protected String getSdkSandboxPackageName() {
        return "com.android.sdksandbox";
    }
}
