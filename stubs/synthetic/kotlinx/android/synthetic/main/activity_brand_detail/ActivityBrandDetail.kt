// Stand-in for the Kotlin Android Extensions' synthetic properties of layout activity_brand_detail:
// each property finds its view by id in the activity's content.
package kotlinx.android.synthetic.main.activity_brand_detail

import android.app.Activity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fenberen.culturalexpo.R
import com.google.android.flexbox.FlexboxLayout

/**
 * Every read calls findViewById again, while the Kotlin Android Extensions plugin caches the views
 * it finds.
 */
val Activity.ivImg: SimpleDraweeView get() = findViewById(R.id.ivImg)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvHideTitle: TextView get() = findViewById(R.id.tvHideTitle)
val Activity.tvDescription: TextView get() = findViewById(R.id.tvDescription)
val Activity.ivExpand: ImageView get() = findViewById(R.id.ivExpand)
val Activity.tvAllProduct: TextView get() = findViewById(R.id.tvAllProduct)
val Activity.rvProduct: RecyclerView get() = findViewById(R.id.rvProduct)
val Activity.fblProduct: FlexboxLayout get() = findViewById(R.id.fblProduct)
val Activity.nsvRoot: NestedScrollView get() = findViewById(R.id.nsvRoot)
