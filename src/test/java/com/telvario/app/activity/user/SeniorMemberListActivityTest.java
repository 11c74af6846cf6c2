/*
 * Robolectric tests for the senior member list: paging, searching and who may open a member's
 * profile. open goes from the Mine screen through the member list entry and waits for the first
 * rows. rows counts data rows in the ListView inside the PullToRefreshListView, leaving out header
 * and footer rows. row finds the on-screen row showing a given name. The paging test first adds
 * nine members to StubServer so that a second page exists.
 */
package com.telvario.app.activity.user;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.telvario.app.fragment.MineFragmentTest.ID1;
import static com.telvario.app.fragment.MineFragmentTest.ID3;
import static com.telvario.app.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SeniorMemberListActivityTest extends AppTest {

    private static SeniorMemberListActivity open(String phone, String userId) {
        MainActivity main = mine(phone, userId);
        click(main, R.id.memeber_list);
        SeniorMemberListActivity list = start(SeniorMemberListActivity.class, started(main, SeniorMemberListActivity.class));
        // Waits for the first page, because the list loads after the activity starts.
        Waits.until(() -> rows(list) > 0);
        return list;
    }

    private static ListView listView(SeniorMemberListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
    }

    private static int rows(SeniorMemberListActivity list) {
        ListView lv = listView(list);
        // There is no adapter before the first load, so the count is 0 until then. Header and
        // footer rows are subtracted: for example 10 members plus one header and one footer give a
        // count of 12, and rows returns 10.
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The shown row whose name is this one. */
    private static View row(SeniorMemberListActivity list, String name) {
        // Only children that are currently laid out are searched, so the name has to be on screen.
        ListView lv = listView(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView shown = lv.getChildAt(i).findViewById(R.id.tv_senior_name);
            // Header and footer rows lack the name view, so a null view is skipped. contentEquals
            // compares the name with the CharSequence directly, without converting it first.
            if (shown != null && name.contentEquals(shown.getText())) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void search(SeniorMemberListActivity list, String key) {
        EditText box = list.findViewById(R.id.et_senior_member);
        box.setText(key);
        // The action is fired the same way the keyboard's search key fires it, which is what
        // starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The senior members, ten a page, more on scrolling; a search narrows them; an empty box sends nothing. */
    @Test
    public void browseSearchAndPage() {
        // Each added member has a 32-digit zero-padded id: for i = 3, "%032d" gives thirty-one
        // zeros then 3. The username is 1390000000 followed by i, giving 13900000003.
        for (int i = 0; i < 9; i++) {
            StubServer.add("{\"members\":[{\"user_id\":\"" + String.format("%032d", i) + "\",\"username\":\"1390000000" + i
                    + "\",\"role_name\":\"vip\",\"info\":{\"real_name\":\"会员" + i + "\"}}]}");
        }
        SeniorMemberListActivity list = open(ORDINARY, ID3);
        // The first page holds ten rows even though more members exist.
        assertEquals(10, rows(list));
        View zhang = row(list, "张伟");
        assertEquals("华晟投资有限公司", ((TextView) zhang.findViewById(R.id.tv_senior_company)).getText().toString());
        assertEquals("投资总监", ((TextView) zhang.findViewById(R.id.tv_senior_position)).getText().toString());

        ListView lv = listView(list);
        // Scrolling to the last row is what asks for the next page.
        lv.smoothScrollToPosition(lv.getCount() - 1);
        // Idling three seconds of looper time lets the scroll animation finish and the load start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Twelve rows means the second page added two to the first ten.
        Waits.until(() -> rows(list) == 12);

        search(list, "李娜");
        Waits.until(() -> rows(list) == 1);
        // An empty box must not send a search, so the single search result is expected to stay.
        search(list, "");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until(() -> true);
        assertEquals(1, rows(list));
    }

    /** A senior member opens another's profile; an ordinary one gets the server's message. */
    @Test
    public void openMemberNeedsPermission() {
        SeniorMemberListActivity denied = open(ORDINARY, ID3);
        row(denied, "李娜").performClick();
        waitForToast("仅高级会员才可查看会员详情");
        // For the ordinary member no screen is started, and only the toast appears.
        assertNull(shadowOf(denied).getNextStartedActivity());

        SeniorMemberListActivity list = open(SENIOR, ID1);
        row(list, "李娜").performClick();
        // peek does not consume the intent, so started can still take it on the next line.
        Waits.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        UserInfoActivity profile = start(UserInfoActivity.class, started(list, UserInfoActivity.class));
        Waits.until(() -> "李娜".contentEquals(((TextView) profile.findViewById(R.id.user_info_name)).getText()));
        assertEquals("星河文化传媒", ((TextView) profile.findViewById(R.id.user_info_conpany)).getText().toString());
    }
}
