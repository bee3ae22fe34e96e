package com.example.yunyingzhishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the replacement server of stubs/ once, points the app's http:// requests at it through
 * the JVM's proxy setting, and starts the app as Android does.
 */
final class Harness {
    private static int port;

    static synchronized void useServer() throws Exception {
        if (port == 0) {
            port = freePort();
            final Process server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port), "YOUR_APP_SECRET")
                    .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (i > 100) throw e;
                    Thread.sleep(100);
                }
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Points the app at a port where nothing answers. */
    static void noServer() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(freePort()));
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Launches SplashAty and the main activity that it starts. */
    static MainActivity startApp() {
        Robolectric.buildActivity(SplashAty.class).setup();
        Intent main = nextStarted();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The page that the trade stand-in opened last. */
    static String opened() {
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row shown at position, or null while the list is waiting for a layout. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void tap(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> row(list, position) != null);
        row(list, position).performClick();
    }

    /** Scrolls the list up a little and back to its bottom. */
    static void toBottom(RecyclerView list) {
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
    }

    /** Scrolls the list to its bottom until a new "没有了哦！" toast tells that its last page is in. */
    static void pageToTheEnd(RecyclerView list) throws InterruptedException {
        pageUntil(list, "没有了哦！");
    }

    /** Scrolls the list to its bottom until a new toast shows toast. */
    static void pageUntil(RecyclerView list, String toast) throws InterruptedException {
        ShadowToast.reset();
        waitFor(() -> {
            toBottom(list);
            return ShadowToast.showedToast(toast);
        });
    }

    static boolean highlighted(RecyclerView list, int position) {
        View row = row(list, position);
        return row != null && ((ColorDrawable) row.getBackground()).getColor() == Color.parseColor("#ffe4e1");
    }

    /** Selects the tab page at index with the bottom row of buttons and gives its view. */
    static View show(MainActivity activity, Class<? extends Fragment> type, int index) throws InterruptedException {
        ((RadioGroup) activity.findViewById(R.id.bottom_menu)).getChildAt(index).performClick();
        waitFor(() -> page(activity, type) != null && page(activity, type).getView() != null
                && page(activity, type).getView().isShown());
        return page(activity, type).getView();
    }

    /** The text of the state that a status view shows, or "content". */
    static String state(View page, int statusId) {
        ViewGroup status = page.findViewById(statusId);
        for (int i = status.getChildCount() - 1; i >= 0; i--) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return child instanceof TextView ? ((TextView) child).getText().toString() : "content";
            }
        }
        return "none";
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        return null;
    }

    /** Waits for the list to show count rows and gives it. */
    static RecyclerView rows(View page, int listId, int count) throws InterruptedException {
        final RecyclerView list = page.findViewById(listId);
        waitFor(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0);
        return list;
    }
}
