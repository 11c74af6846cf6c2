/*
 * Opens an event's detail screen from the Intent a home carousel card sends, then checks its
 * fields, the dial action and the wine picture viewer. It also covers sign-up for a guest, an
 * ordinary member and a senior member, and the link to the registered members. signIn only writes
 * the session to preferences, so one open screen can be tapped under different members in turn.
 */
package com.telvario.app.activity.huodong;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.login.LoginMemberActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.ui.HuodongSignupDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An open event's detail page (HuodongInfoActivity). */
public class EventDetailTest extends EventTest {

    /** The detail; the organiser's number opens the dialer; a wine picture opens the viewer. */
    @Test
    public void detailDialAndWinePictures() {
        // Member 1 is signed in before opening, so the button is expected to read as already
        // signed up.
        signIn(SENIOR, U1);
        final HuodongInfoActivity info = start(HuodongInfoActivity.class,
                fromHome("波尔多名庄品鉴晚宴", HuodongInfoActivity.class));
        final View root = info.getWindow().getDecorView();
        // The fields arrive from the server later, so the title is awaited before the other fields
        // are compared.
        Waits.until(() -> "波尔多名庄品鉴晚宴".equals(text(root, R.id.huodong_info_huodongname)));
        assertEquals("品鉴会", text(root, R.id.huodong_info_projectname));
        assertEquals("¥680", text(root, R.id.huodong_info_registeryfee));
        assertEquals("20人", text(root, R.id.huodong_info_limitpeople));
        assertEquals("周小姐", text(root, R.id.huodong_info_contact));
        assertEquals("活动已报名", text(root, R.id.huodong_info_signup));

        click(root.findViewById(R.id.huodong_info_photo));
        // The dialer is a system action rather than an app class, so the raw Intent is read
        // instead of calling started().
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63210018", dial.getDataString());

        RecyclerView wines = root.findViewById(R.id.feature_redwin_recycle);
        // At least two rows are needed because the second wine is tapped; the viewer is then
        // expected to get index 1 and all four pictures.
        Waits.until(() -> wines.getChildCount() > 1);
        click(wines.getChildAt(1));
        Intent viewer = started(info, CommentPictureActivity.class);
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals(4, viewer.getStringArrayListExtra("image").size());
    }

    /** Sign up: a guest is sent to log in, an ordinary member is refused, a senior member confirms. */
    @Test
    public void signUp() {
        // No signIn happens before this, so the first tap is made as a guest and leads to login.
        final HuodongInfoActivity info = start(HuodongInfoActivity.class,
                fromHome("西湖高尔夫友谊邀请赛", HuodongInfoActivity.class));
        final View signup = info.findViewById(R.id.huodong_info_signup);
        Waits.until(() -> "立即报名".equals(text(signup, R.id.huodong_info_signup)));
        click(signup);
        started(info, LoginMemberActivity.class);

        // The session is swapped while the screen stays open, and the next tap is expected to be
        // refused by a toast.
        signIn(ORDINARY, "3f2a9c1e7b5d4e08a6c4f1b2d3e50003");
        click(signup);
        waitForToast("仅高级会员才可报名");

        signIn(SENIOR, U1);
        click(signup);
        // The dialog appears only after a server reply, so the test waits on ShadowDialog's latest
        // dialog.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof HuodongSignupDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("活动主题：西湖高尔夫友谊邀请赛", text(dialog.getWindow().getDecorView(), R.id.pop_huodong_signup_theme));
        click(dialog.findViewById(R.id.pop_huodong_signup_signup));
        Waits.until(() -> "活动已报名".equals(text(signup, R.id.huodong_info_signup)));
        // After confirming, the button must stop taking clicks so the sign-up cannot be sent
        // twice.
        assertFalse(signup.isClickable());
    }

    /** The registered members, for members only. */
    @Test
    public void registeredMembers() {
        HuodongInfoActivity info = start(HuodongInfoActivity.class,
                fromHome("波尔多名庄品鉴晚宴", HuodongInfoActivity.class));
        // As a guest, the members link leads to login first.
        click(info.findViewById(R.id.huodong_info_people));
        started(info, LoginMemberActivity.class);
        signIn(SENIOR, U1);
        click(info.findViewById(R.id.huodong_info_people));
        // E is a String, so E + 1 appends the digit and gives the seeded id of the first event.
        assertEquals(E + 1, started(info, HuodongRegisteredListActivity.class).getStringExtra("activity_id"));
    }
}
