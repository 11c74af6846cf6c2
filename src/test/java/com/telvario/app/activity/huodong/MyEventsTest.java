/*
 * Opens My events from the Mine tab as member 1 and works both fragment tabs, each a
 * PullToRefreshRecyclerView that loads 10 rows per page. Extra joined events are seeded on
 * StubServer before the screen opens, so the first load already includes them. Screens started for
 * a result are run by hand: the test starts the captured Intent, acts on that screen, then uses
 * result() to hand its code and data back so the list can react. pick and action are shared
 * helpers for choosing a wine and reading a row's state.
 */
package com.telvario.app.activity.huodong;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.activity.zxing.QRCodeFailureActivity;
import com.telvario.app.ben.huodong.WineSelectionBean;
import com.telvario.app.view.pulltorefresh.recycle.PullToRefreshRecyclerView;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** My events (MyHuooDongActivity): upcoming and closed tabs, check-in and choosing wines. */
public class MyEventsTest extends EventTest {

    /** My events, opened from the Mine tab as member 1. */
    private static MyHuooDongActivity myEvents() {
        // The session is written before MainActivity starts, so the Mine tab loads as member 1.
        signIn(SENIOR, U1);
        final MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.main_tab_mine));
        // The Mine page builds its views after the tab tap, so the button is awaited before it is
        // clicked.
        Waits.until(() -> main.findViewById(R.id.memeber_myproject) != null);
        click(main.findViewById(R.id.memeber_myproject));
        // started() only captures the Intent, and starting the activity from it gives the real
        // screen the same extras.
        return start(MyHuooDongActivity.class, started(main, MyHuooDongActivity.class));
    }

    /** The list of tab 0 (upcoming) or 1 (closed). */
    private static RecyclerView list(MyHuooDongActivity my, int tab) {
        // This relies on the fragment manager listing the pages in tab order; both pages use the
        // same list id inside their own view.
        View page = my.getSupportFragmentManager().getFragments().get(tab).getView();
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.huodong_pending_recycle)).getRecyclerView();
    }

    /** n more upcoming and n more closed events member 1 signed up for. */
    private static void addJoined(int n) {
        // Upcoming titles get day offsets from +30 up and closed ones from -100 down; for n = 2
        // the array is 品酒课1|+30, 品酒课2|+31, 旧品酒课1|-100, 旧品酒课2|-101.
        String[] more = new String[2 * n];
        for (int i = 0; i < n; i++) {
            more[i] = "品酒课" + (i + 1) + "|+" + (30 + i);
            more[n + i] = "旧品酒课" + (i + 1) + "|-" + (100 + i);
        }
        addJoined(more);
    }

    /**
     * Joins the status text and the action button text with a slash, so one assertion checks both.
     */
    private static String action(View row) {
        return text(row, R.id.huodong_pend_type) + "/" + text(row, R.id.huodong_pend_zxing);
    }

    /** The two tabs; upcoming, 10 to a page; a detail; closed ones, their page and wines. */
    @Test
    public void upcomingAndClosedTabs() {
        // Nine more upcoming events plus the cancelled one and the seed's own upcoming events make
        // the 12 rows awaited below.
        addJoined(9);
        seed("events", Collections.singletonList("{'activity_id':'s1','title':'已取消的讲座','begin_time':'+29 19:00'}"));
        // Status 2 together with has_sign_in true is expected to make this row show the cancel
        // label instead of the action button.
        seed("entries", Collections.singletonList("{'user_id':'" + U1 + "','activity_id':'s1','has_sign_in':true,'status':2}"));
        MyHuooDongActivity my = myEvents();
        final RecyclerView upcoming = list(my, 0);
        assertEquals("到场签到/扫描二维码", action(row(upcoming, "波尔多名庄品鉴晚宴")));
        assertEquals("您已签到/参与活动", action(row(upcoming, "勃艮第黑皮诺主题品鉴")));
        // The first page stops at 10 rows; the remaining 2 load only after scrolling to the end.
        assertEquals(10, items(upcoming));
        scrollToEnd(upcoming);
        Waits.until(() -> items(upcoming) == 12);
        for (int p = 0; p < 12; p++) {
            // Each row again shows what the cancelled, checked-in event's row hid, once that row is reused.
            upcoming.scrollToPosition(p);
            shadowOf(getMainLooper()).idle();
            View row = upcoming.getChildAt(0);
            boolean cancelled = "已取消的讲座".equals(text(row, R.id.huodong_pend_name));
            assertEquals(!cancelled, row.findViewById(R.id.huodong_pend_zxing).isShown());
            assertEquals(cancelled, row.findViewById(R.id.tv_huodong_pend_cancle).isShown());
        }
        upcoming.scrollToPosition(0);
        click(row(upcoming, "波尔多名庄品鉴晚宴").findViewById(R.id.huodong_pend_view));
        assertEquals(E + 1, started(my, HuodongInfoActivity.class).getStringExtra("activity_id"));

        // The closed tab is expected to show 10 rows at first and 11 after one scroll, from the 9
        // added closed events plus the seed's.
        click(my.findViewById(R.id.huodong_history_Rb));
        final RecyclerView closed = list(my, 1);
        click(row(closed, "托斯卡纳之夜酒会"));
        Intent page = started(my, HuodongDistoryInfoActivity.class);
        assertEquals(E + 4, page.getStringExtra("activity_id"));
        assertEquals("托斯卡纳之夜酒会", page.getStringExtra("activity_name"));
        assertEquals(10, items(closed));
        scrollToEnd(closed);
        Waits.until(() -> items(closed) == 11);

        // Scrolling back to the top keeps the tapped row attached, so its wine button can be
        // found.
        closed.scrollToPosition(0);
        click(row(closed, "托斯卡纳之夜酒会").findViewById(R.id.huoodng_advisory_wine_select));
        WineSelectionInfoActivity wines = start(WineSelectionInfoActivity.class,
                started(my, WineSelectionInfoActivity.class));
        // The banner list is the first child of the recycler view, and this closed event is
        // expected to have two wine pictures.
        final RecyclerView banner = (RecyclerView) ((ViewGroup) wines.findViewById(R.id.recycler)).getChildAt(0);
        Waits.until(() -> banner.getAdapter().getItemCount() == 2);
        click(child(banner, 0).findViewById(R.id.image));
        assertEquals(2, started(wines, CommentPictureActivity.class).getStringArrayListExtra("image").size());

        // Switching back must show tab 0's list again.
        click(my.findViewById(R.id.huodong_pending_Rb));
        assertTrue(list(my, 0).isShown());
    }

    /** After a pull-down, each scroll to the end of either tab loads one page more. */
    @Test
    public void onePagePerScrollAfterAPullDown() {
        // With 29 extra events each tab holds more than 30 rows, so the pages of 10 fill
        // completely and the count must stop at exactly 20 and then 30.
        addJoined(29);
        MyHuooDongActivity my = myEvents();
        for (int tab = 0; tab < 2; tab++) {
            click(my.findViewById(tab == 0 ? R.id.huodong_pending_Rb : R.id.huodong_history_Rb));
            final RecyclerView list = list(my, tab);
            Waits.until(() -> items(list) == 10);
            // scrollsOnePage fails if a single scroll after the refresh loads more than one page.
            pullDown((PullToRefreshRecyclerView) list.getParent());
            scrollsOnePage(list, 20);
            scrollsOnePage(list, 30);
        }
    }

    /** A code that is not the app's fails; the event's code checks in and the list shows it. */
    @Test
    public void checkInByScanning() {
        MyHuooDongActivity my = myEvents();
        RecyclerView upcoming = list(my, 0);
        click(row(upcoming, "波尔多名庄品鉴晚宴").findViewById(R.id.huodong_pend_zxing));
        Intent asked = started(my, QRCodeActivity.class);
        assertEquals(E + 1, asked.getStringExtra("activity_id"));
        QRCodeActivity scanner = start(QRCodeActivity.class, asked);

        // The scan callback is called directly with a text, with no camera involved; an address
        // outside the app's scheme must open the failure screen.
        scanner.onScanQRCodeSuccess("https://example.com/activity-sign");
        started(scanner, QRCodeFailureActivity.class);
        // Appending E + 1 after the prefix names the same event the scanner was started for, which
        // checks the member in.
        scanner.onScanQRCodeSuccess("pyservice://activity-sign:" + E + 1);
        waitForToast("签到成功!");
        assertTrue(scanner.isFinishing());
        // RESULT_OK is the code handed back to My events below, after which the row must show the
        // checked-in text.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        result(my, asked, scanner);
        // The row is looked up again because the list may be rebound after the result.
        final View row = row(upcoming, "波尔多名庄品鉴晚宴");
        Waits.until(() -> action(row).equals("您已签到/参与活动"));
    }

    /** Choose wines in the tag cloud, add and remove them, submit; the chosen ones. */
    @Test
    public void chooseWines() {
        MyHuooDongActivity my = myEvents();
        RecyclerView upcoming = list(my, 0);
        // For this event the action button opens wine choice rather than the scanner.
        click(row(upcoming, "勃艮第黑皮诺主题品鉴").findViewById(R.id.huodong_pend_zxing));
        Intent asked = started(my, WineSelectionActivity.class);
        assertEquals("勃艮第黑皮诺主题品鉴", asked.getStringExtra("activity_name"));
        WineSelectionActivity choose = start(WineSelectionActivity.class, asked);
        final TagCloudView cloud = choose.findViewById(R.id.tag_cloud);
        final RecyclerView chosen = choose.findViewById(R.id.wine_select_recycle);
        // Three tags are expected from the server; submitting with none chosen is refused by a
        // toast.
        Waits.until(() -> cloud.getChildCount() == 3);
        click(choose.findViewById(R.id.wine_select_signup));
        waitForToast("请选择您喜欢的酒!");

        // Tag 0 and tag 1 are added, and tag 1's picture is kept; opening tag 0 again shows
        // isselect "1", and the same button then removes it, leaving one.
        pick(choose, cloud.getChildAt(0), null);
        String kept = pick(choose, cloud.getChildAt(1), null);
        assertEquals(2, chosen.getAdapter().getItemCount());
        pick(choose, cloud.getChildAt(0), "1");
        assertEquals(1, chosen.getAdapter().getItemCount());

        click(choose.findViewById(R.id.wine_select_signup));
        waitForToast("选酒成功");
        assertTrue(choose.isFinishing());
        result(my, asked, choose);
        // row() is used here only to wait for the chosen label to appear after the result is
        // handed back.
        row(upcoming, "已选酒");
        click(withText(upcoming, "已选酒"));
        WineSelectionInfoActivity mine = start(WineSelectionInfoActivity.class,
                started(my, WineSelectionInfoActivity.class));
        final RecyclerView banner = (RecyclerView) ((ViewGroup) mine.findViewById(R.id.recycler)).getChildAt(0);
        Waits.until(() -> banner.getAdapter().getItemCount() == 1);
        click(child(banner, 0).findViewById(R.id.image));
        Intent viewer = started(mine, CommentPictureActivity.class);
        assertEquals(1, viewer.getStringArrayListExtra("image").size());
        // The single remaining wine's picture must be the one kept from tag 1.
        assertEquals(kept, viewer.getStringArrayListExtra("image").get(0));
    }

    /** Taps a wine tag, then the add/remove button of its page, and hands the answer back. */
    private static String pick(WineSelectionActivity choose, View tag, String selected) {
        // The wine screen is started by hand from the captured Intent; its header button adds or
        // removes the wine, and result() returns that choice to the selection screen.
        click(tag);
        Intent asked = started(choose, WineInfoActivity.class);
        assertEquals(selected, asked.getStringExtra("isselect"));
        WineInfoActivity wine = start(WineInfoActivity.class, asked);
        click(wine.findViewById(R.id.view_header_right_Img));
        result(choose, asked, wine);
        // The returned picture address comes from the wine object passed in the Intent, and the
        // caller later compares it with the viewer's image.
        return ((WineSelectionBean.DataObject.WineSelect) asked.getSerializableExtra("wineLove")).getDetail_img();
    }
}
