/*
 * Row holder whose findView returns the view as whatever type the caller expects, as in
 * holder.<TextView>findView(id).
 */
package com.fenberen.culturalexpo.Base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
