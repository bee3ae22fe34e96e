/*
 * Checks the supplies page (pager index 2) and the news page (index 3). Each of their three
 * category buttons loads its own list, known by its row count and first title, and fab3 opens a
 * search for 婴. A second test checks that paging the first supplies category leaves no rows in the
 * second.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static com.example.yunyingzhishi.Harness.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuppliesAndNewsTabTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Harness.useServer();
        main = Harness.startApp();
    }

    private static String first(View page, int listId, int count, int titleId) throws Exception {
        return text(row(Harness.rows(page, listId, count), 0), titleId);
    }

    @Test
    public void suppliesTabsLoadTheirCategories() throws Exception {
        View page = Harness.show(main, yongpinFragment.class, 2);
        // Before any button is tapped, the default category shows 4 rows starting with 孕妇护肤套装.
        assertEquals("孕妇护肤套装", first(page, R.id.list_view4, 4, R.id.fruit_title2));
        page.findViewById(R.id.title2).performClick();
        assertEquals("婴儿连体衣", first(page, R.id.list_view4, 4, R.id.fruit_title2));
        page.findViewById(R.id.title3).performClick();
        assertEquals("宽口径奶瓶", first(page, R.id.list_view4, 2, R.id.fruit_title2));
        page.findViewById(R.id.fab3).performClick();
        assertEquals("婴", Harness.nextStarted().getStringExtra("tab"));
    }

    @Test
    public void aTabShowsOnlyItsOwnItemsAfterTheFirstTabPaged() throws Exception {
        View page = Harness.show(main, yongpinFragment.class, 2);
        RecyclerView list = Harness.rows(page, R.id.list_view4, 4);
        // A large scroll reaches the bottom so the next page loads, taking the first category from
        // 4 rows to 5.
        list.scrollBy(0, 100000);
        Harness.rows(page, R.id.list_view4, 5);
        // title2 is switched to and paged the same way, again reaching 5 rows.
        page.findViewById(R.id.title2).performClick();
        Harness.rows(page, R.id.list_view4, 4).scrollBy(0, 100000);
        Harness.rows(page, R.id.list_view4, 5);
        // After paging to the end, the list must still hold 5 rows ending in 婴儿口水巾. A page carried
        // over from the first category would add to that count.
        Harness.pageToTheEnd(list);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("婴儿口水巾", text(row(list, 4), R.id.fruit_title2));
    }

    @Test
    public void newsTabsLoadTheirArticles() throws Exception {
        View page = Harness.show(main, zixunFragment.class, 3);
        assertEquals("备孕前要做哪些检查", first(page, R.id.list_view5, 2, R.id.fruit_title));
        page.findViewById(R.id.title2).performClick();
        assertEquals("孕早期的注意事项", first(page, R.id.list_view5, 3, R.id.fruit_title));
        page.findViewById(R.id.title3).performClick();
        assertEquals("新生儿的第一次洗澡", first(page, R.id.list_view5, 2, R.id.fruit_title));
    }
}
