/*
 * Checks how the list pages react to failed or useless responses through their MultipleStatusView.
 * The first test cuts the server on each of four tabs and expects the no-network state and toast.
 * It then restores the server and taps that view to retry. The second test feeds the Request
 * helpers bad URLs and expects error or empty with a maintenance toast. Both tests go through
 * waitForState.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static com.example.yunyingzhishi.Harness.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.example.yunyingzhishi.other.RequestPintuan;
import com.example.yunyingzhishi.other.RequestQijian;
import com.example.yunyingzhishi.other.RequestTao2;
import com.example.yunyingzhishi.other.RequestXinxi;
import com.example.yunyingzhishi.other.RequestZixun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusViewsTest {
    /**
     * Base URL that the request paths in the second test are joined to.
     */
    private static final String CONTENT = "http://content.example/index.php/";
    /** Asked unsigned, the router answers a JSON object that holds no items. */
    private static final String ROUTER = "http://gw.api.taobao.com/router/rest";
    /**
     * These three texts equal those of the stub's error, empty and no-network views.
     */
    private static final String ERROR = "加载失败，点击重试";
    private static final String EMPTY = "暂无数据，点击重试";
    private static final String NO_NETWORK = "网络错误，点击重试";
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Harness.useServer();
        main = Harness.startApp();
    }

    /**
     * The toast is read only after the state appears, so it is the one shown with that state, not
     * an older one.
     */
    private static void waitForState(View page, int statusId, String state, String toast) throws Exception {
        Harness.waitFor(() -> state.equals(Harness.state(page, statusId)));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkViewRetriesTheSelectedTabWithItsOwnRequest() throws Exception {
        // Each row holds the fragment class, status view id, list id, rows expected after the
        // retry, title view id and first title. The row's index is also its pager position.
        Object[][] tabs = {
                {shouyeFragment.class, R.id.simple1_multiple_status_view, R.id.list_view2, 4, R.id.fruit_title2, "婴儿纸尿裤拼团"},
                {pinpaiFragment.class, R.id.simple2_multiple_status_view, R.id.list_view3, 4, R.id.fruit_title2, "婴儿口水巾5条装"},
                {yongpinFragment.class, R.id.simple3_multiple_status_view, R.id.list_view4, 4, R.id.fruit_title2, "婴儿连体衣"},
                {zixunFragment.class, R.id.simple4_multiple_status_view, R.id.list_view5, 3, R.id.fruit_title, "孕早期的注意事项"}};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked")
            View page = Harness.show(main, (Class<LazyFragment>) tabs[i][0], i);
            int status = (int) tabs[i][1];
            Harness.waitFor(() -> "content".equals(Harness.state(page, status)));
            Harness.noServer();
            page.findViewById(R.id.title2).performClick();
            // title2 switches category, so with the server off its request fails into the
            // no-network state.
            waitForState(page, status, NO_NETWORK, "网络错误");

            Harness.useServer();
            ViewGroup statusView = page.findViewById(status);
            // The stub adds its status views after the content in the order loading, error, empty,
            // no-network. The last child is therefore the no-network view, and its click calls the
            // retry listener.
            statusView.getChildAt(statusView.getChildCount() - 1).performClick();
            RecyclerView list = Harness.rows(page, (int) tabs[i][2], (int) tabs[i][3]);
            // The retry reloads the category chosen by title2, not the default one. On the
            // supplies tab, for example, the first title is 婴儿连体衣, the same as that tab's second
            // category gives.
            assertEquals(tabs[i][5], text(row(list, 0), (int) tabs[i][4]));
        }
    }

    @Test
    public void bodiesThatAreNotJsonOrTooShortOrHoldNoItemsShowErrorOrEmpty() throws Exception {
        View page = Harness.show(main, zixunFragment.class, 3);
        RecyclerView list = page.findViewById(R.id.list_view5);
        MultipleStatusView status = page.findViewById(R.id.simple4_multiple_status_view);
        int id = R.id.simple4_multiple_status_view;
        Harness.waitFor(() -> "content".equals(Harness.state(page, id)));

        // Every call here ends with the maintenance toast and only the state differs: RequestXinxi
        // shows empty where the other helpers show error.
        RequestZixun.requestzixun(CONTENT + "zhishi1/ind/id/99", list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestZixun.requestzixun(CONTENT + "zhishi1/ind/id/16/p/9", list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestQijian.requestqijian(CONTENT + "qijian/ind/p/9", list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestPintuan.requestpin(CONTENT + "pintuan/nope", list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestXinxi.requestyongpin(CONTENT + "yongpin2/ind/cid/43/p/9", list, status, main);
        waitForState(page, id, EMPTY, "数据维护中，请稍候重试");
        RequestXinxi.requestyongpin(CONTENT + "yongpin2/nope", list, status, main);
        waitForState(page, id, EMPTY, "数据维护中，请稍候重试");

        // Against the router the same split holds: RequestXinxi shows empty, and the other four
        // helpers, RequestTao2 included, show error.
        RequestZixun.requestzixun(ROUTER, list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestQijian.requestqijian(ROUTER, list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestPintuan.requestpin(ROUTER, list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
        RequestXinxi.requestyongpin(ROUTER, list, status, main);
        waitForState(page, id, EMPTY, "数据维护中，请稍候重试");
        RequestTao2.requesttao(ROUTER, list, status, main);
        waitForState(page, id, ERROR, "数据维护中，请稍候重试");
    }
}
