/*
 * Row holder for an order that adds one mutable countdown slot, which the order list adapter sets
 * and cancels on each bind.
 */
package com.fenberen.culturalexpo.Adapter;

import android.os.CountDownTimer;
import android.view.View;

import com.fenberen.culturalexpo.Base.BaseViewHolder;

public class OrderViewHolder extends BaseViewHolder {

    //订单倒计时
    public CountDownTimer timer;

    public OrderViewHolder(View itemView) {
        super(itemView);
    }

}
