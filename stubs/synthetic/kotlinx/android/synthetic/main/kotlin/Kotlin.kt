// Stand-in for the Kotlin Android Extensions' synthetic properties of layout kotlin:
// each property finds its view by id in the activity's content.
package kotlinx.android.synthetic.main.kotlin

import android.app.Activity
import android.widget.TextView
import com.fenberen.culturalexpo.R

/**
 * No view cache, unlike the plugin.
 */
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
