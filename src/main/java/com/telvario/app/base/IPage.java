package com.telvario.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Source of pages for PageManager. putFragments must add at least one fragment, because index 0 is
 * added first.
 */
public interface IPage {



    /**
     * putFragments page
     * @param fragments
     */
    void putFragments(ArrayList<Fragment> fragments);


    /**
     *
     * @return holder id
     */
    int getHolderID();

    /**
     *
     * @return current activity
     */
    FragmentActivity getCurrentActivity();

    /**
     * @return default Index page
     */
    int getDefaultIndex();

    IPage getIpage();
}
