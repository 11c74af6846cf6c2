package com.telvario.app.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telvario.app.AppTest;
import com.telvario.app.R;
import com.telvario.app.Waits;
import com.telvario.app.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /** J3: a guest goes from the launcher to MainActivity; the home page and Mine both show. */
    @Test
    public void guestReachesMainAndBothTabsShow() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btn_touristlogin).performClick();
        Intent next = started(login, MainActivity.class);

        MainActivity main = start(MainActivity.class, next);
        final ViewPager carousel = main.findViewById(R.id.hicvp);
        Waits.until(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() > 0);
        assertTrue(main.findViewById(R.id.hicvp).isShown());

        main.findViewById(R.id.main_tab_mine).performClick();
        Waits.until(() -> main.findViewById(R.id.memeber_username) != null
                && main.findViewById(R.id.memeber_username).isShown());
        assertFalse(main.findViewById(R.id.home_username).isShown());

        main.findViewById(R.id.main_tab_home).performClick();
        Waits.until(() -> main.findViewById(R.id.hicvp).isShown());
    }
}
