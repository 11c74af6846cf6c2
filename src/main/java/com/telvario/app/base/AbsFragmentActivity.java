package com.telvario.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A FragmentActivity whose content is getRootViewID() and whose pages come from getIpage(),
 * shown one at a time by a PageManager.
 */
public abstract class AbsFragmentActivity extends FragmentActivity {

    private PageManager pageManager;

    /**
     * The content view is set before subclasses bind their views, and the PageManager adds page 0.
     * Fragments saved before a recreate are not restored: the PageManager makes its pages anew.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(getRootViewID());
        pageManager = new PageManager(this, getIpage());
    }

    public abstract int getRootViewID();

    public abstract IPage getIpage();

    public void switchPage(int position) {
        pageManager.switchPage(position);
    }
}
