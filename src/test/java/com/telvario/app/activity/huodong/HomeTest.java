/*
 * Checks the home page header for a signed-in senior member, its three shortcuts, and that
 * carousel cards send open and closed events to different screens.
 */
package com.telvario.app.activity.huodong;

import android.content.Intent;
import android.view.View;

import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.message.MessageCenterActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The home page (fragment.HuodongFragment): its header, shortcuts and event carousel. */
public class HomeTest extends EventTest {

    /** Name, member type, validity and the unread badge; messages, scanner and past events. */
    @Test
    public void headerAndShortcuts() {
        signIn(SENIOR, U1);
        final MainActivity main = start(MainActivity.class);
        final View badge = main.findViewById(R.id.tv_huodong_message);
        // The name and the unread badge both depend on server replies, so the wait covers both
        // before the other header fields are read.
        Waits.until(() -> "张伟".equals(text(main.getWindow().getDecorView(), R.id.home_username))
                && badge.getVisibility() == View.VISIBLE);
        assertEquals("高级会员", text(badge.getRootView(), R.id.home_member_type));
        assertEquals("至2028-12-31", text(badge.getRootView(), R.id.home_member_time));

        click(main.findViewById(R.id.user_email));
        started(main, MessageCenterActivity.class);
        // Opening the message centre is expected to hide the badge right away, without coming back
        // to the page.
        assertEquals(View.GONE, badge.getVisibility());
        click(main.findViewById(R.id.user_code));
        // The scanner shortcut is expected to pass type "1" in its Intent.
        assertEquals("1", started(main, QRCodeActivity.class).getStringExtra("type"));
        click(main.findViewById(R.id.home_most_huodong));
        started(main, HuodongHistoryListActivity.class);
    }

    /** An open event's card opens its detail, a closed one's its past-event page. */
    @Test
    public void carouselOpensEvents() {
        // Each fromHome call starts its own MainActivity, so the two lookups share no carousel
        // position.
        Intent open = fromHome("波尔多名庄品鉴晚宴", HuodongInfoActivity.class);
        assertEquals(E + 1, open.getStringExtra("activity_id"));
        Intent closed = fromHome("托斯卡纳之夜酒会", HuodongDistoryInfoActivity.class);
        // E + 4 appends the digit to E; the closed event's page gets the event's name as well as
        // its id.
        assertEquals(E + 4, closed.getStringExtra("activity_id"));
        assertEquals("托斯卡纳之夜酒会", closed.getStringExtra("activity_name"));
    }
}
