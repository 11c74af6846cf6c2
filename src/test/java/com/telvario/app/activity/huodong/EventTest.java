package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.view.pulltorefresh.recycle.HeaderAndFooterRecyclerViewAdapter;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the event job tests: the seeded events, finding a row by its text, scrolling a list
 * to its end, and handing a screen's result back to the one that asked for it.
 */
public abstract class EventTest extends AppTest {

    static final String E = "8c1d5e7a2b4f4c6e9a0b3d5f7e91000";
    static final String U1 = "3f2a9c1e7b5d4e08a6c4f1b2d3e50001";

    /** Waits, letting frames pass, until the condition holds. */
    static void settle(final Waits.Condition c) {
        Waits.until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return c.met();
        });
    }

    /** Waits for the text to show under root, then returns the list row (or page) holding it. */
    static View row(final View root, final String text) {
        settle(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof ViewPager
                || v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Child i of a list once laid out. */
    static View child(final RecyclerView list, final int i) {
        settle(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The rows of a list wrapped with a loading footer. */
    static int items(RecyclerView list) {
        HeaderAndFooterRecyclerViewAdapter all = (HeaderAndFooterRecyclerViewAdapter) list.getAdapter();
        return all.getItemCount() - all.getFooterViewsCount();
    }

    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** One scroll to the end loads one page: the list grows to this many rows and no further. */
    static void scrollsOnePage(final RecyclerView list, int rows) {
        scrollToEnd(list);
        Waits.until(() -> items(list) >= rows);
        final long later = System.currentTimeMillis() + 300;
        Waits.until(() -> System.currentTimeMillis() > later);
        assertEquals(rows, items(list));
    }

    /** A pull-down, as the refresh layout hands it on; waits until the reload has answered. */
    static void pullDown(final PullToRefreshRecyclerView pull) {
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Waits.until(() -> !pull.isRefreshing());
    }

    /** The result the finished screen set goes back to the screen that started it for a result. */
    static void result(Activity to, Intent asked, Activity finished) {
        shadowOf(to).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The Intent a tap on this event's card on the home page starts. */
    static Intent fromHome(String title, Class<? extends Activity> opens) {
        MainActivity main = start(MainActivity.class);
        final ViewPager pager = main.findViewById(R.id.hicvp);
        Waits.until(() -> pager.getAdapter() != null);
        for (int i = 1; withText(pager, title) == null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
        }
        click(row(pager, title));
        return started(main, opens);
    }

    /** Adds seed-form items of one kind ("members", "events", "entries", "comments") to the server. */
    static void seed(String kind, List<String> items) {
        StubServer.add(("{'" + kind + "':[" + String.join(",", items) + "]}").replace('\'', '"'));
    }

    /** Adds events member 1 signed up for, each given as "title|days from today". */
    static void addJoined(String... events) {
        List<String> ev = new ArrayList<>(), en = new ArrayList<>();
        for (int i = 0; i < events.length; i++) {
            String[] e = events[i].split("\\|");
            ev.add(String.format("{'activity_id':'a%d','title':'%s','begin_time':'%s 19:00','max_user':50}", i, e[0], e[1]));
            en.add(String.format("{'user_id':'%s','activity_id':'a%d'}", U1, i));
        }
        seed("events", ev);
        seed("entries", en);
    }
}
