/*
 * Checks how the app answers the trade stub's results. Unpaid, the stub's default, starts nothing
 * beyond the trade page. A payment or cart-add result starts SplashAty again, and on the home and
 * brand pages it also toasts. The home, brand and me pages are each tried, and opened() is read
 * after each splash check to use up the trade page's start.
 */
package com.example.yunyingzhishi;

import static com.example.yunyingzhishi.Harness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeResultTest {

    /** The latest start comes first: SplashAty, then the page that the trade opened. */
    private static void assertSplashStarted() {
        assertEquals(SplashAty.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void cartAndPaymentResultsToastAndRestartTheAppWhileUnpaidDoesNot() throws Exception {
        Harness.useServer();
        MainActivity main = Harness.startApp();
        View home = Harness.page(main, shouyeFragment.class).getView();
        // No answer is queued, so the stub calls onFailure. Once opened() has taken the trade
        // page, nothing else may have been started.
        Harness.tap(Harness.rows(home, R.id.list_view2, 4), 0);
        Harness.opened();
        assertNull(Harness.nextStarted());

        // The queued answer applies only to the next show, after which the stub falls back to
        // unpaid.
        AlibcTrade.answerNextShow(AlibcResultType.TYPEPAY);
        Harness.tap(Harness.rows(home, R.id.list_view2, 4), 1);
        assertEquals("支付成功,个人中心可查看详情", ShadowToast.getTextOfLatestToast());
        assertSplashStarted();
        Harness.opened();

        View brand = Harness.show(main, pinpaiFragment.class, 1);
        AlibcTrade.answerNextShow(AlibcResultType.TYPECART);
        Harness.tap(Harness.rows(brand, R.id.list_view3, 3), 0);
        assertEquals("加购成功", ShadowToast.getTextOfLatestToast());
        assertSplashStarted();
        Harness.opened();

        View me = Harness.show(main, gerenFragment.class, 4);
        AlibcTrade.answerNextShow(AlibcResultType.TYPECART);
        // The me page's cart button goes through the same callback, so a cart result restarts the
        // app there too; its toast is not checked.
        me.findViewById(R.id.title1).performClick();
        Harness.waitFor(() -> Harness.peekStarted() != null);
        assertSplashStarted();
        Harness.opened();
    }
}
