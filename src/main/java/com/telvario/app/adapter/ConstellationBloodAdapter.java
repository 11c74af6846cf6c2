package com.telvario.app.adapter;

import android.content.Context;

import com.telvario.app.ben.user.BloodBean;

/**
 * Blood type picker pages, shown as ConstellationAdapter shows the constellations.
 */
public class ConstellationBloodAdapter extends ConstellationAdapter<BloodBean.BloodList> {

    public ConstellationBloodAdapter(Context context) {
        super(context);
    }
}
