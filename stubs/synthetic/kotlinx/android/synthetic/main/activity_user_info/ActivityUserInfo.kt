// Stand-in for the Kotlin Android Extensions' synthetic properties of layout activity_user_info:
// each property finds its view by id in the activity's content.
package kotlinx.android.synthetic.main.activity_user_info

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenberen.culturalexpo.R

/**
 * Each read calls findViewById; the plugin caches views.
 */
val Activity.sdvImg: SimpleDraweeView get() = findViewById(R.id.sdvImg)
val Activity.tvNumber: TextView get() = findViewById(R.id.tvNumber)
val Activity.etInput: EditText get() = findViewById(R.id.etInput)
