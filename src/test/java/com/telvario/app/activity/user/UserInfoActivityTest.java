/*
 * End-to-end Robolectric tests for member profiles: viewing one's own and another member's
 * profile, editing the data and album tabs, saving, shrinking uploaded photos, and saving again
 * after a server error. profileOf signs in and goes from login to main to the Mine tab to the
 * homepage, waiting for the name at each step. The profile starts EditUserInfoActivity with a
 * serialized dataObject extra. When editing finishes, the test feeds the result back to the
 * profile, which then reloads. input and pickFromGallery work the same way for the text editor and
 * the gallery, answering each started intent by hand. Contacts records what the add-to-contacts
 * action writes, and settle idles the main looper after every test.
 */
package com.telvario.app.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.MainActivity;
import com.telvario.app.activity.login.LoginActivity;
import com.telvario.app.activity.picture.CommentPictureActivity;
import com.telvario.app.adapter.user.UserInfoEditPotoAdapter;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.fragment.user.UserInfoAlbumFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTest {

    /**
     * Id of the member whose profile myProfile opens, signed in with the SENIOR phone.
     */
    static final String ZHANG = "3f2a9c1e7b5d4e08a6c4f1b2d3e50001";

    /** Runs what the last click posted (ButterKnife re-enables clicks that way) before the next test. */
    @After
    public void settle() {
        // Runs whatever the last step left posted on the main looper, so it cannot spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** My profile, opened from the launcher through the Mine tab. */
    static UserInfoActivity myProfile() {
        return profileOf(SENIOR, ZHANG, "张伟");
    }

    /** The profile of the member signed in with this phone, opened the same way. */
    static UserInfoActivity profileOf(String phone, String userId, final String name) {
        signIn(phone, userId);
        // Starts from LoginActivity; with a session already signed in, it asks for MainActivity.
        LoginActivity login = start(LoginActivity.class);
        MainActivity main = start(MainActivity.class, started(login, MainActivity.class));
        main.findViewById(R.id.main_tab_mine).performClick();
        // The name on the Mine tab shows that member data has loaded, which has to happen before
        // the homepage tap.
        Waits.until(() -> name.equals(text(main, R.id.memeber_username)));
        main.findViewById(R.id.memeber_homepage).performClick();
        UserInfoActivity profile = start(UserInfoActivity.class, started(main, UserInfoActivity.class));
        // The same wait on the profile ensures its data is shown before the test reads any field.
        Waits.until(() -> name.equals(text(profile, R.id.user_info_name)));
        return profile;
    }

    static String text(Activity screen, int id) {
        // Searches the decor view, so header views outside the content area are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A click, then what it posted (ButterKnife takes one click per frame). */
    /** A finger tap in the middle of the view, as the window delivers it. */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Computes the view's centre in window coordinates. A view at (100, 200) that is 60 by 40
        // is tapped at (130, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go through the root view, as real touches do, so the touch handling of lists
        // and grids runs instead of only the view's click listener.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, so it counts as a tap and not a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the click the touch posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View popup(int id) {
        // The popup is found through the application shadow's latest PopupWindow, so it has to be
        // the last popup shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static Dialog picker() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the text editor from this row, types, taps 完成 and hands its answer back. */
    static String input(EditUserInfoActivity edit, int row, String typed) {
        click(edit.findViewById(row));
        Intent asked = started(edit, EditUserInfoInputActivity.class);
        EditUserInfoInputActivity input = start(EditUserInfoInputActivity.class, asked);
        EditText box = input.findViewById(R.id.rt_input);
        // The text is typed straight into the box, and the return value is read back from the box,
        // so any length limit on it shows in the result.
        box.setText(typed);
        click(input.findViewById(R.id.view_header_rightTx));
        // The input screen's result is handed to the editor here, and that is what updates the
        // row.
        shadowOf(edit).receiveResult(asked, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        return box.getText().toString();
    }

    /** A picture file, as the gallery hands one back. */
    static Uri image() throws Exception {
        // A small 60 by 40 solid red bitmap, written to a PNG file by png.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return Uri.fromFile(png("picked.png", bitmap));
    }

    /** Picks the image from the gallery through the camera/gallery popup just shown. */
    static void pickFromGallery(EditUserInfoActivity edit) throws Exception {
        pickFromGallery(edit, image());
    }

    static void pickFromGallery(EditUserInfoActivity edit, Uri picked) {
        // Checks that the entry is the gallery choice, because the same view id also serves as an
        // option in the gender popup.
        assertEquals("从相册选取", ((TextView) popup(R.id.pop_edituser_woman)).getText().toString());
        click(popup(R.id.pop_edituser_woman));
        // getNextStartedActivity takes the intent off the queue, so it is answered only once.
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers as the gallery would, with RESULT_OK and the picked file's URI as the data.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
    }

    static UserInfoBean.DataObject dataOf(Intent edit) {
        // Reads the profile data passed in the extra; tests use it to compare the avatar and the
        // album before and after saving.
        return (UserInfoBean.DataObject) edit.getSerializableExtra("dataObject");
    }

    /** My profile shows my data, album and tags; an album photo opens the viewer. */
    @Test
    public void myProfileShowsAlbumAndTagsAndOpensViewer() {
        UserInfoActivity profile = myProfile();
        assertEquals("13800000001", text(profile, R.id.user_info_photo));
        assertEquals("男", text(profile, R.id.user_info_gender));
        assertEquals("华晟投资有限公司", text(profile, R.id.user_info_conpany));
        // On one's own profile the edit icon shows and the add-to-contacts button does not;
        // another member's profile is the reverse.
        assertTrue(profile.findViewById(R.id.view_header_right_Img).isShown());
        assertFalse(profile.findViewById(R.id.user_info_add_address).isShown());
        RecyclerView tags = profile.findViewById(R.id.recycleView_label);
        assertEquals(3, tags.getAdapter().getItemCount());
        GridView album = profile.findViewById(R.id.info_photos_gridView);
        Waits.until(() -> album.getChildCount() == 3);

        album.getChildAt(1).findViewById(R.id.mengxs_item_grida_image).performClick();
        Intent viewer = started(profile, CommentPictureActivity.class);
        // The viewer receives all three album URLs, and the tapped index puts its counter at "2".
        assertEquals(3, viewer.getStringArrayListExtra("image").size());
        CommentPictureActivity pictures = start(CommentPictureActivity.class, viewer);
        assertEquals("2", text(pictures, R.id.count_position));
        assertEquals("/3", text(pictures, R.id.count_num));
    }

    /** A senior member opens 李娜's profile from the member list and adds her to the contacts. */
    @Test
    public void memberProfileAddsTheMemberToContacts() {
        // Registers Contacts under the contacts authority, so the add action's inserts land in the
        // recording provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn(SENIOR, ZHANG);
        SeniorMemberListActivity list = start(SeniorMemberListActivity.class);
        Waits.until(() -> withText(list.getWindow().getDecorView(), "李娜") != null);
        // A real tap through the window is used to open the member's row.
        tap(withText(list.getWindow().getDecorView(), "李娜"));
        Waits.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        UserInfoActivity profile = start(UserInfoActivity.class, started(list, UserInfoActivity.class));
        Waits.until(() -> "李娜".equals(text(profile, R.id.user_info_name)));
        assertEquals("星河文化传媒", text(profile, R.id.user_info_conpany));
        assertFalse(profile.findViewById(R.id.view_header_right_Img).isShown());
        assertTrue(profile.findViewById(R.id.user_info_add_address).isShown());

        profile.findViewById(R.id.user_info_add_address).performClick();
        // data holds the DATA1 values in insert order: name, phone, company.
        assertEquals(Arrays.asList("李娜", "13800000002", "星河文化传媒"), Contacts.data);
    }

    /**
     * Edit every field of the data tab, save, and the profile reloads showing the
     * changes; the album, untouched, stays as it was.
     */
    @Test
    public void editDataTabSaveReloadsProfile() throws Exception {
        UserInfoActivity profile = myProfile();
        click(profile.findViewById(R.id.view_header_right_Img));
        Intent editing = started(profile, EditUserInfoActivity.class);
        // The album as it was before editing, for checking that saving the data tab left it as it
        // was.
        List<UserInfoBean.DataObject.albumsObject> album = dataOf(editing).getAlbums();
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, editing);
        assertEquals("华晟投资有限公司", text(edit, R.id.edit_user_info_conpany));

        // the name stops at five characters
        assertEquals("欧阳明月天", input(edit, R.id.editinfo_username, "欧阳明月天空"));
        input(edit, R.id.rl_user_info_conpany, "新程咨询");
        input(edit, R.id.rl_user_info_position, "首席顾问");
        input(edit, R.id.rl_user_info_university, "清华大学");
        input(edit, R.id.edit_info_introduction, "热爱生活");
        click(edit.findViewById(R.id.rl_user_info_gender));
        // The gender popup reuses the id pop_edituser_woman for the option picked here.
        click(popup(R.id.pop_edituser_woman));
        assertEquals("女", text(edit, R.id.edit_user_info_gender));
        click(edit.findViewById(R.id.rl_user_info_birthday));
        ((NumberPicker) picker().findViewById(R.id.month)).setValue(3);
        ((NumberPicker) picker().findViewById(R.id.day)).setValue(15);
        click(picker().findViewById(R.id.btnSubmit));
        // Month 3 and day 15 show with the month padded to two digits, as "03月15日".
        assertEquals("03月15日", text(edit, R.id.edit_user_info_birthday));
        click(edit.findViewById(R.id.rl_user_info_constellation));
        ((NumberPicker) picker().findViewById(R.id.options1)).setValue(4);
        click(picker().findViewById(R.id.btnSubmit));
        click(edit.findViewById(R.id.rl_user_info_blood));
        ((NumberPicker) picker().findViewById(R.id.options1)).setValue(3);
        click(picker().findViewById(R.id.btnSubmit));
        // Option index 4 gave "狮子座" and index 3 gave "O型".
        assertEquals("狮子座", text(edit, R.id.edit_user_info_constellation));
        assertEquals("O型", text(edit, R.id.edit_user_info_blood));
        // 广东省 / 深圳市, once the area list has come
        Waits.until(() -> {
            // The area list arrives asynchronously. The picker is reopened each try until its
            // first column has entries, and an empty one is dismissed so the next try opens a new
            // dialog.
            click(edit.findViewById(R.id.rl_user_info_location));
            if (((NumberPicker) picker().findViewById(R.id.options1)).getMaxValue() > 0) {
                return true;
            }
            picker().dismiss();
            return false;
        });
        NumberPicker province = picker().findViewById(R.id.options1);
        province.setValue(2);
        // setValue does not call the change listener, so it is called by hand to load the cities
        // for province index 2 before the city is chosen.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        ((NumberPicker) picker().findViewById(R.id.options2)).setValue(1);
        // City index 1 of that province is confirmed and shown as "深圳市".
        click(picker().findViewById(R.id.btnSubmit));
        assertEquals("深圳市", text(edit, R.id.edit_user_info_location));
        click(edit.findViewById(R.id.rl_user_info_industry));
        Intent asked = started(edit, IndustruChoiceActivity.class);
        IndustruChoiceActivity industry = start(IndustruChoiceActivity.class, asked);
        Waits.until(() -> withText(industry.getWindow().getDecorView(), "教育培训") != null);
        tap(withText(industry.getWindow().getDecorView(), "教育培训"));
        shadowOf(edit).receiveResult(asked, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        assertEquals("教育培训", text(edit, R.id.edit_user_info_industry));
        // drop 红酒, add 高尔夫
        click(edit.findViewById(R.id.edit_info_addlabe));
        asked = started(edit, EditUserLabelActivity.class);
        // The current tags are passed as one comma-joined string.
        assertEquals("红酒,旅行,投资", asked.getStringExtra("labelList"));
        EditUserLabelActivity labels = start(EditUserLabelActivity.class, asked);
        RecyclerView chosen = labels.findViewById(R.id.recycleView_label_select);
        Waits.until(() -> chosen.getChildCount() == 3);
        // Tapping a chosen tag removes it.
        click(chosen.getChildAt(0));
        click(withText(labels.findViewById(R.id.label_listview), "高尔夫"));
        click(labels.findViewById(R.id.view_header_rightTx));
        shadowOf(edit).receiveResult(asked, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        RecyclerView tags = edit.findViewById(R.id.recycleView_label);
        // One tag removed and one added leaves three.
        assertEquals(3, tags.getAdapter().getItemCount());
        // Tapping the avatar opens the camera and gallery popup that pickFromGallery answers.
        click(edit.findViewById(R.id.img_info_header));
        pickFromGallery(edit);

        click(edit.findViewById(R.id.view_header_rightTx));
        Waits.until(edit::isFinishing);
        // The editor's result goes back to the profile, which then reloads from the server.
        shadowOf(profile).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Waits.until(() -> "欧阳明月天".equals(text(profile, R.id.user_info_name)));
        assertEquals("女", text(profile, R.id.user_info_gender));
        assertEquals("03月15日", text(profile, R.id.user_info_birthday));
        assertEquals("狮子座", text(profile, R.id.user_info_constellation));
        assertEquals("O型", text(profile, R.id.user_info_blood));
        assertEquals("深圳市", text(profile, R.id.user_info_location));
        assertEquals("教育培训", text(profile, R.id.user_info_industry));
        assertEquals("新程咨询", text(profile, R.id.user_info_conpany));
        assertEquals("首席顾问", text(profile, R.id.user_info_position));
        assertEquals("清华大学", text(profile, R.id.user_info_university));
        assertEquals("热爱生活", text(profile, R.id.tv_info_introduction));
        RecyclerView shown = profile.findViewById(R.id.recycleView_label);
        Waits.until(() -> shown.getChildCount() == 3);
        // A null from withText means that text is not among the shown tags.
        assertTrue(withText(shown, "高尔夫") != null && withText(shown, "红酒") == null);
        // the next edit gets the new avatar, and the album unchanged
        click(profile.findViewById(R.id.view_header_right_Img));
        UserInfoBean.DataObject saved = dataOf(started(profile, EditUserInfoActivity.class));
        // The avatar URL in the next edit's data differs from the one first shown, so the new
        // picture was uploaded and saved.
        assertNotEquals(dataOf(editing).getUser().getUser_photo(), saved.getUser().getUser_photo());
        // The URLs are compared in order, so the album must keep both its photos and their
        // sequence.
        assertEquals(urls(album), urls(saved.getAlbums()));
    }

    /** On the Album tab view a photo, add one, remove one, save; the profile shows the album. */
    @Test
    public void albumTabAddsRemovesAndViewsPhotos() throws Exception {
        UserInfoActivity profile = myProfile();
        click(profile.findViewById(R.id.view_header_right_Img));
        Intent editing = started(profile, EditUserInfoActivity.class);
        List<String> before = urls(dataOf(editing).getAlbums());
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, editing);
        click(edit.findViewById(R.id.editinfo_album_Rb));
        GridView grid = edit.findViewById(R.id.info_photos_gridView);
        // Four tiles: three photos plus the add tile at the end.
        Waits.until(() -> grid.isShown() && grid.getChildCount() == 4);
        assertFalse(edit.findViewById(R.id.rl_user_info_gender).isShown());

        click(grid.getChildAt(2).findViewById(R.id.mengxs_item_grida_image));
        Intent viewer = started(edit, CommentPictureActivity.class);
        // The third tile opens the viewer at index 2 with the full URL list.
        assertEquals(2, viewer.getIntExtra("index", -1));
        assertEquals(before, viewer.getStringArrayListExtra("image"));
        // the add tile offers camera and gallery
        tap(grid.getChildAt(3));
        // Adding a photo grows the grid to five tiles, with the add tile still last.
        pickFromGallery(edit);
        Waits.until(() -> grid.getChildCount() == 5);
        // Deletes the first photo, leaving four tiles.
        click(grid.getChildAt(0).findViewById(R.id.mengxs_refund_potose_delete));
        Waits.until(() -> grid.getChildCount() == 4);
        click(edit.findViewById(R.id.editinfo_data_Rb));
        assertTrue(edit.findViewById(R.id.rl_user_info_gender).isShown());
        assertFalse(grid.isShown());

        click(edit.findViewById(R.id.view_header_rightTx));
        Waits.until(edit::isFinishing);
        GridView album = profile.findViewById(R.id.info_photos_gridView);
        // The current adapter is kept so the wait below can tell the reload by a new adapter.
        ListAdapter shown = album.getAdapter();
        shadowOf(profile).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Waits.until(() -> album.getAdapter() != shown && album.getChildCount() == 3);
        click(profile.findViewById(R.id.view_header_right_Img));
        List<String> after = urls(dataOf(started(profile, EditUserInfoActivity.class)).getAlbums());
        // With the first photo removed and one added, the old photos 1 and 2 now sit at 0 and 1,
        // and position 2 holds a URL not seen before.
        assertEquals(before.subList(1, 3), after.subList(0, 2));
        assertFalse(before.contains(after.get(2)));
    }

    /**
     * A member with no introduction or photos writes one, adds a first photo and drops
     * every tag; the reloaded profile shows the introduction and the photo, and no tags.
     */
    @Test
    public void firstIntroductionAndPhotoShowAndDroppedTagsGo() throws Exception {
        // A member whose profile starts with no introduction and no photos.
        UserInfoActivity profile = profileOf("13800000005", "3f073384b71f48bb5210c1ce61ccc470", "刘洋");
        assertFalse(profile.findViewById(R.id.tv_info_introduction).isShown());
        assertFalse(profile.findViewById(R.id.info_photos_gridView).isShown());
        click(profile.findViewById(R.id.view_header_right_Img));
        Intent editing = started(profile, EditUserInfoActivity.class);
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, editing);
        input(edit, R.id.edit_info_introduction, "热爱生活");
        click(edit.findViewById(R.id.edit_info_addlabe));
        Intent asked = started(edit, EditUserLabelActivity.class);
        EditUserLabelActivity labels = start(EditUserLabelActivity.class, asked);
        RecyclerView chosen = labels.findViewById(R.id.recycleView_label_select);
        // There are two chosen tags. The list has to shrink to one before the next tap, so that
        // the second click reaches the remaining row.
        Waits.until(() -> chosen.getChildCount() == 2);
        click(chosen.getChildAt(0));
        Waits.until(() -> chosen.getChildCount() == 1);
        click(chosen.getChildAt(0));
        click(labels.findViewById(R.id.view_header_rightTx));
        shadowOf(edit).receiveResult(asked, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        click(edit.findViewById(R.id.editinfo_album_Rb));
        GridView grid = edit.findViewById(R.id.info_photos_gridView);
        // With no photos the grid holds only the add tile.
        Waits.until(() -> grid.isShown() && grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        pickFromGallery(edit);
        Waits.until(() -> grid.getChildCount() == 2);

        click(edit.findViewById(R.id.view_header_rightTx));
        Waits.until(edit::isFinishing);
        shadowOf(profile).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Waits.until(() -> "热爱生活".equals(text(profile, R.id.tv_info_introduction)));
        assertTrue(profile.findViewById(R.id.tv_info_introduction).isShown());
        GridView album = profile.findViewById(R.id.info_photos_gridView);
        Waits.until(() -> album.getChildCount() == 1);
        assertTrue(album.isShown());
        RecyclerView tags = profile.findViewById(R.id.recycleView_label);
        // The tag list ends up empty after both tags were dropped.
        Waits.until(() -> tags.getChildCount() == 0);
    }

    /** A photo picked on the Album tab goes up compressed, at most 800 pixels on its longest side. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPhotoGoesUpCompressed() throws Exception {
        UserInfoActivity profile = myProfile();
        click(profile.findViewById(R.id.view_header_right_Img));
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, started(profile, EditUserInfoActivity.class));
        click(edit.findViewById(R.id.editinfo_album_Rb));
        GridView grid = edit.findViewById(R.id.info_photos_gridView);
        Waits.until(() -> grid.isShown() && grid.getChildCount() == 4);
        tap(grid.getChildAt(3));
        // 1600 by 1200 has 1600 as its longest side; scaling that to 800 gives a width of 800 and
        // a height of 600.
        pickFromGallery(edit, Uri.fromFile(png("big.png", Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888))));
        Waits.until(() -> grid.getChildCount() == 5);
        // photoUrls is the fragment's static URL list; index 3 is the photo just added after the
        // three already there, and widthOf reads its width.
        assertEquals(800, widthOf(UserInfoAlbumFragment.photoUrls.get(3)));
    }

    /** The album editor's adapter hands back the picture behind a photo's URL. */
    @Test
    public void albumAdapterReturnsThePictureOfAUrl() {
        UserInfoActivity profile = myProfile();
        click(profile.findViewById(R.id.view_header_right_Img));
        String url = dataOf(started(profile, EditUserInfoActivity.class)).getAlbums().get(0).getUrl();
        // returnBitMap must turn a real album URL into a non-null picture.
        assertNotNull(new UserInfoEditPotoAdapter(profile).returnBitMap(url));
    }

    /** The server refuses the first save; tapping Save again sends the same album, not its keys twice. */
    @Test
    public void saveAgainAfterAnErrorSendsTheSameAlbum() throws Exception {
        UserInfoActivity profile = myProfile();
        click(profile.findViewById(R.id.view_header_right_Img));
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, started(profile, EditUserInfoActivity.class));
        // Request bodies are collected in a synchronized list, because the server's own thread
        // appends to it while the test reads it.
        List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        // Every reply this server sends carries code 500 with its message; bodies gets each
        // request body that the assertions below read.
        HttpServer refusing = answering(200, "{\"code\":\"500\",\"msg\":\"保存失败\"}", bodies);
        try {
            click(edit.findViewById(R.id.view_header_rightTx));
            waitForToast("保存失败");
            click(edit.findViewById(R.id.view_header_rightTx));
            // Both saves must reach the server before the bodies are compared.
            Waits.until(() -> bodies.size() == 2);
            assertFalse(edit.isFinishing());
            assertTrue(bodies.get(0), bodies.get(0).contains("albums="));
            // Identical bodies show that the retry sends the album exactly as the first save did.
            assertEquals(bodies.get(0), bodies.get(1));
        } finally {
            // stop(0) shuts the server down at once, and the finally block runs this even when an
            // assertion fails.
            refusing.stop(0);
        }
    }

    static List<String> urls(List<UserInfoBean.DataObject.albumsObject> album) {
        List<String> urls = new ArrayList<>();
        for (UserInfoBean.DataObject.albumsObject photo : album) {
            urls.add(photo.getUrl());
        }
        return urls;
    }

    /** Stands in for the phone's contacts: keeps the data1 column of every row written. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read it after the framework creates the provider; onCreate clears
         * it, so each registration starts empty.
         */
        static final List<String> data = new ArrayList<>();

        @Override
        public boolean onCreate() {
            data.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only values that carry DATA1 are recorded; inserts without it are ignored.
            if (values.containsKey(ContactsContract.Data.DATA1)) {
                data.add(values.getAsString(ContactsContract.Data.DATA1));
            }
            // The returned row id is data.size() + 1; the tests use only data, not this id.
            return ContentUris.withAppendedId(uri, data.size() + 1);
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Queries and the other operations are no-ops, because the tests only look at inserts.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
