/*
 * Checks that each launch shows the main screen with five pages, the home page visible, and the
 * four grids holding 10, 10, 5 and 15 items.
 */
package com.example.yunyingzhishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the item count of the RecyclerView with that id; a list without an adapter would throw
     * NullPointerException here.
     */
    private static int count(MainActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void splashOpensMainScreenWithPagesAndGridsEachTime() throws Exception {
        Harness.useServer();
        // Launching twice in one process checks that the second start gives the same counts, so
        // nothing kept from the first run may add or drop items.
        for (int time = 0; time < 2; time++) {
            MainActivity activity = Harness.startApp();
            assertEquals(5, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
            assertTrue(Harness.page(activity, shouyeFragment.class).isVisible);
            assertEquals(10, count(activity, R.id.grid_daichan));
            assertEquals(10, count(activity, R.id.grid_yuezi));
            assertEquals(5, count(activity, R.id.grid_yun));
            assertEquals(15, count(activity, R.id.grid_yuer));
        }
    }
}
