/*
 * Switches fragments inside one container of a FragmentActivity, with the IPage supplying the
 * fragments and the container id. The constructor fills the list through putFragments and adds the
 * first fragment. switchPage then adds or reattaches the chosen fragment, shows it and hides the
 * others. The list must be non-empty when the constructor runs, since fragment 0 is added at once.
 */
package com.telvario.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class PageManager {
    private FragmentActivity mActivity;
    private ArrayList<Fragment> fragments;
    private FragmentManager manager;
    private IPage iPage;
    public PageManager(FragmentActivity activity, IPage iPage){
        this.mActivity = activity;
        this.iPage = iPage;
        fragments = new ArrayList<>();
        init(iPage.getHolderID());
    }

    public void init(int containerID){
        manager = mActivity.getSupportFragmentManager();
        iPage.putFragments(fragments);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerID, fragments.get(0));
        transaction.commit();
    }

    public  void switchPage(int position){
        manager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The first switch to a page adds it to the container. Later switches attach it and call
        // its onResume directly.
        if(!fragments.get(position).isAdded()){
            transaction.add(iPage.getHolderID(), fragments.get(position));
        }else {
            transaction.attach(fragments.get(position));
            fragments.get(position).onResume();
        }
        // commitAllowingStateLoss lets the switch go through after the activity has saved its
        // state, though that change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        operatePage(position);
    }

    private void operatePage(int position){
        // Each fragment gets its own transaction: the one at position is shown and the rest are
        // hidden. For example, position 1 of 3 shows fragment 1 and hides fragments 0 and 2.
        for(int i=0;i<fragments.size();i++){
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
            if(position == i){
                transaction.show(fragment);
            }else {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private Fragment getCurrFragment(int position){
        return fragments.get(position);
    }
}
