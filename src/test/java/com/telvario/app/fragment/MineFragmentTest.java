/*
 * Tests the Mine tab of MainActivity for three kinds of member, and provides helpers that other
 * tests reuse. mine() is the shared entry point: it signs in, lets LoginActivity forward to
 * MainActivity, opens the tab and waits for the header. The tests read header text, follow each
 * shortcut to the screen it starts, decode the invite code from its rendered bitmap with ZXing,
 * and read the benefits screen. The id constants are public so QRCodeActivityTest refers to the
 * same members.
 */
package com.telvario.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.MemberBenefitsActivity;
import com.telvario.app.activity.huodong.MyHuooDongActivity;
import com.telvario.app.activity.login.AddInformation1Activity;
import com.telvario.app.activity.login.LoginActivity;
import com.telvario.app.activity.message.MessageCenterActivity;
import com.telvario.app.activity.setting.SettingActivity;
import com.telvario.app.activity.user.SeniorMemberListActivity;
import com.telvario.app.activity.user.UserInfoActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.activity.zxing.QRCodeGenerateactivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {

    /**
     * The senior member in these tests; QRCodeActivityTest reuses it as the inviter named on the
     * card.
     */
    public static final String ID1 = "3f2a9c1e7b5d4e08a6c4f1b2d3e50001";
    /**
     * Paired with ORDINARY throughout; it is also the member who opens the scanner in
     * QRCodeActivityTest.
     */
    public static final String ID3 = "3f2a9c1e7b5d4e08a6c4f1b2d3e50003";
    /**
     * The third member in headerShowsMembershipAndBadge, whose header shows a status field that
     * cannot be tapped.
     */
    static final String ID4 = "3f2a9c1e7b5d4e08a6c4f1b2d3e50004";

    /** A signed-in member goes from the launcher to MainActivity and opens the Mine tab; its header has loaded. */
    public static MainActivity mine(String phone, String userId) {
        signIn(phone, userId);
        LoginActivity login = start(LoginActivity.class);
        // With a member signed in, LoginActivity starts MainActivity on its own; that intent is
        // replayed to build MainActivity.
        MainActivity main = start(MainActivity.class, started(login, MainActivity.class));
        main.findViewById(R.id.main_tab_mine).performClick();
        // The header fills in after the tab opens, so the wait checks that the time field exists
        // and has text before returning.
        Waits.until(() -> main.findViewById(R.id.memeber_usertime) != null
                && !text(main, R.id.memeber_usertime).isEmpty());
        return main;
    }

    /** The header of a senior, an ordinary and an applying member; the unread badge. */
    @Test
    public void headerShowsMembershipAndBadge() {
        MainActivity main = mine(SENIOR, ID1);
        assertEquals("张伟", text(main, R.id.memeber_username));
        assertEquals("高级会员", text(main, R.id.memeber_usergrade));
        assertEquals("至2028-12-31", text(main, R.id.memeber_usertime));
        ImageView avatar = main.findViewById(R.id.memeber_avatar);
        // Glide loads the avatar later; only a GlideDrawable shows that the loaded image has been
        // set.
        Waits.until(() -> avatar.getDrawable() instanceof GlideDrawable);
        Waits.until(() -> badge(main).isShown());

        MainActivity ordinary = mine(ORDINARY, ID3);
        assertEquals("王磊", text(ordinary, R.id.memeber_username));
        assertEquals("申请高级会员", text(ordinary, R.id.memeber_usertime));
        // For an ordinary member the time field doubles as a button, and shortcutsOpenTheirScreens
        // shows it opens the application screen.
        assertTrue(ordinary.findViewById(R.id.memeber_usertime).isClickable());

        MainActivity applied = mine("13800000004", ID4);
        assertEquals("赵敏", text(applied, R.id.memeber_username));
        assertEquals("申请审核中...", text(applied, R.id.memeber_usertime));
        // For this member the same field shows a status and does not take taps.
        assertFalse(applied.findViewById(R.id.memeber_usertime).isClickable());
    }

    /** Each Mine shortcut opens its screen; the mail shortcut hides the badge. */
    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = mine(ORDINARY, ID3);
        click(main, R.id.memeber_usertime);
        started(main, AddInformation1Activity.class);
        click(main, R.id.memeber_scanit);
        // The scan shortcut tells the scanner who opened it with type "1".
        assertEquals("1", started(main, QRCodeActivity.class).getStringExtra("type"));
        // The badge can appear only after the unread data loads, so it is awaited before the mail
        // tap hides it.
        Waits.until(() -> badge(main).isShown());
        click(main, R.id.memeber_mail);
        started(main, MessageCenterActivity.class);
        assertFalse(badge(main).isShown());
        click(main, R.id.memeber_homepage);
        assertEquals(ID3, started(main, UserInfoActivity.class).getStringExtra("userId"));
        click(main, R.id.memeber_list);
        started(main, SeniorMemberListActivity.class);
        click(main, R.id.memeber_myproject);
        started(main, MyHuooDongActivity.class);
        click(main, R.id.memeber_myset);
        started(main, SettingActivity.class);
    }

    /** A senior member's invite shows their card code, renewed on tap; an ordinary one gets the server's message. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteShowsMyCodeOrTheRefusal() {
        MainActivity main = mine(SENIOR, ID1);
        click(main, R.id.memeber_invite);
        // The invite tap starts nothing until its server answer arrives, so the start is awaited.
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        QRCodeGenerateactivity card = start(QRCodeGenerateactivity.class, started(main, QRCodeGenerateactivity.class));
        ImageView code = card.findViewById(R.id.img_qrcode);
        Waits.until(() -> code.getDrawable() != null);
        // Kept to compare by identity: renewing must install a new drawable, not reuse the old
        // one.
        Object first = code.getDrawable();
        assertEquals(" pyservice://mycard:" + ID1, decode(code));

        click(card, R.id.tv_qrcode_obtain);
        // Advances the main looper clock by 20 ms so that delayed work from the tap runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        // Waits for a different drawable that still decodes to the same card text.
        Waits.until(() -> code.getDrawable() != first && (" pyservice://mycard:" + ID1).equals(decode(code)));
        assertNotSame(first, code.getDrawable());

        MainActivity ordinary = mine(ORDINARY, ID3);
        click(ordinary, R.id.memeber_invite);
        // A member who is not senior gets the refusal as a toast, and no screen opens.
        waitForToast("仅高级会员才可邀请好友");
        assertNull(shadowOf(ordinary).getNextStartedActivity());
    }

    /** My benefits shows the level, validity and card number of the header's member. */
    @Test
    public void benefitsShowLevelValidityAndCard() {
        MainActivity main = mine(SENIOR, ID1);
        click(main, R.id.memeber_interests);
        Intent next = started(main, MemberBenefitsActivity.class);
        MemberBenefitsActivity benefits = start(MemberBenefitsActivity.class, next);
        assertEquals("高级会员", text(benefits, R.id.member_benefits_level));
        // Level and validity must match what the Mine header showed for the same member.
        assertEquals("至2028-12-31", text(benefits, R.id.member_benefits_time));
        assertEquals("PY20190001", text(benefits, R.id.member_benefits_card_no));
    }

    /** A tap, then the main looper runs, as after a real touch (ButterKnife allows the next click then). */
    /** Mine's unread badge (the home page has one with the same id). */
    static android.view.View badge(MainActivity main) {
        // The home page and Mine both have a view with this id, so the search is limited to the
        // MineFragment's own view; if no MineFragment is attached, null comes back.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                return page.getView().findViewById(R.id.tv_huodong_message);
            }
        }
        return null;
    }

    static String text(android.app.Activity screen, int id) {
        // Searches from the activity's content root.
        return text(screen.findViewById(android.R.id.content), id);
    }

    static String decode(ImageView view) {
        // The drawable must be a BitmapDrawable; the cast sits outside the try, so any other type
        // fails the caller rather than returning null.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, with a stride of w, for the luminance source.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure returns null, which lets Waits.until keep polling while the image
            // is not yet a readable code.
            return null;
        }
    }
}
