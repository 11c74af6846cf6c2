/*
 * Callback for plain and long clicks, each receiving the clicked View.
 */
package com.telvario.app.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view);
    void onItemLongClick(View view);
}
