/*
 * Checks the product search screen, which can be reached two ways. A grid entry on the main screen
 * opens it with the box collapsed and that entry's tab and title. The home fab opens it with the
 * box expanded. A tapped row opens its coupon URL and takes the highlight. A submitted query
 * reruns the search behind a wait toast. The toolbar's button finishes the screen even after a
 * pause.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static com.example.yunyingzhishi.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a screen tall enough to lay out all the rows that the assertions read by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchTest {

    @Before
    public void server() throws Exception {
        Harness.useServer();
    }

    @Test
    public void gridEntryOpensSearchForItsTabAndRowTapOpensCoupon() throws Exception {
        MainActivity main = Harness.startApp();
        RecyclerView grid = main.findViewById(R.id.grid_daichan);
        // The grid fills after start-up rather than at once, so the test waits for its 10 children
        // before tapping the first.
        Harness.waitFor(() -> grid.getChildCount() == 10);
        grid.getChildAt(0).findViewById(R.id.daichan_image).performClick();
        Intent intent = Harness.nextStarted();
        assertEquals("抱被", intent.getStringExtra("tab"));

        // Robolectric records started intents but does not launch them, so the search screen is
        // built here from the captured intent.
        LeibieActivity search = Robolectric.buildActivity(LeibieActivity.class, intent).setup().get();
        Toolbar toolbar = search.findViewById(R.id.toolbarr);
        assertEquals("新生儿抱被", toolbar.getTitle().toString());
        // Opened from a grid entry, the search box stays iconified, unlike the fab path in the
        // next test.
        assertTrue(((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).isIconified());
        // one match, under the commission bar: fewer than 5 pass, so all matches show
        RecyclerView list = Harness.rows(search.getWindow().getDecorView(), R.id.list_view, 1);
        assertEquals("婴儿抱被纯棉", text(row(list, 0), R.id.fruit_title2));
        assertEquals("￥79.00", text(row(list, 0), R.id.fruit_quanhoujia2));
        assertEquals("抢天猫10元券", text(row(list, 0), R.id.fruit_qiangquan));
        Harness.tap(list, 0);
        // The single match's coupon link carries e=mo0, so the row's tap maps to that item's URL.
        assertEquals("https://uland.taobao.example/coupon/edetail?e=mo0&pid=YOUR_ALIMAMA_PID", Harness.opened());
    }

    @Test
    public void fabOpensExpandedSearchThatFiltersByCommissionAndReruns() throws Exception {
        MainActivity main = Harness.startApp();
        Harness.page(main, shouyeFragment.class).getView().findViewById(R.id.fab1).performClick();
        ActivityController<LeibieActivity> controller = Robolectric.buildActivity(LeibieActivity.class, Harness.nextStarted()).setup();
        LeibieActivity search = controller.get();
        Toolbar toolbar = search.findViewById(R.id.toolbarr);
        assertEquals("搜一下", toolbar.getTitle().toString());
        SearchView box = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        assertFalse(box.isIconified());

        // six titles hold "婴"; five have a commission rate over 1000, so only those show
        RecyclerView list = Harness.rows(search.getWindow().getDecorView(), R.id.list_view, 5);
        for (int i = 0; i < 5; i++) {
            assertFalse(text(row(list, i), R.id.fruit_title2).contains("奶瓶"));
        }
        // Tapping row 2 must move the highlight to that row and off row 0, and open the URL whose
        // e parameter is mo2.
        Harness.tap(list, 2);
        Harness.waitFor(() -> Harness.highlighted(list, 2));
        assertFalse(Harness.highlighted(list, 0));
        assertTrue(Harness.opened().endsWith("e=mo2&pid=YOUR_ALIMAMA_PID"));

        // two matches, one over the bar: fewer than 5 pass, so both show
        box.setQuery("孕妇", true);
        assertEquals("请稍等......", ShadowToast.getTextOfLatestToast());
        RecyclerView again = Harness.rows(search.getWindow().getDecorView(), R.id.list_view, 2);
        assertEquals("防辐射孕妇装", text(row(again, 1), R.id.fruit_title2));

        box.setQuery("无此商品", true);
        // A query with no match leaves the list visible with zero items rather than switching to a
        // status view.
        Harness.waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 0);

        // The screen is paused first. Clicking every ImageButton child of the toolbar, its
        // navigation button among them, must still finish the activity.
        controller.pause();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(search.isFinishing());
    }
}
