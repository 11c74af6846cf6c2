/*
 * Hosts two fragment pages under a pair of bottom tabs: putFragments supplies them in index order,
 * the base class's PageManager shows one at a time in the getHolderID container, and onClick maps
 * the tapped tab to an index, updates both tabs' selected state and calls switchPage. currentIndex
 * starts at 0, matching getDefaultIndex and the home tab selected in onCreate.
 */
package com.telvario.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telvario.app.R;
import com.telvario.app.base.AbsFragmentActivity;
import com.telvario.app.base.IPage;
import com.telvario.app.fragment.HuodongFragment;
import com.telvario.app.fragment.MineFragment;

import java.util.ArrayList;

/**
 * 首页: the home page (0) and the Mine page (1), switched by the two bottom tabs.
 */
public class MainActivity extends AbsFragmentActivity implements IPage, View.OnClickListener {

    /**
     * The page shown now; a tap on its own tab does nothing.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the base class sets the content view here, so the findViewById calls
        // below can find the tabs.
        super.onCreate(savedInstanceState);
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_mine).setOnClickListener(this);
        findViewById(R.id.main_tab_home).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the Mine tab maps to 0.
        int index = view.getId() == R.id.main_tab_mine ? 1 : 0;
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        findViewById(R.id.main_tab_home).setSelected(index == 0);
        findViewById(R.id.main_tab_mine).setSelected(index == 1);
        switchPage(index);
    }

    @Override
    public void putFragments(ArrayList<Fragment> fragments) {
        // The add order fixes the indexes: 0 is HuodongFragment and 1 is MineFragment.
        fragments.add(new HuodongFragment());
        fragments.add(new MineFragment());
    }

    @Override
    public int getHolderID() {
        return R.id.main_fragment;
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public int getRootViewID() {
        return R.layout.activity_main;
    }

    @Override
    public IPage getIpage() {
        return this;
    }
}
