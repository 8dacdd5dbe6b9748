/*
 * Sets a fixed greeting in tvName and shows a toast each time that view is tapped.
 */
package com.fenberen.culturalexpo.UI.Homepage

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.util.ToastUtils
import kotlinx.android.synthetic.main.kotlin.*

class KotlinTest:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because tvName is looked up in the inflated view tree.
        setContentView(R.layout.kotlin)

        tvName.setText("hello world")

        tvName.setOnClickListener {
            ToastUtils.show("skr skr skr!")
        }
    }
}
