/*
 * Shows short, centered toasts with the toast_custom_view layout. One static Toast is reused, so a
 * new message replaces the text of the current toast instead of queueing another.
 */
package com.fenberen.culturalexpo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.R;

public class ToastUtils {

    /**
     * 上一次展示过的toast
     */
    private static Toast toast = null;

    /**
     * 展示toast
     *
     * @param message 要展示的信息
     */
    public static void show(String message) {

        if (null == toast) {
            toast = makeToast(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // A reused toast must carry the custom view with a tvMessage TextView, otherwise a
            // RuntimeException is thrown.
            if(toast.getView() == null) {
                throw new RuntimeException("This Toast was not created with Toast.makeText()");
            }

            TextView tv = toast.getView().findViewById(R.id.tvMessage);
            if(tv == null) {
                throw new RuntimeException("This Toast was not created with Toast.makeText()");
            } else {
                tv.setText(message);
            }
        }

        // Calling show on the same Toast while it is visible keeps it on screen with the new text
        // rather than adding another.
        toast.show();
    }


    private static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context.getApplicationContext());

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A toast has no parent view, so the layout is inflated with a null parent.
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.toast_custom_view, null);
        TextView tv = v.findViewById(R.id.tvMessage);
        tv.setText(text);

        result.setView(v);
        result.setDuration(duration);

        return result;

    }
}
