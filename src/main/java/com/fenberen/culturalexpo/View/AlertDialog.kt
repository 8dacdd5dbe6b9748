/*
 * Shows a message with up to two text buttons. Callers set the message, the button texts and the
 * actions on the instance, then call show(). show() copies the current values into the views
 * inflated at construction and wires the click listeners before displaying.
 */
package com.fenberen.culturalexpo.View

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fenberen.culturalexpo.R

class AlertDialog(context: Context) : Dialog(context, R.style.AlertDialog) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var message = ""

    var leftText = ""
    var rightText = ""

    var leftAction: (View) -> Unit = {}
    var rightAction: (View) -> Unit = {}

    var isDismissOnClick = true

    init {
        setContentView(inflater.inflate(R.layout.dialog_alert, null))
        setCanceledOnTouchOutside(true)
    }

    /**
     * Reads the fields on every call, so changes made after one show() apply at the next. An empty
     * button text hides that button, and its action then cannot be reached.
     */
    override fun show() {
        val tvMessage = findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message

        val tvLeft = findViewById<TextView>(R.id.tvLeft)
        if (TextUtils.isEmpty(leftText)) {
            tvLeft.visibility = View.GONE
        } else {
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = leftText
            // isDismissOnClick is read at click time, after the action has run.
            tvLeft.setOnClickListener {
                leftAction(it)
                if (isDismissOnClick) {
                    dismiss()
                }
            }
        }

        val tvRight = findViewById<TextView>(R.id.tvRight)
        if (TextUtils.isEmpty(rightText)) {
            tvRight.visibility = View.GONE
        } else {
            tvRight.visibility = View.VISIBLE
            tvRight.text = rightText
            tvRight.setOnClickListener {
                rightAction(it)
                if (isDismissOnClick) {
                    dismiss()
                }
            }
        }
        super.show()
    }
}
