/*
 * Takes a guest from the login screen into MainActivity, then switches between the home carousel
 * and the Mine tab. It then recreates the activity and checks that only the selected page's
 * fragment exists and shows.
 */
package com.telvario.app.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /** A guest goes from the launcher to MainActivity; the home page and Mine both show. */
    @Test
    public void guestReachesMainAndBothTabsShow() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btn_touristlogin).performClick();
        // started() only captures the Intent, and a fresh controller is built from it so
        // MainActivity gets the same extras the guest button sent.
        Intent next = started(login, MainActivity.class);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        final ViewPager carousel = main.findViewById(R.id.hicvp);
        // The carousel adapter is filled from a server reply, so the test waits for items instead
        // of asserting right after setup.
        Waits.until(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0);
        assertTrue(main.findViewById(R.id.hicvp).isShown());

        main.findViewById(R.id.main_tab_mine).performClick();
        Waits.until(() -> main.findViewById(R.id.memeber_username) != null
                && main.findViewById(R.id.memeber_username).isShown());
        // Once Mine shows, the home header name must be hidden, so at most one tab page is
        // visible.
        assertFalse(main.findViewById(R.id.home_username).isShown());

        main.findViewById(R.id.main_tab_home).performClick();
        Waits.until(() -> main.findViewById(R.id.hicvp).isShown());

        // After a rotation exactly one page shows, the one its tab selects.
        click(main, R.id.main_tab_mine);
        // recreate() destroys and rebuilds the activity as a configuration change does; Mine was
        // selected just before.
        MainActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.findViewById(R.id.main_tab_home).isSelected() && turned.findViewById(R.id.hicvp).isShown());
        // After the rebuild only one fragment exists, so the earlier pages were not restored as
        // duplicates.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        click(turned, R.id.main_tab_mine);
        assertFalse(turned.findViewById(R.id.hicvp).isShown());
        // A second fragment appears only when Mine is tapped again, and the home page then hides.
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
    }
}
