/*
 * Tests a past event's page, which loads comments ten at a time into a list whose header holds the
 * photo album. Tapping a photo opens the picture viewer at that photo, and only a signed-in member
 * can open the participant list. A second test shows an ordinary member's comment tap refused with
 * a toast. A senior member's tap opens the text input screen, and its result, handed back to the
 * page, posts the comment and adds its row.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.login.LoginMemberActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.activity.user.EditUserInfoInputActivity;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A past event's page (HuodongDistoryInfoActivity): album, comments and participants. */
public class PastEventTest extends EventTest {

    /**
     * The list wraps its adapter to add header and footer views, so the wrapped adapter's count is
     * the comment rows alone.
     */
    private static int comments(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The album opens the viewer; comments, 10 to a page; participants, for members only. */
    @Test
    public void albumCommentsAndParticipants() {
        List<String> more = new ArrayList<>();
        // Eleven comments on the event, 第1条 to 第11条, with hours 11:00 to 21:00 in create_time.
        for (int i = 1; i <= 11; i++) {
            more.add("{'activity_id':'" + E + "4','user_id':'" + U1 + "','content':'第" + i + "条','create_time':'-20 " + (10 + i) + ":00'}");
        }
        seed("comments", more);
        HuodongDistoryInfoActivity page = start(HuodongDistoryInfoActivity.class,
                fromHome("托斯卡纳之夜酒会", HuodongDistoryInfoActivity.class));
        assertEquals("托斯卡纳之夜酒会", text(page.getWindow().getDecorView(), R.id.view_header_title_Tx));
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.recycleViewComment)).getRefreshableView();
        Waits.until(() -> list.getAdapter() != null && comments(list) == 10);
        // 第11条, which has the latest create_time of those added, is already among the first 10
        // rows.
        row(list, "第11条");

        // The album sits in the list's header: held at the top (the test's window is not in touch
        // mode, where a list may keep a selected row in view), it is on screen.
        settle(() -> {
            list.setSelection(0);
            RecyclerView album = page.findViewById(R.id.recycleView);
            return album != null && album.getChildCount() == 4;
        });
        // A tap on the second album photo must open the viewer at index 1 with all four image
        // addresses.
        click(((RecyclerView) page.findViewById(R.id.recycleView)).getChildAt(1).findViewById(R.id.mengxs_item_grida_image));
        Intent viewer = started(page, CommentPictureActivity.class);
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals(4, viewer.getStringArrayListExtra("image").size());

        // Reaching the last row asks for the next page, and idling 3 seconds lets the smooth
        // scroll finish. The total then becomes 13 rows.
        list.smoothScrollToPosition(list.getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Waits.until(() -> comments(list) == 13);
        // Selecting the second-to-last row lays it out so row() can find it.
        list.setSelection(list.getCount() - 2);
        row(list, "场地布置很用心，认识了很多新朋友！");

        // Signed out, the header's right button sends the user to member login; signed in as a
        // senior member, it opens the registered list for this event.
        click(page.findViewById(R.id.view_header_rightTx));
        started(page, LoginMemberActivity.class);
        signIn(SENIOR, U1);
        click(page.findViewById(R.id.view_header_rightTx));
        assertEquals(E + 4, started(page, HuodongRegisteredListActivity.class).getStringExtra("activity_id"));
    }

    /** An ordinary member may not comment; a senior member posts the first comment of an event. */
    @Test
    public void firstComment() {
        signIn(ORDINARY, "3f2a9c1e7b5d4e08a6c4f1b2d3e50003");
        final HuodongDistoryInfoActivity page = start(HuodongDistoryInfoActivity.class,
                fromHome("企业家读书沙龙", HuodongDistoryInfoActivity.class));
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.recycleViewComment)).getRefreshableView();
        settle(() -> page.findViewById(R.id.add_message_board) != null && page.findViewById(R.id.add_message_board).isShown());
        click(page.findViewById(R.id.add_message_board));
        waitForToast("仅高级会员才可评论");

        signIn(SENIOR, U1);
        click(page.findViewById(R.id.add_message_board));
        // Wait until the tap has queued a started activity before reading its intent.
        Waits.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent asked = started(page, EditUserInfoInputActivity.class);
        assertEquals("评论", asked.getStringExtra("title"));
        EditUserInfoInputActivity input = start(EditUserInfoInputActivity.class, asked);
        ((EditText) input.findViewById(R.id.rt_input)).setText("沙龙的书单很棒");
        click(input.findViewById(R.id.view_header_rightTx));
        // The header's right button must finish the input with RESULT_OK; result() then hands that
        // result back to the page.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        result(page, asked, input);
        waitForToast("评论成功!");
        row(list, "沙龙的书单很棒");
    }
}
