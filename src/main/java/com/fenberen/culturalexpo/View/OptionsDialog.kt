/*
 * Shows a centred, vertical list of tappable text options. The constructor sets up the window and
 * a column flexbox that becomes the whole content. Each addText() call inflates one row, appends
 * it below the earlier ones and binds its callback. Tapping a row runs that row's block, then
 * closes the dialog if isDismissOnClick holds at that moment.
 */
package com.fenberen.culturalexpo.View

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.fenberen.culturalexpo.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import org.jetbrains.anko.dip

class OptionsDialog(context: Context?) : Dialog(context, R.style.AlertDialog) {
    private val inflater: LayoutInflater
    private val container: FlexboxLayout

    var isDismissOnClick = true

    init {
        if (context == null) throw IllegalStateException("OptionsDialog : context can not be null !")
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        with(window) {
            setGravity(Gravity.CENTER)
            // The 30 dp side padding on the decor view, with a MATCH_PARENT width, leaves the
            // dialog as wide as the window minus 60 dp.
            decorView.setPadding(context.dip(30), 0, context.dip(30), 0)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT


        }
        container = FlexboxLayout(context).apply {
            flexDirection = FlexDirection.COLUMN
            // Dividers go only between rows, not above the first or below the last.
            setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexWrap = FlexWrap.NOWRAP
            setDividerDrawable(context.resources.getDrawable(R.drawable.divider_grey))
            setBackgroundResource(R.drawable.bg_corner_white)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(this.container)
    }

    /**
     * Rows appear in call order, and the same text can be added more than once.
     */
    fun addText(text: String, block: () -> Unit) {
        val optionView = inflater.inflate(R.layout.dialog_text, null).apply {
            val tvText = this.findViewById<TextView>(R.id.tvText)
            tvText.text = text
            tvText.setOnClickListener {
                block()
                if (isDismissOnClick) {
                    dismiss()
                }
            }
        }
        container.addView(optionView)
    }
}
