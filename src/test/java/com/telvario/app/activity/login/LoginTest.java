/*
 * Tests both login screens, LoginActivity and LoginMemberActivity. A saved session skips them to
 * MainActivity, and a short phone is refused while an 11-digit one opens the code screen. On that
 * screen a wrong code shows the server's message, and the right one saves token, user id, phone
 * and push alias. Further tests cover the 60-second resend countdown, the agreement and privacy
 * pages in WebviewActivity, and web links no installed app can open. askCode and typeCode carry
 * the shared steps, with StubServer.codeFor supplying the code sent to a phone.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * User id the server assigns to the ORDINARY phone; logging in with that phone must save it.
     */
    private static final String WANGLEI = "3f2a9c1e7b5d4e08a6c4f1b2d3e50003";

    /** Types the phone, taps 获取验证码 and returns the code screen it opens. */
    private static VerificationCodeActivity askCode(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.login_photo)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        // Wait for the tap to queue a started activity, then check it carries the phone as photo
        // before starting it.
        Waits.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = started(login, VerificationCodeActivity.class);
        assertEquals(phone, next.getStringExtra("photo"));
        return start(VerificationCodeActivity.class, next);
    }

    /**
     * The code is typed into the second child of verify_code_view.
     */
    private static void typeCode(Activity screen, String code) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(code);
    }

    /** A signed-in member opening the app, or the member login screen, goes straight on to MainActivity. */
    @Test
    public void signedInMemberSkipsLogin() {
        signIn(SENIOR, "3f2a9c1e7b5d4e08a6c4f1b2d3e50001");
        // The raw Class array runs the same check on each login screen; each must start
        // MainActivity and finish.
        for (Class<? extends Activity> type : new Class[]{LoginActivity.class, LoginMemberActivity.class}) {
            Activity login = start(type);
            started(login, MainActivity.class);
            assertTrue(login.isFinishing());
        }
    }

    /** A mail, phone or wallet link with no app on the phone to open it leaves the page open. */
    @Test
    public void linkWithNoAppToOpenIt() {
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // phone without the needed app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebviewActivity web = start(WebviewActivity.class, new Intent().putExtra("loadUrl", "about:blank"));
        WebView page = web.findViewById(R.id.activity_customwebview);
        for (String url : new String[]{"mailto:club@example.org", "tel:02163210018", "weixin://wap/pay?prepayid=1"}) {
            // Each scheme, mail, phone and wallet, must be taken over by the client (true) rather
            // than loaded in the page.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
        }
        assertFalse(web.isFinishing());
    }

    /** Both login screens refuse a short phone and send the code for an 11-digit one. */
    @Test
    public void loginCodeOnBothScreens() {
        for (Class<? extends Activity> type : new Class[]{LoginActivity.class, LoginMemberActivity.class}) {
            Activity login = start(type);
            ((EditText) login.findViewById(R.id.login_photo)).setText("1380000000");
            // Ten digits is one short of a phone number, so the tap gives a toast and starts no
            // screen.
            login.findViewById(R.id.btn_login).performClick();
            waitForToast("请输入正确的手机号");
            assertEquals(null, shadowOf(login).peekNextStartedActivity());

            VerificationCodeActivity code = askCode(login, ORDINARY);
            assertEquals(6, StubServer.codeFor(ORDINARY).length());
            assertEquals("验证码已发送至：" + ORDINARY, text(code.getWindow().getDecorView(), R.id.verify_photo));
        }
    }

    /** A wrong code shows the server's message; the right one keeps the session and opens MainActivity. */
    @Test
    public void logInWithCode() {
        LoginActivity login = start(LoginActivity.class);
        VerificationCodeActivity code = askCode(login, ORDINARY);
        // back from the code screen, 获取验证码 takes a tap again
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        String right = StubServer.codeFor(ORDINARY);
        // Sends whichever of 000000 and 111111 differs from the right code, so the first try is
        // always wrong; if the right code is 000000, 111111 goes.
        typeCode(code, right.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(code.isFinishing());

        typeCode(code, right);
        Waits.until(code::isFinishing);
        started(code, MainActivity.class);
        SpUtils sp = SpUtils.getInstance(code);
        assertFalse(sp.getToken().isEmpty());
        assertEquals(WANGLEI, sp.getUserId());
        assertEquals(ORDINARY, sp.getMemberPhone());
        // The push alias is saved under jpush as the user id.
        assertEquals(WANGLEI, code.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    /** The code can be sent again only once the 60 s countdown has ended; the countdown restarts. */
    @Test
    public void resendCodeAfterCountdown() {
        VerificationCodeActivity code = askCode(start(LoginActivity.class), ORDINARY);
        assertFalse(code.findViewById(R.id.verify_time).isClickable());

        // 61 seconds of main-looper time takes the 60-second countdown past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(code.getWindow().getDecorView(), R.id.verify_time));
        assertTrue(code.findViewById(R.id.verify_time).isClickable());
        code.findViewById(R.id.verify_time).performClick();
        // The resend restarts the countdown from 60 and disables the button again.
        Waits.until(() -> text(code.getWindow().getDecorView(), R.id.verify_time).startsWith("60后重新发送"));
        assertFalse(code.findViewById(R.id.verify_time).isClickable());

        typeCode(code, StubServer.codeFor(ORDINARY));
        Waits.until(code::isFinishing);
        started(code, MainActivity.class);
    }

    /** On both login screens the service agreement and the privacy page open in WebviewActivity with their address and title. */
    @Test
    public void agreementAndPrivacyPages() throws Exception {
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // Each row holds the link's view id name, its path on the server, and WebviewActivity's
        // title.
        String[][] pages = {{"login_protocol", "/html/service.html", "服务协议"}, {"login_terms", "/html/privacy.html", "隐私条款"}};
        for (String[] page : pages) for (Class<? extends Activity> type : new Class[]{LoginActivity.class, LoginMemberActivity.class}) {
            Activity login = start(type);
            // Ids are looked up by name because each row holds the name as text.
            login.findViewById(login.getResources().getIdentifier(page[0], "id", login.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = started(login, WebviewActivity.class);
            assertEquals(server + page[1], next.getStringExtra("loadUrl"));

            WebviewActivity web = start(WebviewActivity.class, next);
            assertEquals(page[2], text(web.getWindow().getDecorView(), R.id.view_header_title_Tx));
            assertEquals(server + page[1], shadowOf((WebView) web.findViewById(R.id.activity_customwebview)).getLastLoadedUrl());
            // The server must also serve the page itself as HTML.
            assertTrue(new String(new URL(server + page[1]).openStream().readAllBytes(), "UTF-8").contains("<html"));
        }
    }
}
