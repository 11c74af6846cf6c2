/*
 * Drives the past-events list opened from the home page. With 29 more joined events added, the
 * list shows 10 rows and reloads on a pull-down. It then grows by a page per scroll to 20, 30 and
 * 31 rows, and a tapped row starts the past event's page carrying its id and name.
 */
package com.telvario.app.activity.huodong;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvario.app.R;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The past events list (HuodongHistoryListActivity), opened from the home page. */
public class PastEventListTest extends EventTest {

    /** 31 past events show as 10, a pull-down reloads them, then one page more per scroll to the end; a row opens its page. */
    @Test
    public void pagesAndOpensAPastEvent() {
        // 29 extra entries numbered from 1, so the last one, 往期沙龙29, can be looked for at the
        // list's end.
        String[] older = new String[29];
        for (int i = 0; i < 29; i++) {
            older[i] = "往期沙龙" + (i + 1) + "|-" + (100 + i);
        }
        addJoined(older);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.home_most_huodong));
        HuodongHistoryListActivity past = start(HuodongHistoryListActivity.class,
                started(main, HuodongHistoryListActivity.class));
        PullToRefreshRecyclerView pull = past.findViewById(R.id.huodong_pending_recycle);
        final RecyclerView list = pull.getRecyclerView();
        row(list, "企业家读书沙龙");
        assertEquals(10, items(list));
        pullDown(pull);
        scrollsOnePage(list, 20);
        scrollsOnePage(list, 30);
        scrollsOnePage(list, 31);
        // Position 30 is the 31st and last row.
        list.scrollToPosition(30);
        row(list, "往期沙龙29");

        list.scrollToPosition(0);
        // Back at the top, so the row to tap is laid out.
        click(row(list, "托斯卡纳之夜酒会"));
        Intent open = started(past, HuodongDistoryInfoActivity.class);
        assertEquals(E + 4, open.getStringExtra("activity_id"));
        assertEquals("托斯卡纳之夜酒会", open.getStringExtra("activity_name"));
    }
}
