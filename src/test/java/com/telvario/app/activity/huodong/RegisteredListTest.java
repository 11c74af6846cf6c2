package com.telvario.app.activity.huodong;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The members registered for an event (HuodongRegisteredListActivity), 18 to a page. */
public class RegisteredListTest extends EventTest {

    /** J33 (opened as in J30): 20 sign-ups show as 18, a pull-down reloads them, then 20 once the grid is scrolled to its end. */
    @Test
    public void pagesThroughTheMembers() {
        List<String> members = new ArrayList<>(), entries = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            members.add("{'user_id':'m" + i + "','username':'m" + i + "','role_name':'vip','info':{'real_name':'会员" + i + "'}}");
            entries.add("{'user_id':'m" + i + "','activity_id':'" + E + "2'}");
        }
        seed("members", members);
        seed("entries", entries);
        signIn(SENIOR, U1);
        HuodongInfoActivity info = start(HuodongInfoActivity.class,
                fromHome("西湖高尔夫友谊邀请赛", HuodongInfoActivity.class));
        click(info.findViewById(R.id.huodong_info_people));
        HuodongRegisteredListActivity list = start(HuodongRegisteredListActivity.class,
                started(info, HuodongRegisteredListActivity.class));

        final PullToRefreshRecyclerView pull = list.findViewById(R.id.huodong_info_registeryfee);
        final RecyclerView grid = pull.getRecyclerView();
        Waits.until(() -> grid.getAdapter().getItemCount() == 18);
        row(grid, "会员1");
        // A pull-down reloads the first page and the spinner stops.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Waits.until(() -> !pull.isRefreshing());
        scrollToEnd(grid);
        Waits.until(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(19);
        row(grid, "会员20");
    }
}
