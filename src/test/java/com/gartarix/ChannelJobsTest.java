package com.gartarix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.briratro.host.AppHost;
import com.gartarix.activity.ChannelMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel part: the role-108 home and the screens it leads to (J-chan-1..6). */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {

    private final AppHost host = new AppHost();

    @Test
    public void channelLoginReachesTheChannelHome() throws Exception {
        Activity home = host.startAs("13800000006");
        assertEquals(ChannelMainActivity.class, home.getClass());
    }
}
