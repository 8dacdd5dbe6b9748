/*
 * A quantity stepper made of an EditText, minus and plus buttons, and a cover view over the field,
 * keeping the value between 1 and storage. Button clicks change goodsNum and write it into the
 * field. afterTextChanged then refreshes the button icons, clamps out-of-range values and notifies
 * OnAmountChangeListener. setGoodsNum raises programmaticChange, so the next afterTextChanged only
 * refreshes the icons without clamping or notifying. A BeforeChangeListener can veto both clicks
 * and text-driven updates. Tapping the cover opens an AmountInputDialog, whose confirmed count
 * goes straight to the listener.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.ToastUtils;

public class AmountView extends LinearLayout implements TextWatcher, View.OnClickListener {
    private Context context;
    private EditText editText;
    private ImageView decreaseButton, increaseButton;
    private TextView coverView;

    /**
     * goodsNum is the current quantity and storage is its upper bound; both start at 1, so the
     * plus button does nothing until setGoods_storage raises the bound.
     */
    private int goodsNum = 1, storage = 1;

    /**
     * Set by setGoodsNum and cleared by the next afterTextChanged, marking that text change as
     * coming from code.
     */
    private boolean programmaticChange;

    // 数量变化监听
    private OnAmountChangeListener amountChangeListener;

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    /**
     * The listener receives every accepted quantity, both from the field and from the cover
     * dialog.
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.amountChangeListener = onAmountChangeListener;
    }

    // 改变数量前的监听
    private BeforeChangeListener beforeChangeListener;

    /**
     * canChange returning false blocks button clicks and stops afterTextChanged before icons or
     * goodsNum are updated.
     */
    public interface BeforeChangeListener {
        boolean canChange();
    }

    public void setBeforeAmountChangeListener(BeforeChangeListener listener) {
        this.beforeChangeListener = listener;
    }

    // 特殊标志
    private boolean afterChangeFlag;

    public void setAfterChangeFlag(boolean flag) {
        this.afterChangeFlag = flag;
    }

    /**
     * When true, taps on the cover open no input dialog.
     */
    public void setDissmissEdit(boolean dissmissEdit) {
        this.dismissEdit = dissmissEdit;
    }

    // 更新库存量
    public void setGoods_storage(int goods_storage) {
        // The bound is used by the plus button, by clamping in afterTextChanged, and as the
        // dialog's maximum.
        this.storage = goods_storage;
    }

    public void setGoodsNum(String goods_num) {
        // The flag is raised before setText so the afterTextChanged call triggered by setText sees
        // it; Integer.valueOf throws NumberFormatException for non-numeric text.
        this.programmaticChange = true;
        this.goodsNum = Integer.valueOf(goods_num);
        editText.setText(goods_num);
    }

    private boolean dismissEdit;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates view_amount into this layout; the four lookups below depend on those ids
        // existing in it.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        editText = findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);
        coverView = findViewById(R.id.tvCover);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        coverView.setOnClickListener(this);
        editText.addTextChangedListener(this);
    }

    public EditText getEditText() {
        return editText;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A veto returns before any branch, so clearFocus below is skipped too.
        if (beforeChangeListener != null && !beforeChangeListener.canChange()) {
            return;
        }
        if (id == R.id.btnDecrease) {
            // The minus button does nothing at 1; otherwise setText runs afterTextChanged, which
            // updates the icons and notifies the listener.
            if (goodsNum > 1) {
                goodsNum--;
                editText.setText(goodsNum + "");
            }
        } else if (id == R.id.btnIncrease) {
            // The plus button stops at storage, so a click at the bound changes nothing.
            if (goodsNum < storage) {
                goodsNum++;
                editText.setText(goodsNum + "");
            }
        } else if (id == R.id.tvCover && !dismissEdit) {
            AmountInputHolder.AmountInputDialog dialog = new AmountInputHolder.AmountInputDialog(context);
            // The dialog starts at goodsNum with storage as its cap; the confirmed count only
            // reaches the listener, and goodsNum and the field are not updated here.
            dialog.setAmount(goodsNum).setMaxAmount(storage).setListener(new AmountInputHolder.AmountListener() {
                @Override
                public void onAmountConfirmed(int count) {
                    if (amountChangeListener != null) {
                        amountChangeListener.onAmountChanged(AmountView.this, count);
                    }
                }
            }).build().showDialog();
        }
        // Runs after any click that was not vetoed.
        editText.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left as it is until a number is typed.
        if (s.length() == 0) {
            return;
        }
        // Text that is not a number, or that is beyond int range, throws NumberFormatException
        // here.
        int count = Integer.valueOf(s.toString());
        // A programmatic value only refreshes the icons; it is neither clamped nor reported to the
        // listener.
        if (programmaticChange) {
            programmaticChange = false;
            if (count <= 1) {
                decreaseButton.setImageResource(R.mipmap.cart_icon_minus_disable);
                increaseButton.setImageResource(R.mipmap.cart_icon_plus);
            } else if (count >= storage) {
                decreaseButton.setImageResource(R.mipmap.cart_icon_minus);
                increaseButton.setImageResource(R.mipmap.cart_icon_plus_disable);
            } else {
                decreaseButton.setImageResource(R.mipmap.cart_icon_minus);
                increaseButton.setImageResource(R.mipmap.cart_icon_plus);
            }
            return;
        }
        if (beforeChangeListener != null && !beforeChangeListener.canChange()) {
            return;
        }
        // At or below 1 the minus icon is disabled, and at or above storage the plus icon is; with
        // storage 5, a count of 5 disables plus.
        if (count <= 1) {
            decreaseButton.setImageResource(R.mipmap.cart_icon_minus_disable);
            increaseButton.setImageResource(R.mipmap.cart_icon_plus);
        } else if (count >= storage) {
            decreaseButton.setImageResource(R.mipmap.cart_icon_minus);
            increaseButton.setImageResource(R.mipmap.cart_icon_plus_disable);
        } else {
            decreaseButton.setImageResource(R.mipmap.cart_icon_minus);
            increaseButton.setImageResource(R.mipmap.cart_icon_plus);
        }
        // Clamping calls setText, which re-enters this method with the bounded value before the
        // current call finishes; that pass moves the cursor and notifies, so this one returns.
        if (count <= 0) {
            editText.setText("1");
            ToastUtils.show(context.getResources().getString(R.string.good_under_storage));
            return;
        }
        // Typing 8 with storage 5 rewrites the field to "5" and shows a toast; the nested call
        // then stores 5 and notifies.
        if (count > storage) {
            editText.setText(storage + "");
            ToastUtils.show(context.getResources().getString(R.string.good_over_storage));
            return;
        }
        // Keeps the cursor after the last digit.
        editText.setSelection(s.length());
        // goodsNum changes only after the value has passed both bounds.
        goodsNum = Integer.valueOf(s.toString());
        if (amountChangeListener != null) {
            amountChangeListener.onAmountChanged(this, goodsNum);
        }
    }
}
