/*
 * Tests the message centre and its two inboxes, reminders (HuodongMessageActivity) and system
 * messages (SystemMessageActivity). It covers unread badges, paging by scroll, reload by
 * pull-down, opening a row, and deleting by long press. Messages are added through
 * StubServer.addMessage for a phone, then shown by driving the real list views. inbox opens a
 * centre row to get the inbox intent, rows and titles read the list with its footer left out,
 * delete works the context menu, and pullDown feeds a drag gesture to the pull-to-refresh view.
 */
package com.telvario.app.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.ben.message.SystemMessageBean;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {

    /**
     * User id prefix; a final digit completes it, as ID + "3" for the ORDINARY member.
     */
    private static final String ID = "3f2a9c1e7b5d4e08a6c4f1b2d3e5000";

    /** The home envelope opens the centre; only the inbox with unread shows a badge; each entry opens its list. */
    @Test
    public void centreShowsBadgesAndOpensBothInboxes() {
        signIn(ORDINARY, ID + "3");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.user_email).performClick();
        MessageCenterActivity centre = start(MessageCenterActivity.class, started(main, MessageCenterActivity.class));
        Waits.until(() -> centre.findViewById(R.id.tv_system_message).isShown());
        // For this member the system badge shows and the reminder badge does not.
        assertFalse(centre.findViewById(R.id.tv_huodong_message).isShown());

        centre.findViewById(R.id.rl_system_message).performClick();
        started(centre, SystemMessageActivity.class);
        shadowOf(getMainLooper()).idle();
        // Opening the system inbox clears its badge once the looper has run.
        assertFalse(centre.findViewById(R.id.tv_system_message).isShown());
        centre.findViewById(R.id.rl_huodong_message).performClick();
        started(centre, HuodongMessageActivity.class);
        shadowOf(getMainLooper()).idle();
    }

    /** Reminders page by scrolling, reload by pulling down, and a row opens my activities. */
    @Test
    public void remindersPageRefreshAndOpen() {
        signIn(SENIOR, ID + "1");
        // Ten new reminders on top of any the member already has.
        for (int i = 1; i <= 10; i++) {
            StubServer.addMessage(SENIOR, "activity", "提醒" + i, "内容" + i);
        }
        HuodongMessageActivity a = start(HuodongMessageActivity.class, inbox(R.id.rl_huodong_message, HuodongMessageActivity.class));
        PullToRefreshListView list = a.findViewById(R.id.listview);
        ListView lv = list.getRefreshableView();
        Waits.until(() -> rows(lv) == 10);
        lv.smoothScrollToPosition(lv.getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Scrolling to the last row loads the next page; 12 rows means it held two.
        Waits.until(() -> rows(lv) == 12);

        StubServer.addMessage(SENIOR, "activity", "新的提醒", "刚刚到达");
        // Back at the top, so the pull-down gesture starts a refresh.
        lv.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullDown(list);
        // The reload returns to one page of 10, now with the newest reminder.
        Waits.until(() -> rows(lv) == 10 && titles(lv).contains("新的提醒"));

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        started(a, MyHuooDongActivity.class);
    }

    /** Long-press a reminder and delete it; the list, emptied, shows again when a new one comes in. */
    @Test
    public void deleteReminderThenRefresh() {
        signIn("13800000002", ID + "2");
        deleteThenRefresh(R.id.rl_huodong_message, HuodongMessageActivity.class, "13800000002", "activity", "新的提醒");
    }

    /** A system message row opens its page, which shows the title and text. */
    @Test
    public void systemMessageOpensItsContent() {
        signIn(SENIOR, ID + "1");
        SystemMessageActivity a = start(SystemMessageActivity.class, inbox(R.id.rl_system_message, SystemMessageActivity.class));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
        Waits.until(() -> rows(lv) == 2);
        assertEquals("[会员权益更新, 欢迎加入]", titles(lv));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent next = started(a, MessageContentActivity.class);
        // The top row, 会员权益更新, opens the content for message 104.
        assertEquals("104", next.getStringExtra("messageId"));

        MessageContentActivity content = start(MessageContentActivity.class, next);
        Waits.until(() -> text(content.getWindow().getDecorView(), R.id.message_content_theme).equals("会员权益更新"));
        assertTrue(text(content.getWindow().getDecorView(), R.id.message_content_content).startsWith("高级会员新增年度酒庄游"));
    }

    /** Long-press a system message and delete it; the list, emptied, shows again when a new one comes in. */
    @Test
    public void deleteSystemMessageThenRefresh() {
        signIn(ORDINARY, ID + "3");
        deleteThenRefresh(R.id.rl_system_message, SystemMessageActivity.class, ORDINARY, "system", "新的通知");
    }

    /**
     * Opens the inbox of this message-centre row, deletes its only message, then the server
     * leaves a new one of this type for the phone and a pull-down shows it in the list again.
     */
    private static void deleteThenRefresh(int row, Class<? extends Activity> type, String phone, String kind, String title) {
        final Activity a = start(type, inbox(row, type));
        PullToRefreshListView list = a.findViewById(R.id.listview);
        ListView lv = list.getRefreshableView();
        // Each caller's member starts with one message of this kind.
        Waits.until(() -> rows(lv) == 1);
        delete(lv, 0);
        // Deleting the last message swaps the list for the empty picture.
        Waits.until(() -> a.findViewById(R.id.search_empty).isShown());
        assertEquals(0, rows(lv));

        StubServer.addMessage(phone, kind, title, "刚刚到达");
        pullDown(list);
        // The pull-down fetches again, and the list returns in place of the empty picture.
        Waits.until(() -> rows(lv) == 1);
        assertTrue(lv.isShown());
        assertEquals("[" + title + "]", titles(lv));
    }

    /** The inbox screen the message centre opens from this row. */
    private static Intent inbox(int row, Class<? extends Activity> type) {
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        centre.findViewById(row).performClick();
        // Idling lets the click's start be recorded before it is read.
        shadowOf(getMainLooper()).idle();
        return started(centre, type);
    }

    private static int rows(ListView lv) {
        // No adapter counts as no rows, and footer views are left out of the count.
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getFooterViewsCount();
    }

    private static String titles(ListView lv) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < rows(lv); i++) {
            // Titles are joined as "[a, b]", the form the tests compare against.
            sb.append(i > 0 ? ", " : "")
                    .append(((SystemMessageBean.DataObject.listObject.recordsList) lv.getItemAtPosition(i)).getMessage_title());
        }
        return sb.append("]").toString();
    }

    /** Long-presses the row and picks "删除" from the context menu. */
    private static void delete(ListView lv, int position) {
        // getChildAt takes a child index, so this matches the adapter position only while the list
        // shows its first row, as in the only caller.
        lv.getChildAt(position).performLongClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", String.valueOf(menu.getListView().getAdapter().getItem(0)));
        // Clicks item 0 of the menu, checked above to be 删除.
        menu.getListView().performItemClick(null, 0, 0);
    }

    private static void pullDown(View list) {
        // Down at y 10, then moves to 40 and 300 ten milliseconds apart, then up. That makes a
        // 290-pixel downward drag at x 100, which the pull-to-refresh view takes as a pull.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
