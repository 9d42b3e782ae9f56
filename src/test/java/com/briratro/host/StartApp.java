package com.briratro.host;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.briratro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as Android would, against the backend stand-in, and prints each screen it
 * reaches with its visible texts; a PNG of each goes to target/screens. The user agrees to the
 * agreement, grants the permissions and goes through the guide; with -Dphone and -Dpassword it
 * also logs in with them:
 * <pre>mvn -B test -Dtest=StartApp -Dphone=13800000001 -Dpassword=123456</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final AppHost host = new AppHost();
    private int screens;

    @Test
    public void start() throws Exception {
        host.grantAll();
        host.launch();
        show();
        if (host.dialog() != null && host.dialog().findViewById(R.id.txt_ok) != null) {
            host.dialog().findViewById(R.id.txt_ok).performClick();
        }
        for (Activity next; (next = host.awaitNext(Duration.ofSeconds(10))) != null; ) {
            show();
            if (next.findViewById(R.id.guide_viewpager) != null) {
                ViewPager pages = next.findViewById(R.id.guide_viewpager);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                host.settle(Duration.ofMillis(500));
                show();
                next.findViewById(R.id.guide_btn).performClick();
            } else if (next.findViewById(R.id.login_password_submit) != null && System.getProperty("phone") != null) {
                ((EditText) next.findViewById(R.id.login_password_admin_input)).setText(System.getProperty("phone"));
                ((EditText) next.findViewById(R.id.login_password_password_input)).setText(System.getProperty("password"));
                next.findViewById(R.id.login_password_submit).performClick();
            } else {
                break;
            }
        }
    }

    private void show() throws Exception {
        String name = host.dialog() != null ? host.current.getClass().getSimpleName() + " (dialog)" : host.current.getClass().getSimpleName();
        File png = host.savePng(new File("target/screens/" + (++screens) + "-" + name.replace(" ", "") + ".png"));
        System.out.println("== " + name + " -> " + png);
        System.out.println("   " + AppHost.texts(host.screen()));
    }
}
