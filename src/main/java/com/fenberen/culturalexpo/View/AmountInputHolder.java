/*
 * Shows a centered dialog for entering an item count, keeps each non-empty entry within 1 to
 * maxAmount, and passes the last accepted value to an AmountListener when the right button is
 * pressed. Callers configure an AmountInputDialog with its chained setters, call build() to wrap
 * it in an AmountInputHolder, and then call showDialog(). That call shows the dialog and raises
 * the soft keyboard after a short delay. The views exist only after onCreate runs during the first
 * show, so the watcher, the field and the buttons are bound there.
 */
package com.fenberen.culturalexpo.View;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.ToastUtils;

public class AmountInputHolder {

    private AmountInputDialog amountInputDialog;

    /**
     * The constructor is private, so a holder can only come from AmountInputDialog.build().
     */
    private AmountInputHolder(AmountInputDialog amountInputDialog) {
        this.amountInputDialog = amountInputDialog;
    }

    public void showDialog() {
        amountInputDialog.showDialog();
    }

    public interface AmountListener {
        void onAmountConfirmed(int amount);
    }

    public static class AmountInputDialog extends Dialog implements View.OnClickListener {

        private TextView leftButton;
        private TextView rightButton;
        private EditText amountEdit;

        /**
         * Starts at 1, so without setMaxAmount any entry above 1 is pulled back to 1.
         */
        private int maxAmount = 1;
        /**
         * This is the value given to the listener. The watcher overwrites it on each non-empty
         * edit, and an empty field leaves the previous value in place.
         */
        private int amount;

        private AmountListener listener;

        /**
         * Kept so the watcher can load the toast strings from resources.
         */
        private Context context;


        /**
         * The window fills the screen width with no decor padding, and touching outside it does
         * not close it.
         */
        public AmountInputDialog(Context context) {
            super(context, R.style.AlertDialog);
            this.context = context;
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            setCanceledOnTouchOutside(false);
        }

        public AmountInputDialog setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public AmountInputDialog setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
            return this;
        }

        public AmountInputDialog setListener(AmountListener listener) {
            this.listener = listener;
            return this;
        }

        void showDialog() {
            show();
            // The keyboard request waits 200 ms after show(), which runs onCreate on the first
            // call and so has already bound amountEdit.
            amountEdit.postDelayed(() -> showKeyboard(), 200);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_amount_input);
            bindViews();
            bindListeners();
            // The watcher is attached in bindViews before fillAmount runs, so the initial text
            // passes through it too. With amount left at 0, the field becomes "1", amount becomes
            // 1 and the under-storage toast appears.
            fillAmount();
        }

        private void bindViews() {
            leftButton = findViewById(R.id.tvLeft);
            rightButton = findViewById(R.id.tvRight);
            amountEdit = findViewById(R.id.etCountNum);
            amountEdit.addTextChangedListener(amountWatcher);
        }

        private void fillAmount() {
            amountEdit.setText("" + amount);
        }

        private void showKeyboard() {
            if (amountEdit != null) {
                amountEdit.setFocusable(true);
                amountEdit.setFocusableInTouchMode(true);
                //请求获得焦点
                amountEdit.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) amountEdit.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(amountEdit, 0);
            }
        }

        private void bindListeners() {
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }

        @Override
        @SuppressLint("HandlerLeak")
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvLeft: {
                    dismiss();
                    break;
                }
                case R.id.tvRight: {
                    // Passes the amount field, which holds the last accepted value rather than the
                    // raw text, and then closes the dialog.
                    listener.onAmountConfirmed(amount);
                    dismiss();
                }
            }
        }

        public AmountInputHolder build() {
            return new AmountInputHolder(this);
        }

        // Keeps the entered amount between 1 and maxAmount
        private TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field greys out and disables the confirm button, and the method returns
                // without changing amount.
                if(TextUtils.isEmpty(s.toString())){
                    rightButton.setClickable(false);
                    rightButton.setBackgroundResource(R.drawable.bg_corner_grey_cccccc_special);
                    return;
                }else {
                    rightButton.setClickable(true);
                    rightButton.setBackgroundResource(R.drawable.bg_corner_right_bottom_theme);
                }

                int entered = Integer.valueOf(s.toString());
                if (entered <= 0) {
                    amount = 1;
                    // setText runs this watcher again with "1", and that second pass finds the
                    // value in range and only moves the cursor.
                    amountEdit.setText("1");
                    ToastUtils.show(context.getResources().getString(R.string.good_under_storage));
                } else if (entered > maxAmount) {
                    amount = maxAmount;
                    // This re-enters the watcher too. For example, with maxAmount 5, typing 8 sets
                    // the text to "5", and the second pass stores 5 and moves the cursor to the
                    // end.
                    amountEdit.setText(maxAmount + "");
                    ToastUtils.show(context.getResources().getString(R.string.good_over_storage));
                } else {
                    amount = entered;
                    // Keeps the cursor after the last digit.
                    amountEdit.setSelection(s.length());
                }
            }
        };
    }
}
