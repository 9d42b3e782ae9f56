/*
 * Checks the version-update dialog shown on launch. Each test uses splashWithNewVersion to store a
 * new Android version record in the stub server with the given force flag, launch the app, and
 * return the dialog that holds tv_update. With flag "1" the dialog must not be cancelable and must
 * hide its close icon; with "0" it must be cancelable and close on that icon. The stored record is
 * kept in the version field so the After hook can remove it again.
 */
package com.briratro.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.briratro.R;
import com.briratro.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The update check on the splash (J-app-4): a forced update can't be closed, an optional one can. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    private final AppHost host = new AppHost();
    private Map<String, Object> version;

    @After
    public void removeVersion() {
        // Depends on splashWithNewVersion having set version, which each test here calls first.
        StubServer.get().store().remove("appVersions", version.get("id"));
    }

    private Dialog splashWithNewVersion(String force) throws Exception {
        version = new HashMap<>();
        version.put("osName", "Android");
        version.put("versionNo", "9.9");
        version.put("content", "new version");
        version.put("forceupdate", force);
        // Reuses the download URL of the first stored version, so the appVersions list must hold
        // at least one record before this runs.
        version.put("downloadurl", StubServer.get().store().list("appVersions").get(0).get("downloadurl"));
        // add returns the stored record, and its id is what removeVersion deletes after the test.
        version = StubServer.get().store().add("appVersions", version);
        host.grantAll().launch();
        // When the first dialog carries a txt_ok button it is tapped, so that the dialog read
        // after settling can be the update one.
        if (host.dialog() != null && host.dialog().findViewById(R.id.txt_ok) != null) {
            host.dialog().findViewById(R.id.txt_ok).performClick();
        }
        host.settle(Duration.ofSeconds(2));
        Dialog dialog = host.dialog();
        assertTrue(dialog != null && dialog.findViewById(R.id.tv_update) != null);
        return dialog;
    }

    @Test
    public void forcedUpdateCannotBeClosed() throws Exception {
        Dialog dialog = splashWithNewVersion("1");
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.imv_close).getVisibility());
    }

    @Test
    public void optionalUpdateCanBeClosed() throws Exception {
        Dialog dialog = splashWithNewVersion("0");
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.imv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
