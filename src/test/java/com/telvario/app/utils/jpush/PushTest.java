/*
 * Exercises the push receiver by sending the same broadcasts the push service would, each with a
 * JSON extra whose "param" object says what to do. Notification-opened pushes carry a link, and
 * opened() sends one and checks which activity the application starts. Message-received pushes
 * carry a data_type and must refresh the live MainActivity: the unread badge, the home carousel
 * adapter and the Mine header. rename() changes the member on the server without going through the
 * app, so only the push can account for the header update. Every broadcast is followed by idling
 * the main looper, so the receiver's work has run before any assertion.
 */
package com.telvario.app.utils.jpush;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.telvario.app.AppConstants;
import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.huodong.HuodongDistoryInfoActivity;
import com.telvario.app.activity.huodong.HuodongInfoActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.message.MessageContentActivity;
import com.telvario.app.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * Shared stem of the event ids; a trailing digit makes two distinct ids, and the test checks
     * that each reaches its screen unchanged.
     */
    private static final String EVENT = "8c1d5e7a2b4f4c6e9a0b3d5f7e91000";

    /** Each link of an opened notification starts its screen; a message link shows that message. */
    @Test
    public void openedNotificationOpensItsScreen() {
        signIn(SENIOR, "3f2a9c1e7b5d4e08a6c4f1b2d3e50001");
        // The join-list link carries no id.
        opened("pyservice://activity-list-join", MyHuooDongActivity.class);
        Intent history = opened("pyservice://activity-detail-history:" + EVENT + "4", HuodongDistoryInfoActivity.class);
        assertEquals(EVENT + "4", history.getStringExtra("activity_id"));
        Intent tojoin = opened("pyservice://activity-detail-tojoin:" + EVENT + "2", HuodongInfoActivity.class);
        assertEquals(EVENT + "2", tojoin.getStringExtra("activity_id"));

        // The message link's id is passed on, and the opened screen loads that message's title.
        MessageContentActivity content = start(MessageContentActivity.class,
                opened("pyservice://message-detail:104", MessageContentActivity.class));
        Waits.until(() -> text(content.getWindow().getDecorView(), R.id.message_content_theme).equals("会员权益更新"));
    }

    /** Silent pushes reload the home carousel, show the unread badge and reload the Mine header. */
    @Test
    public void silentPushRefreshesHomeBadgeAndMine() throws Exception {
        signIn(SENIOR, "3f2a9c1e7b5d4e08a6c4f1b2d3e50001");
        MainActivity main = start(MainActivity.class);
        ViewPager carousel = main.findViewById(R.id.hicvp);
        Waits.until(() -> carousel.getAdapter() != null && main.findViewById(R.id.tv_huodong_message).isShown());
        // Opening mail hides the badge first, so its return after the next push can only come from
        // that push.
        main.findViewById(R.id.user_email).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.findViewById(R.id.tv_huodong_message).isShown());

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"data_type\":\"message\"}");
        Waits.until(() -> main.findViewById(R.id.tv_huodong_message).isShown());
        // The adapter instance is kept because a reload must set a new one that has items.
        PagerAdapter before = carousel.getAdapter();
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"data_type\":\"activity-main\"}");
        Waits.until(() -> carousel.getAdapter() != before && carousel.getAdapter().getCount() > 0);

        main.findViewById(R.id.main_tab_mine).performClick();
        // The header must show the old name before renaming, so the later change can be traced to
        // the push.
        Waits.until(() -> "张伟".equals(text(main.getWindow().getDecorView(), R.id.memeber_username)));
        rename("张伟强");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"data_type\":\"user\"}");
        Waits.until(() -> "张伟强".equals(text(main.getWindow().getDecorView(), R.id.memeber_username)));
    }

    /** A push whose extras carry no param opens nothing and posts nothing. */
    @Test
    public void pushWithoutParamIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        // Both actions are sent with extras that lack the param key.
        for (String action : new String[] {"cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.intent.MESSAGE_RECEIVED"}) {
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"n_title\":\"会员\"}"));
            shadowOf(getMainLooper()).idle();
        }
        // Checks that the application started nothing for either broadcast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static Intent opened(String link, Class<?> type) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"link\":\"" + link + "\"}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link serves as the assertion message, so a failure names the link that opened
        // nothing.
        assertNotNull(link, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Delivers the push as the push service does: a broadcast with the extras JSON, to this package. */
    private static void push(String action, String param) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        // Wraps the given JSON as the value of "param", e.g. {"param":{"data_type":"user"}}.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"param\":" + param + "}");
        app.sendBroadcast(intent);
        // Broadcast delivery and the receiver's work run on the main looper, so idling here
        // completes them.
        shadowOf(getMainLooper()).idle();
    }

    /** The member's name changes on the server (as an edit made elsewhere would). */
    private static void rename(String name) throws Exception {
        // Goes straight to the server with the app's own token from SpUtils, without using any app
        // screen.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConstants.BASE_URL + "user/home/update").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("x-auth-token", SpUtils.getInstance(RuntimeEnvironment.getApplication()).getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("realName=" + java.net.URLEncoder.encode(name, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 fails here, before the push is sent.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
