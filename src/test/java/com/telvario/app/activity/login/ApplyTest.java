/*
 * Tests the senior-member application across its three step screens. Step 1 takes inviter, name,
 * gender, birthday, constellation and blood; step 2 takes industry from IndustruChoiceActivity,
 * company and position; step 3 takes an avatar and submits. Each screen is started separately, so
 * the test carries every intent forward with start() and hands each result back with
 * receiveResult, in reverse order once step 3 finishes. Helpers read shown text, wait out loading
 * dialogs and picker scrolls, log a new member in by code, and fetch the member's record from the
 * server to check what was saved.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.user.IndustruChoiceActivity;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.utils.SpUtils;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;
import com.telvario.app.view.zxing.QRCodeEncoder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The senior-member application: inviter, step 1, industry, step 2, avatar, submit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyTest extends AppTest {

    /**
     * User id of the inviter. The card's QR code carries it, and the server later returns it as
     * the applicant's responsible user.
     */
    private static final String ZHANGWEI = "3f2a9c1e7b5d4e08a6c4f1b2d3e50001";

    /**
     * Text of the view with this id, searched from the activity's whole window.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next click only after that). */
    private static void tapExpecting(Activity a, int id, String toast) {
        click(a, id);
        waitForToast(toast);
    }

    /** The picker item that fills the list once its scroll has settled. */
    private static String onPage(Activity a, int id) {
        // Two seconds of main-looper time let the picker's snapping scroll come to rest; the item
        // then under the list's centre point is the chosen one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = a.findViewById(id);
        return ((TextView) list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f)).getText().toString();
    }

    /** Waits until the screen's loading dialog (closed 500 ms after the reply) is gone. */
    private static void waitLoaded() {
        Waits.until(() -> {
            // Each poll idles 100 ms so the dialog's delayed close can run, then checks the most
            // recent dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** The member's own record as the server now keeps it (user/home/mine). */
    private static JsonObject mine() throws IOException {
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // POSTs to user/home/mine with the saved token in x-auth-token, reads the reply as UTF-8
        // JSON and returns only its data object.
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/user/home/mine").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("x-auth-token", SpUtils.getInstance(RuntimeEnvironment.getApplication()).getToken());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    /** A member new to the app (no name, birthday or photo yet) logs in through the code screen. */
    private static void logInNewMember(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_photo, phone);
        click(login, R.id.btn_login);
        Waits.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The code screen is started from the login's intent. The code comes from
        // StubServer.codeFor for this phone and goes into the second child of verify_code_view.
        VerificationCodeActivity code = start(VerificationCodeActivity.class, started(login, VerificationCodeActivity.class));
        ((EditText) ((ViewGroup) code.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(StubServer.codeFor(phone));
        // The code screen finishing marks the login as done.
        Waits.until(code::isFinishing);
    }

    /** The stored constellation and blood show and are sent on; scanning the inviter's card (QRCodeActivity type "2") hands back the id; the inviter's name shows. */
    @Test
    public void identifyInviterByScanningCard() throws IOException {
        signIn(ORDINARY, "3f2a9c1e7b5d4e08a6c4f1b2d3e50003");
        AddInformation1Activity step1 = start(AddInformation1Activity.class);
        // The stored profile fills the pickers only after loading, so wait for the dialog to close
        // first.
        waitLoaded();
        assertEquals("水瓶座|AB型", onPage(step1, R.id.recycle_info_constellation) + "|" + onPage(step1, R.id.recycle_info_blood));
        click(step1, R.id.img_sys);
        Intent toScan = started(step1, QRCodeActivity.class);
        assertEquals("2", toScan.getStringExtra("type"));

        QRCodeActivity scan = start(QRCodeActivity.class, toScan);
        click(scan, R.id.album_select);
        Intent pick = shadowOf(scan).getNextStartedActivity();
        // A 400-pixel QR image of the card text ending in the inviter's id, saved as a PNG and
        // returned as if picked from the gallery.
        File card = png("card.png", QRCodeEncoder.syncEncodeQRCode(" pyservice://mycard:" + ZHANGWEI, 400));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        Waits.until(scan::isFinishing);
        assertEquals(ZHANGWEI, shadowOf(scan).getResultIntent().getStringExtra("userId"));

        // Results are not passed between started activities here, so the scanner's code and intent
        // are delivered to step 1 by hand.
        shadowOf(step1).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Waits.until(() -> "张伟".equals(shown(step1, R.id.tv_doubt)));
        click(step1, R.id.add_info_nextstep);
        Intent toStep2 = started(step1, AddInformation2Activity.class);
        // The stored values travel as dictionary codes, not as their labels.
        assertEquals("constellation_11|blood_ab", toStep2.getStringExtra("dic_code_constellation") + "|" + toStep2.getStringExtra("dic_code_blood"));
    }

    /** The popup saying why an inviter is needed opens and its button closes it. */
    @Test
    public void whyAnInviterPopup() {
        signIn(ORDINARY, "3f2a9c1e7b5d4e08a6c4f1b2d3e50003");
        AddInformation1Activity step1 = start(AddInformation1Activity.class);
        click(step1, R.id.tv_doubt);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.pop_scan_prompt_confirm).performClick();
        // Idling runs the dismissal the button posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
    }

    /** A new member applies from Mine through the three steps; Mine then shows the review. */
    @Test
    public void applyForSeniorMembership() throws IOException {
        logInNewMember("13900000007");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_mine);
        // The Mine tab's link reads 申请高级会员 for a member who has not applied.
        Waits.until(() -> main.findViewById(R.id.memeber_usertime) != null && "申请高级会员".equals(shown(main, R.id.memeber_usertime)));
        click(main, R.id.memeber_usertime);
        Intent toStep1 = started(main, AddInformation1Activity.class);

        // Step 1: inviter, name, gender, birthday, constellation, blood
        AddInformation1Activity step1 = start(AddInformation1Activity.class, toStep1);
        waitLoaded();
        assertEquals("", shown(step1, R.id.et_name));
        // Each tap of the next button stops at the first missing field, in the order inviter,
        // name, birthday. The test fills one field between taps to see each toast.
        tapExpecting(step1, R.id.add_info_nextstep, "请识别邀请人");
        click(step1, R.id.img_sys);
        Intent toScan = started(step1, QRCodeActivity.class);
        // The scan itself is skipped: step 1 receives the id as the scanner would return it.
        shadowOf(step1).receiveResult(toScan, Activity.RESULT_OK, new Intent().putExtra("userId", ZHANGWEI));
        Waits.until(() -> "张伟".equals(shown(step1, R.id.tv_doubt)));
        tapExpecting(step1, R.id.add_info_nextstep, "请输入您的姓名");
        type(step1, R.id.et_name, "陈晨");
        tapExpecting(step1, R.id.add_info_nextstep, "请选择您的生日");
        click(step1, R.id.rb_gender_man);
        click(step1, R.id.ll_birthday);
        // Month 3 and day 7 show zero-padded as 03 and 07, and are sent as 03月07日.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.month)).setValue(3);
        ((NumberPicker) picker.findViewById(R.id.day)).setValue(7);
        picker.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03", shown(step1, R.id.birthday_month));
        assertEquals("07", shown(step1, R.id.birthday_day));
        // Two steps along the constellation picker and one along blood reach 金牛座 and A型.
        click(step1, R.id.constellation_next);
        click(step1, R.id.constellation_next);
        click(step1, R.id.blood_next);
        assertEquals("金牛座|A型", onPage(step1, R.id.recycle_info_constellation) + "|" + onPage(step1, R.id.recycle_info_blood));
        click(step1, R.id.add_info_nextstep);
        Intent toStep2 = started(step1, AddInformation2Activity.class);
        // Gender arrives as code 1 after choosing rb_gender_man, and the inviter's id goes as
        // userId_other.
        assertEquals("陈晨|1|03月07日|constellation_02|blood_a|" + ZHANGWEI, toStep2.getStringExtra("name") + "|"
                + toStep2.getStringExtra("dic_code_gender") + "|" + toStep2.getStringExtra("dic_code_birthday") + "|"
                + toStep2.getStringExtra("dic_code_constellation") + "|" + toStep2.getStringExtra("dic_code_blood") + "|"
                + toStep2.getStringExtra("userId_other"));

        // Industry, then step 2: company and position
        AddInformation2Activity step2 = start(AddInformation2Activity.class, toStep2);
        tapExpecting(step2, R.id.add_info_nextstep, "请选择您的行业");
        click(step2, R.id.rl_add_info_instury);
        Intent toIndustry = started(step2, IndustruChoiceActivity.class);
        IndustruChoiceActivity industry = start(IndustruChoiceActivity.class, toIndustry);
        ListView list = ((PullToRefreshListView) industry.findViewById(R.id.listview)).getRefreshableView();
        // Wait until more than two industries are listed before picking one.
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Position 1 gives 互联网, which is sent on as trade_02.
        list.performItemClick(null, 1, 1);
        assertTrue(industry.isFinishing());
        shadowOf(step2).receiveResult(toIndustry, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("互联网", shown(step2, R.id.edit_user_info_industry));
        tapExpecting(step2, R.id.add_info_nextstep, "请填写您的公司名称");
        type(step2, R.id.et_add_info_company, "远帆咨询");
        tapExpecting(step2, R.id.add_info_nextstep, "请填写您的职位");
        type(step2, R.id.et_add_info_position, "合伙人");
        click(step2, R.id.add_info_nextstep);
        Intent toStep3 = started(step2, AddInformation3Activity.class);
        assertEquals("trade_02", toStep3.getStringExtra("dic_code_industru"));

        // Avatar from the gallery, then submit
        AddInformation3Activity step3 = start(AddInformation3Activity.class, toStep3);
        tapExpecting(step3, R.id.add_info_nextstep, "请上传头像!");
        click(step3, R.id.add_info_header);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // pop_edituser_woman is the popup button that starts the ACTION_GET_CONTENT pick checked
        // below.
        pop.getContentView().findViewById(R.id.pop_edituser_woman).performClick();
        Intent gallery = shadowOf(step3).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A 1200 by 900 photo, larger than the 800-pixel limit on a side.
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 30, 60));
        shadowOf(step3).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("me.png", photo))));
        tapExpecting(step3, R.id.add_info_nextstep, "信息填报成功!");
        assertTrue(step3.isFinishing());

        // Each step finishes on its successor's result, so results are handed back from step 3 to
        // step 2, from step 2 to step 1, then from step 1 to Mine.
        shadowOf(step2).receiveResult(toStep3, shadowOf(step3).getResultCode(), null);
        assertTrue(step2.isFinishing());
        shadowOf(step1).receiveResult(toStep2, shadowOf(step2).getResultCode(), null);
        assertTrue(step1.isFinishing());
        shadowOf(main).receiveResult(toStep1, shadowOf(step1).getResultCode(), null);
        Waits.until(() -> "申请审核中...".equals(shown(main, R.id.memeber_usertime)));
        assertEquals("陈晨", shown(main, R.id.memeber_username));

        JsonObject me = mine();
        assertEquals(ZHANGWEI, me.getAsJsonObject("user").get("responsible").getAsString());
        // The photo address is non-empty. The 1200 by 900 image, scaled by 800/1200, is stored 800
        // by 600, so its width is 800.
        assertFalse(me.getAsJsonObject("user").get("user_photo").getAsString().isEmpty());
        // The avatar went up compressed, at most 800 pixels a side
        assertEquals(800, widthOf(me.getAsJsonObject("user").get("user_photo").getAsString()));
        assertEquals("互联网", me.getAsJsonObject("user").getAsJsonObject("info").get("corp_trade_dic_desc").getAsString());
    }
}
