/*
 * Robolectric tests for the picture viewer that an album photo opens. viewerIntent drives the app
 * from the senior member's Mine screen to that member's profile, taps the second of three album
 * photos, and returns the intent that tap asked for. Each test builds its own viewer from that
 * intent. The pager's current item drives the counter texts. shownPicture finds the PhotoView
 * lying at the pager's scroll offset, so clicks and long presses reach the visible page. The save
 * test compares the stored file byte for byte with a fresh download of the same URL taken from the
 * intent's "image" list.
 */
package com.telvario.app.activity.picture;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.user.UserInfoActivity;
import com.telvario.app.view.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.telvario.app.fragment.MineFragmentTest.ID1;
import static com.telvario.app.fragment.MineFragmentTest.mine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentPictureActivityTest extends AppTest {

    /** The viewer as a tap on the second album photo of the senior member's own profile opens it. */
    private static Intent viewerIntent() {
        // mine comes from MineFragmentTest and gives the main screen for this phone and member id;
        // the homepage click below is made on it.
        MainActivity main = mine(SENIOR, ID1);
        click(main, R.id.memeber_homepage);
        UserInfoActivity profile = start(UserInfoActivity.class, started(main, UserInfoActivity.class));
        GridView grid = profile.findViewById(R.id.info_photos_gridView);
        // The grid fills after its data arrives, so getChildAt(1) would be null if the tap came
        // before all three photos were laid out.
        Waits.until(() -> grid.getChildCount() == 3);
        // Index 1 is the second photo, which is why the viewer is expected to open on item 1 and
        // show "2".
        grid.getChildAt(1).findViewById(R.id.mengxs_item_grida_image).performClick();
        // started hands back the requested intent without launching it, so each test can build and
        // destroy its own controller.
        return started(profile, CommentPictureActivity.class);
    }

    private static String text(CommentPictureActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /**
     * ViewPager keeps neighbouring pages as children too, so several PhotoViews can exist at once.
     * The one on screen is the one whose left edge equals the scroll offset: with pages w wide and
     * item 2 current, the scroll is 2w and only that page starts at 2w.
     */
    private static PhotoView shownPicture(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof PhotoView && page.getLeft() == pager.getScrollX()) {
                return (PhotoView) page;
            }
        }
        // Reached when no child lines up with the scroll, for example before the pager has laid
        // out.
        throw new AssertionError("no picture shown");
    }

    /** The viewer opens on the tapped picture, swipes with its counter, and a tap closes it. */
    @Test
    public void swipeCountAndTapToClose() {
        ActivityController<CommentPictureActivity> controller =
                Robolectric.buildActivity(CommentPictureActivity.class, viewerIntent()).setup();
        CommentPictureActivity viewer = controller.get();
        ViewPager pager = viewer.findViewById(R.id.viewPager_show);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", text(viewer, R.id.count_position));
        // The total goes into its own view with a leading slash, so three pictures read "/3".
        assertEquals("/3", text(viewer, R.id.count_num));

        // Passing false jumps without animation, so the page-change callback updates the counter
        // before the next line reads it.
        pager.setCurrentItem(2, false);
        assertEquals("3", text(viewer, R.id.count_position));
        pager.setCurrentItem(0, false);
        assertEquals("1", text(viewer, R.id.count_position));

        shownPicture(pager).performClick();
        assertTrue(viewer.isFinishing());
        // Destroying the controller ends the activity's lifecycle before the next test.
        controller.destroy();
    }

    /** A long press offers to save; "保存图片" stores the picture shown. */
    @Test
    public void longPressSavesThePictureShown() throws IOException {
        Intent intent = viewerIntent();
        ActivityController<CommentPictureActivity> controller =
                Robolectric.buildActivity(CommentPictureActivity.class, intent).setup();
        CommentPictureActivity viewer = controller.get();
        ViewPager pager = viewer.findViewById(R.id.viewPager_show);
        // Item 2 is the third picture, matching get(2) on the intent's URL list further down.
        pager.setCurrentItem(2, false);

        shownPicture(pager).performLongClick();
        // The long press shows a PopupWindow that belongs to no activity field, so it is taken
        // from Robolectric's record of the latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ArrayList<View> save = new ArrayList<>();
        // The save entry is located by its text, so the assertion depends on the popup's wording
        // rather than on a view id.
        popup.getContentView().findViewsWithText(save, "保存图片", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // The directory is checked only after the toast, which marks the save as finished.
        waitForToast("图片已保存");

        File[] saved = viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, so the app's external pictures directory must start empty
        // for this test.
        assertEquals(1, saved.length);
        String shown = intent.getStringArrayListExtra("image").get(2);
        // Matching the bytes of URL 2 shows that the shown picture was stored, not the tapped one
        // or another page.
        assertArrayEquals(download(shown), Files.readAllBytes(saved[0].toPath()));
        controller.destroy();
    }

    /**
     * Reads the whole response into memory; the try-with-resources closes the stream even if a
     * read fails.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read blocks until it has at least one byte or returns -1 at the end, so the loop
            // stops only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
