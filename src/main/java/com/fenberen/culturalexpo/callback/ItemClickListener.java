/*
 * Callback receiving the clicked view and its position in a list.
 */
package com.fenberen.culturalexpo.callback;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int position);

}
