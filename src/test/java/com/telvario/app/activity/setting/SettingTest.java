/*
 * Robolectric tests for the Settings screen and the screens it opens: the push switch, changing
 * the bound phone, checking for and downloading an update, the about page and logging out.
 * settingsIntent signs the member in, opens the Mine tab, taps the settings entry and returns the
 * intent that tap asked for; each test starts SettingActivity from it. Child screens are started
 * by hand from their requested intents, and their results are fed back with receiveResult, because
 * Robolectric does not run that hand-off itself. Verification codes are read from StubServer, and
 * push saves are confirmed through the activity's logs.
 */
package com.telvario.app.activity.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.login.LoginActivity;
import com.telvario.app.activity.login.WebviewActivity;
import com.telvario.app.ui.NumberProgressBar;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.utils.UpdataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {

    /**
     * Member id used both for signing in and as the push alias that logging out must clear.
     */
    private static final String USER = "3f2a9c1e7b5d4e08a6c4f1b2d3e50001";

    /** The switch shows the saved state on open, a tap saves the other one, and it is read back. */
    @Test
    public void pushSwitchIsSavedAndReadBack() {
        // The same intent is reused for the second start, so the read-back can come only from
        // saved state and not from the first instance.
        Intent open = settingsIntent();
        SettingActivity s = start(SettingActivity.class, open);
        // The icon starts on button_open; the wait allows for the state being applied after start
        // returns.
        Waits.until(() -> switchIs(s, R.drawable.button_open));
        // This is the same view that switchIs inspects, so the tap and the check refer to one
        // icon.
        s.findViewById(R.id.img_setting_binding_phone).performClick();
        // The icon flips at once, before any reply from the server.
        assertTrue(switchIs(s, R.drawable.button_close));
        // The second open must not start before the save has been answered, so the wait lasts
        // until the activity logs the SetSettingPushHttp reply with code "0".
        Waits.until(() -> ShadowLog.getLogsForTag("SettingActivity").stream()
                .anyMatch(l -> l.msg.contains("SetSettingPushHttp") && l.msg.contains("\"code\":\"0\"")));

        SettingActivity again = start(SettingActivity.class, open);
        Waits.until(() -> switchIs(again, R.drawable.button_close));
    }

    /** A code for the new number, the number saved with it and shown in Settings; bad number or code is refused. */
    @Test
    public void changeBoundPhone() {
        SettingActivity s = start(SettingActivity.class, settingsIntent());
        // Before any change the bound phone row shows the signed-in number, SENIOR.
        assertEquals(SENIOR, text(s.findViewById(R.id.rl_setting), R.id.tv_setting_binding_phone));
        click(s, R.id.rl_setting_binding_phone);
        // The request intent is kept so that the result can be delivered against it later.
        Intent request = started(s, ModifyPhonoActivity.class);
        ModifyPhonoActivity m = start(ModifyPhonoActivity.class, request);
        assertEquals(SENIOR, ((EditText) m.findViewById(R.id.modify_phono_number)).getText().toString());

        // Ten digits are refused before anything is sent.
        type(m, R.id.modify_phono_newnumber, "1390000009");
        click(m, R.id.get_verification_code);
        waitForToast("新手机号有误,请重新输入");
        // The same number with eleven digits passes the check and a code is sent.
        type(m, R.id.modify_phono_newnumber, "13900000009");
        click(m, R.id.get_verification_code);
        waitForToast("验证码已发送");
        // StubServer remembers the code it issued for each number, so the test can type the real
        // one.
        String code = StubServer.codeFor("13900000009");
        // Dropping the first character always gives a wrong code; for example a code of 123456
        // becomes 23456.
        type(m, R.id.modify_phono_code, code.substring(1));
        click(m, R.id.modify_phono_save);
        waitForToast("验证码有误,请重新输入");
        type(m, R.id.modify_phono_code, code);
        click(m, R.id.modify_phono_save);
        waitForToast("修改成功!");
        assertTrue(m.isFinishing());
        // The new number is persisted through SpUtils, not only shown on screen.
        assertEquals("13900000009", SpUtils.getInstance(m).getMemberPhone());

        // Returning the edit screen's result is what makes Settings refresh its bound phone row.
        shadowOf(s).receiveResult(request, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("13900000009", text(s.findViewById(R.id.rl_setting), R.id.tv_setting_binding_phone));
    }

    /** A newer build offers the update and downloads it with progress; with that build installed there is none. */
    @Test
    public void checkForUpdate() throws Exception {
        SettingActivity s = start(SettingActivity.class, settingsIntent());
        // The first check finds a newer build and shows the prompt popup.
        click(s, R.id.rl_setting_version);
        Waits.until(() -> popup() != null && popup().isShowing());
        // Confirming dismisses the prompt and opens the download dialog that carries the progress
        // bar.
        popup().getContentView().findViewById(R.id.pop_scan_prompt_confirm).performClick();
        assertTrue(!popup().isShowing());

        Dialog download = ShadowDialog.getLatestDialog();
        NumberProgressBar bar = download.findViewById(R.id.progress);
        // NumberProgressBar keeps its value in the private field mProgress, so reflection is used
        // to read it.
        Field progress = NumberProgressBar.class.getDeclaredField("mProgress");
        progress.setAccessible(true);
        // Tasks on the main looper run one at a time, and progress is sampled after each. most
        // keeps the highest value seen, so a bar that hits 100 and closes in the same step still
        // counts. The loop gives up after 15 seconds.
        int most = 0;
        long end = System.currentTimeMillis() + 15000;
        while (download.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).runOneTask();
            most = Math.max(most, progress.getInt(bar));
            // The short sleep gives the download thread time to post its next progress update.
            Thread.sleep(2);
        }
        assertTrue(!download.isShowing());
        assertEquals(100, most);

        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 2 makes the next check find nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        click(s, R.id.rl_setting_version);
        waitForToast("已经是最新版本了!");
    }

    /** A forced update whose download fails closes its dialog, which has no cancel, instead of holding the user there. */
    @Test
    public void failedForcedUpdateLetsTheUserOut() {
        SettingActivity s = start(SettingActivity.class, settingsIntent());
        // The test builds its own UpdataManager, pointed at /files/none.apk on the configured
        // server, and opens its download dialog directly.
        new UpdataManager(s, s.getString(R.string.server_url) + "/files/none.apk").showDownloadDialog(false);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        // The dialog has to close by itself after the download fails, with no user action.
        Waits.until(() -> !download.isShowing());
    }

    /** The about page opens; logging out clears the session and the push alias and shows the login screen. */
    @Test
    public void aboutPageAndLogOut() {
        SettingActivity s = start(SettingActivity.class, settingsIntent());
        // The alias is set first, so a later empty value can only come from logging out.
        JPushInterface.setAlias(s, 0, USER);
        click(s, R.id.rl_setting_on);
        WebviewActivity about = start(WebviewActivity.class, started(s, WebviewActivity.class));
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.view_header_title_Tx));
        WebView web = about.findViewById(R.id.activity_customwebview);
        // Only the end of the URL is compared, so the server base URL can vary.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/html/aboutus.html"));

        click(s, R.id.signup_login);
        Intent login = started(s, LoginActivity.class);
        // The login screen is asked for with FLAG_ACTIVITY_CLEAR_TOP, and Settings finishes as
        // well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(s.isFinishing());
        waitForToast("成功退出登录");
        SpUtils sp = SpUtils.getInstance(s);
        // The three strings joined together equal "" only if each one is empty; a null among them
        // would turn into "null" and fail.
        assertEquals("", sp.getToken() + sp.getUserId() + sp.getMemberPhone());
        // The default is null, so a missing key fails separately from one that holds an empty
        // alias.
        assertEquals("", s.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    /** Signs member 1 in and opens Settings from the Mine tab. */
    private static Intent settingsIntent() {
        signIn(SENIOR, USER);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.main_tab_mine).performClick();
        // The main looper is idled so the Mine fragment is in place before its settings entry is
        // clicked.
        shadowOf(getMainLooper()).idle();
        click(main, R.id.memeber_myset);
        return started(main, SettingActivity.class);
    }

    private static boolean switchIs(Activity a, int drawable) {
        View icon = a.findViewById(R.id.img_setting_binding_phone);
        // The switch state is read from the resource id its background drawable was created from.
        return shadowOf(icon.getBackground()).getCreatedFromResId() == drawable;
    }

    private static PopupWindow popup() {
        // May be null before any popup has been shown, which is why the update test checks for
        // null before isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
