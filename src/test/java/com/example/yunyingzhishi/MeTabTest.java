/*
 * Drives the fifth page (pager index 4) through its buttons. With the test server up, title1 to
 * title3 each open one trade URL; with it down, title1 only toasts a network warning. It then
 * checks that title5 opens the start-side drawer and fab5 starts a search for 婴. Finally it checks
 * that a request failing after the fragment was removed still toasts.
 */
package com.example.yunyingzhishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void buttonsOpenTradePagesOrAskForNetworkAndOpenDrawerAndSearch() throws Exception {
        Harness.useServer();
        MainActivity main = Harness.startApp();
        View page = Harness.show(main, gerenFragment.class, 4);
        String[] pages = {"https://h5.m.taobao.com/mlapp/cart.html", "https://h5.m.taobao.com/mlapp/olist.html",
                "https://h5.m.taobao.com/fav/index.htm"};
        int[] buttons = {R.id.title1, R.id.title2, R.id.title3};
        // The open happens after the click returns, so each pass waits for a pending start before
        // reading the URL; button i must open pages[i].
        for (int i = 0; i < 3; i++) {
            page.findViewById(buttons[i]).performClick();
            Harness.waitFor(() -> Harness.peekStarted() != null);
            assertEquals(pages[i], Harness.opened());
        }

        // With the server off, title1 must toast and start nothing, so the trade page is never
        // reached offline.
        Harness.noServer();
        page.findViewById(R.id.title1).performClick();
        Harness.waitFor(() -> "请检查网络......".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Harness.nextStarted());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        page.findViewById(R.id.title5).performClick();
        // Robolectric draws no frames, so the test runs the drawer's settling that drawing would.
        Harness.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });

        // fab5 passes 婴 as the tab extra, the same search that the supplies page's fab3 starts.
        page.findViewById(R.id.fab5).performClick();
        assertEquals("婴", Harness.nextStarted().getStringExtra("tab"));

        // the request fails after the page has left its activity: the toast still shows
        ShadowToast.reset();
        // Port 0 takes any free port. accept blocks until the tap's request connects, which holds
        // that request open while the fragment is removed.
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
            page.findViewById(R.id.title1).performClick();
            Socket request = server.accept();
            // commitNow removes the page synchronously. With an ordinary commit, the removal could
            // still be pending when the socket closes, and the failure might arrive while the page
            // was attached.
            main.getSupportFragmentManager().beginTransaction().remove(Harness.page(main, gerenFragment.class)).commitNow();
            request.close();
        }
        Harness.waitFor(() -> "请检查网络......".equals(ShadowToast.getTextOfLatestToast()));
    }
}
