/*
 * Drives the brand page, tab index 1, against the stub server. It checks the shop rows, a shop tap
 * that toasts and opens a page, and the deal tab, whose tapped row is highlighted and opened. The
 * deal list grows from four rows to six and stops there. A third tab follows, then the two buttons
 * that start the search screen.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static com.example.yunyingzhishi.Harness.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrandTabTest {

    @Test
    public void shopsOpenOnTapAndDealsOpenAndPageToTheEnd() throws Exception {
        Harness.useServer();
        View page = Harness.show(Harness.startApp(), pinpaiFragment.class, 1);
        RecyclerView shops = Harness.rows(page, R.id.list_view3, 3);
        assertEquals("好孩子旗舰店(主营：婴童出行)", text(row(shops, 0), R.id.fruit_title));
        assertEquals("童车 安全座椅 餐椅", text(row(shops, 0), R.id.fruit_title2));
        // opened() takes the view intent off the started-activity queue, so each check reads the
        // page opened by the latest tap.
        Harness.tap(shops, 1);
        assertEquals("正在前往贝亲旗舰店", ShadowToast.getTextOfLatestToast());
        assertEquals("http://shop.example/1", Harness.opened());

        page.findViewById(R.id.title2).performClick();
        RecyclerView deals = Harness.rows(page, R.id.list_view3, 4);
        assertEquals("￥9.9", text(row(deals, 0), R.id.fruit_xianjia));
        Harness.tap(deals, 1);
        // The highlight may appear only after later looper work, so the test waits for it instead
        // of reading it at once.
        Harness.waitFor(() -> Harness.highlighted(deals, 1));
        assertEquals("http://item.example/j10/1", Harness.opened());
        deals.scrollBy(0, 100000);
        Harness.toBottom(deals);
        Harness.rows(page, R.id.list_view3, 6);
        Harness.pageToTheEnd(deals);
        // Six rows after the last-page toast means the final scrolls added nothing.
        assertEquals(6, deals.getAdapter().getItemCount());

        page.findViewById(R.id.title3).performClick();
        assertEquals("哺乳巾", text(row(Harness.rows(page, R.id.list_view3, 2), 1), R.id.fruit_title2));
        page.findViewById(R.id.sou).performClick();
        // nextStarted consumes each intent, so these checks read the search button's intent first
        // and then the fab's.
        assertEquals("婴", Harness.nextStarted().getStringExtra("tab"));
        page.findViewById(R.id.fab2).performClick();
        assertEquals("搜一下", Harness.nextStarted().getStringExtra("name"));
    }
}
