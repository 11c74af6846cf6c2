package com.telvario.app.activity.huodong;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The members registered for an event (HuodongRegisteredListActivity), 18 to a page. */
public class RegisteredListTest extends EventTest {

    /** What the event's page starts to show its registered list. */
    private static Intent registered() {
        signIn(SENIOR, U1);
        HuodongInfoActivity info = start(HuodongInfoActivity.class,
                fromHome("西湖高尔夫友谊邀请赛", HuodongInfoActivity.class));
        click(info.findViewById(R.id.huodong_info_people));
        return started(info, HuodongRegisteredListActivity.class);
    }

    /** 40 sign-ups show as 18, a pull-down reloads them, then one page more per scroll to the end. */
    @Test
    public void pagesThroughTheMembers() {
        List<String> members = new ArrayList<>(), entries = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            members.add("{'user_id':'m" + i + "','username':'m" + i + "','role_name':'vip','info':{'real_name':'会员" + i + "'}}");
            entries.add("{'user_id':'m" + i + "','activity_id':'" + E + "2'}");
        }
        seed("members", members);
        seed("entries", entries);
        HuodongRegisteredListActivity list = start(HuodongRegisteredListActivity.class, registered());

        final PullToRefreshRecyclerView pull = list.findViewById(R.id.huodong_info_registeryfee);
        final RecyclerView grid = pull.getRecyclerView();
        Waits.until(() -> items(grid) == 18);
        row(grid, "会员1");
        pullDown(pull);
        scrollsOnePage(grid, 36);
        scrollToEnd(grid);
        Waits.until(() -> items(grid) == 40);
        grid.scrollToPosition(39);
        row(grid, "会员40");
    }

    /** A list request the server fails shows the empty picture instead of the grid. */
    @Test
    public void failedRequestShowsTheEmptyPicture() throws Exception {
        Intent open = registered();
        HttpServer failing = answering(500, "error", new ArrayList<String>());
        try {
            final HuodongRegisteredListActivity list = start(HuodongRegisteredListActivity.class, open);
            Waits.until(() -> list.findViewById(R.id.search_empty).isShown());
        } finally {
            failing.stop(0);
        }
    }
}
