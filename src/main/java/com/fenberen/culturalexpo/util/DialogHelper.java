/*
 * Builds and shows a confirmation dialog from the dialog_alert layout with the AlertDialog style,
 * and returns it so the caller can dismiss it. Either of its two buttons is hidden when its text
 * is empty.
 */
package com.fenberen.culturalexpo.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;

public class DialogHelper {

	/** 显示AlertDialog
	 *
	 * @param context	当前界面对象
	 * @param message	提示文本信息
	 * @param left_text	左边按钮的文本信息
	 * @param right_text	右边按钮的文本信息
	 * @param leftOnClickListener	左边按钮的点击事件
	 * @param rightOnClickListener	右边按钮的点击事件
	 */
	public static Dialog showAlertDialog(Context context, String message, String left_text, String right_text, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
		Dialog dialog = new Dialog(context, R.style.AlertDialog);
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// When no inflater is available, the dialog comes back empty and never shown.
			if (inflater == null) {
				return dialog;
			}

			View layout = inflater.inflate(R.layout.dialog_alert, null);
			TextView tv_message = layout.findViewById(R.id.tvMessage);
			tv_message.setText(message);

			TextView tvLeft = layout.findViewById(R.id.tvLeft);
			TextView tvRight = layout.findViewById(R.id.tvRight);

			// Null or empty text hides the button with GONE, so passing an empty label gives a
			// one-button dialog.
			if (TextUtils.isEmpty(right_text)) {
				tvRight.setVisibility(View.GONE);
			}
			else {
				tvRight.setText(right_text);
				tvRight.setOnClickListener(rightOnClickListener);
			}

			if (TextUtils.isEmpty(left_text)) {
				tvLeft.setVisibility(View.GONE);
			}
			else {
				tvLeft.setText(left_text);
				// The listeners are attached as given, and nothing here closes the dialog on
				// click, so a listener that should close it must call dismiss on the returned
				// Dialog.
				tvLeft.setOnClickListener(leftOnClickListener);
			}

			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}

}
