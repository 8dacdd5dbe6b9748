/*
 * Hosts the shopping cart fragment in the R.id.llContent container. initData adds a new
 * FrgShoppingCar in a single fragment transaction, but only when the container is still empty. The
 * screen has no refresh step of its own when it resumes.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;

public class ShoppingCarActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // A recreated screen already has its cart back from the fragment manager.
        if (fm.findFragmentById(R.id.llContent) != null) return;
        FragmentTransaction transaction = fm.beginTransaction();
        FrgShoppingCar fragment = new FrgShoppingCar();
        transaction.add(R.id.llContent, fragment);
        // commit schedules the add rather than running it at once, so the fragment is attached on
        // a later pass of the main thread.
        transaction.commit();
    }
}
