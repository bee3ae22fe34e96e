/*
 * Checks the home page against the stub server. The picks tab and the group-buy tab each first
 * show four rows, highlight a tapped row and open its item's page, then grow to six rows after
 * scrolling to the bottom. A third test checks getDistanceTime's end-time text for a past time and
 * for gaps of days, hours, minutes and seconds.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static com.example.yunyingzhishi.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yunyingzhishi.other.getDistanceTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private View page;

    @Before
    public void start() throws Exception {
        Harness.useServer();
        // The home page is page 0, which is selected at start, so it loads without Harness.show.
        page = Harness.page(Harness.startApp(), shouyeFragment.class).getView();
    }

    @Test
    public void picksShowCouponPriceOpenOnTapAndPageAtBottom() throws Exception {
        RecyclerView list = Harness.rows(page, R.id.list_view2, 4);
        assertEquals("婴儿湿巾大包装", text(row(list, 0), R.id.fruit_title2));
        assertEquals("￥29.90", text(row(list, 0), R.id.fruit_quanhoujia2));
        Harness.tap(list, 1);
        Harness.waitFor(() -> Harness.highlighted(list, 1));
        assertEquals("https://uland.taobao.example/coupon/edetail?e=om1&pid=YOUR_ALIMAMA_PID", Harness.opened());

        // a second scroll before page 2 arrives asks for it again: it is added once
        Harness.toBottom(list);
        Harness.toBottom(list);
        Harness.rows(page, R.id.list_view2, 6);
        Harness.pageUntil(list, "4");
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void groupBuysShowEndTimesOpenOnTapAndPageToTheEnd() throws Exception {
        Harness.rows(page, R.id.list_view2, 4);
        // Both tabs show four rows, so the count alone can't tell that the new data has arrived;
        // the wait on the first title does.
        page.findViewById(R.id.title2).performClick();
        RecyclerView list = Harness.rows(page, R.id.list_view2, 4);
        Harness.waitFor(() -> text(row(list, 0), R.id.fruit_title2).equals("婴儿纸尿裤拼团"));
        assertTrue(text(row(list, 0), R.id.fruit_qiangquan).endsWith("天后结束"));
        assertEquals("活动已结束", text(row(list, 2), R.id.fruit_qiangquan));
        Harness.tap(list, 1);
        Harness.waitFor(() -> Harness.highlighted(list, 1));
        assertEquals("http://item.example/pt/1", Harness.opened());

        Harness.toBottom(list);
        Harness.toBottom(list);
        Harness.rows(page, R.id.list_view2, 6);
        Harness.pageToTheEnd(list);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void endTimeShowsLargestUnitLeftOrThatItEnded() {
        long now = System.currentTimeMillis();
        assertEquals("活动已结束", getDistanceTime.getTime(now - 1000));
        // Each gap lies a little past a whole count, so the time spent before the call can't drop
        // it below. 49 h 1 min gives 2 days, 185 min gives 3 hours, 630 s gives 10 minutes and
        // 30.5 s gives 30 seconds, each time in the largest unit with a nonzero count.
        assertEquals("2天后结束", getDistanceTime.getTime(now + (49 * 60 + 1) * 60000L));
        assertEquals("3小时后结束", getDistanceTime.getTime(now + 185 * 60000L));
        assertEquals("10分钟后结束", getDistanceTime.getTime(now + 630000L));
        assertEquals("30秒后结束", getDistanceTime.getTime(now + 30500L));
    }
}
