package com.solritor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.time.Duration;

import com.briratro.host.AppHost;
import com.solritor.activity.GetNetCustomerActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The net shop and its chat (J-net-1..15). */
@RunWith(RobolectricTestRunner.class)
public class NetShopJobsTest {

    private final AppHost host = new AppHost();

    /** From the start as agent 13800000001, through the authorisation gate, the Net-shop tile. */
    private Activity netShop() throws Exception {
        Activity home = host.startAs("13800000001");
        host.settle(Duration.ofSeconds(1));
        home.findViewById(com.briratro.R.id.txt_get_net_customer).performClick();
        return host.awaitNext(Duration.ofSeconds(5));
    }

    @Test
    public void netShopTileOpensTheFourTabHome() throws Exception {
        Activity shop = netShop();
        assertEquals(GetNetCustomerActivityNew.class, shop.getClass());
        System.out.println("TEXTS " + AppHost.texts(shop.getWindow().getDecorView()));
    }
}
