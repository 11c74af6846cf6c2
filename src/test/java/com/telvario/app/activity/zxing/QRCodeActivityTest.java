/*
 * Drives the QR scanner screen under Robolectric, and always reaches it the way a member does.
 * scanner() signs in the ordinary member, opens Mine, taps the scan shortcut and builds
 * QRCodeActivity from the intent that tap started. Decoded text enters either directly through
 * onScanQRCodeSuccess or through pick(), which hands a PNG file back to the scanner as a gallery
 * result. Each test then follows the started intent into the next screen: the membership
 * application for a valid card, or the failure screen for anything else. The torch, the help popup
 * and the failure screen's return to scanning are checked on the same built activity.
 */
package com.telvario.app.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.login.AddInformation1Activity;
import com.telvario.app.activity.login.AddInformation2Activity;
import com.telvario.app.view.zxing.QRCodeEncoder;
import com.telvario.app.view.zxing.ZXingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static com.telvario.app.fragment.MineFragmentTest.ID1;
import static com.telvario.app.fragment.MineFragmentTest.ID3;
import static com.telvario.app.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeActivityTest extends AppTest {

    /**
     * Same text the senior member's invite code decodes to in MineFragmentTest, leading space
     * included, so a scan here matches a code the app itself draws.
     */
    private static final String CARD = " pyservice://mycard:" + ID1;

    /** The scanner as Mine's scan shortcut opens it, for the ordinary member. */
    private static ActivityController<QRCodeActivity> scanner() {
        MainActivity main = mine(ORDINARY, ID3);
        click(main, R.id.memeber_scanit);
        // setup() runs create, start and resume, so the returned controller holds a resumed
        // scanner built from the intent the shortcut started.
        return Robolectric.buildActivity(QRCodeActivity.class, started(main, QRCodeActivity.class)).setup();
    }

    /** The camera reads an inviter's card; the application opens with that inviter and passes them on. */
    @Test
    public void scanInviterCardOpensApplication() {
        QRCodeActivity qr = scanner().get();
        // Calls the decoder callback directly with the card text, skipping the camera.
        qr.onScanQRCodeSuccess(CARD);
        Intent next = started(qr, AddInformation1Activity.class);
        assertEquals(ID1, next.getStringExtra("userId"));
        // The scanner finishes itself once it has handed the inviter on, so going back does not
        // return to it.
        assertTrue(qr.isFinishing());

        AddInformation1Activity apply = start(AddInformation1Activity.class, next);
        assertEquals("已有邀请人", text(apply.findViewById(android.R.id.content), R.id.tv_doubt));
        EditText name = apply.findViewById(R.id.et_name);
        // The name field is filled later from the signed-in ordinary member's profile, hence the
        // wait rather than a direct read.
        Waits.until(() -> "王磊".contentEquals(name.getText()));
        click(apply, R.id.add_info_nextstep);
        // The inviter id travels on into the second application step under a different extra key,
        // userId_other.
        assertEquals(ID1, started(apply, AddInformation2Activity.class).getStringExtra("userId_other"));
    }

    /** The picture chosen from the gallery, as QRCodeActivity gets it back. */
    private static void pick(QRCodeActivity qr, Bitmap picture) throws IOException {
        click(qr, R.id.album_select);
        // The album button must start a picker; its intent is reused as the request whose result
        // is delivered next.
        Intent pick = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("picture.png", picture))));
        // Reading the picked image finishes after the result is delivered, so this waits until the
        // scanner has started its next screen.
        Waits.until(() -> shadowOf(qr).peekNextStartedActivity() != null);
    }

    /** A picture of the card chosen from the gallery is read like a scan; one without a code, or with one too short for an id, fails. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanFromGalleryPicture() throws IOException {
        QRCodeActivity qr = scanner().get();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(qr, blank);
        started(qr, QRCodeFailureActivity.class);
        // A code with the card prefix but only five characters after it must still be refused.
        pick(qr, QRCodeEncoder.syncEncodeQRCode(" pyservice://mycard:12345", 400));
        started(qr, QRCodeFailureActivity.class);
        pick(qr, QRCodeEncoder.syncEncodeQRCode(CARD, 400));
        assertEquals(ID1, started(qr, AddInformation1Activity.class).getStringExtra("userId"));
    }

    /** The torch icon turns the back camera's torch on and off. */
    @Test
    public void torchOnAndOff() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at index 0 so the view has a camera to open and a flash
        // mode to switch.
        ShadowCamera.addCameraInfo(0, back);
        QRCodeActivity qr = scanner().get();
        // The view keeps its camera in a private field, read by reflection to see the flash mode
        // actually set.
        Camera camera = ReflectionHelpers.getField(qr.findViewById(R.id.zxingview), "mCamera");

        click(qr, R.id.flashlight_select);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // The icon's background follows the torch state: flashlight_select while it is on,
        // flashlight_unselect after the second tap.
        assertEquals(R.drawable.flashlight_select,
                shadowOf(qr.findViewById(R.id.flashlight_select).getBackground()).getCreatedFromResId());
        click(qr, R.id.flashlight_select);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flashlight_unselect,
                shadowOf(qr.findViewById(R.id.flashlight_select).getBackground()).getCreatedFromResId());
    }

    /** The help link shows the prompt; its button closes it. */
    @Test
    public void helpPopup() {
        QRCodeActivity qr = scanner().get();
        click(qr, R.id.zxing_what);
        // The popup is not in the activity's view tree, so it is taken from the application shadow
        // as the last one shown.
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        help.getContentView().findViewById(R.id.pop_scan_prompt_confirm).performClick();
        assertFalse(help.isShowing());
    }

    /** A code that is not the club's opens the failure screen; "renew" goes back to scanning. */
    @Test
    public void failureScreenGoesBackToScanning() {
        ActivityController<QRCodeActivity> controller = scanner();
        QRCodeActivity qr = controller.get();
        // Any text without the card prefix counts as a foreign code.
        qr.onScanQRCodeSuccess("https://example.org/menu");
        Intent next = started(qr, QRCodeFailureActivity.class);
        // Pausing and stopping mirrors the scanner going behind the failure screen; once stopped,
        // it hides its scan box.
        controller.pause().stop();
        ZXingView view = qr.findViewById(R.id.zxingview);
        assertFalse(view.getScanBoxView().isShown());

        QRCodeFailureActivity failure = start(QRCodeFailureActivity.class, next);
        assertEquals("扫码失败", text(failure.findViewById(android.R.id.content), R.id.view_header_title_Tx));
        click(failure, R.id.tv_qrcode_renew);
        assertTrue(failure.isFinishing());
        // Restarting and resuming the same controller brings the scanner back; it must not have
        // finished, and its scan box shows again.
        controller.restart().resume();
        assertFalse(qr.isFinishing());
        assertTrue(view.getScanBoxView().isShown());
    }
}
