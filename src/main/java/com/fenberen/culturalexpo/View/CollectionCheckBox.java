/*
 * A toggle button drawn as two stacked, centred ImageViews. One drawable supplies both images: the
 * image it shows in its present state is the unchecked picture, and, if the drawable is stateful,
 * the image it shows with state_checked added is the checked picture. A click flips the checked
 * flag when auto-toggle is on, plays scale and fade animations, and calls the checked-change
 * listener before any outside click listener. The view sizes itself to the largest image times
 * scaleFactor, which leaves room for the enlarged images during the pulse.
 */
package com.fenberen.culturalexpo.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;

import com.fenberen.culturalexpo.R;

public class CollectionCheckBox extends ViewGroup implements View.OnClickListener ,Checkable{

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * 为 true 则表示可点击自动切换选择状态
     */
    private boolean autoToggle = true;

    /**
     * This is the only record of the state. The constructors may set it from ccbChecked before
     * initViews reads it to choose the checked image's starting alpha.
     */
    private boolean checked = false;
    /**
     * Built in initViews. The unchecked view is added first and the checked view second, so when
     * both exist the checked image draws on top.
     */
    private ImageView uncheckedView;
    private ImageView checkedView;
    /**
     * Only setButtonDrawable replaces these. A drawable that is not stateful leaves
     * checkedDrawable as it was, so no checked image is added while it is null.
     */
    private Drawable uncheckedDrawable;
    private Drawable checkedDrawable;
    private OnCheckedChangeListener checkedChangeListener;
    private OnClickListener clickListener;
    private float scaleFactor = 1.2f; //选中时图片的放大程度

    /**
     * Without attributes no drawable is set, so the view has no children until setButtonDrawable
     * is called.
     */
    public CollectionCheckBox(Context context) {
        super(context);
        initViews();
    }

    /**
     * Attributes load before initViews, so the ccbButton drawable and the ccbChecked value exist
     * when the images are built. setButtonDrawable sees a null uncheckedView here and skips its
     * rebuild.
     */
    public CollectionCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
        initViews();
    }

    public CollectionCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        loadAttributes(attrs, defStyleAttr);
        initViews();
    }

    void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CollectionCheckBox, defStyleAttr, 0);
        try {
            // 索引 0: 图片资源, 索引 1: 初始选中状态
            if (ta.hasValue(R.styleable.CollectionCheckBox_ccbButton)) {
                int drawableId = ta.getResourceId(R.styleable.CollectionCheckBox_ccbButton, 0);
                // An id of 0 means the attribute held no resource reference, so no drawable is
                // set.
                if (drawableId != 0) {
                    setButtonDrawable(AppCompatResources.getDrawable(getContext(), drawableId));
                }
            }
            if (ta.hasValue(R.styleable.CollectionCheckBox_ccbChecked)){
                // This writes the field directly, not through setChecked, so inflation plays no
                // animation and calls no listener.
                checked = ta.getBoolean(R.styleable.CollectionCheckBox_ccbChecked, false);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * 从 drawable 中取出未选中状态下的图片, 若 drawable 有状态,
     * 再加上 state_checked 取出选中状态下的图片
     *
     * @param drawable
     */
    public void setButtonDrawable(Drawable drawable) {
        if (drawable != null ) {
            drawable = drawable.mutate();

            // getCurrent returns the image for the drawable's present state. For example, for a
            // selector with a state_checked item and a default item, this is the default item.
            uncheckedDrawable = drawable.getCurrent();
            if (drawable.isStateful()) {
                // onCreateDrawableState(1) returns the view's current states with one spare slot,
                // and mergeDrawableStates puts state_checked there. getCurrent then yields the
                // checked image.
                int[] myDrawableState = super.onCreateDrawableState(1);
                mergeDrawableStates(myDrawableState, CHECKED_STATE_SET);
                drawable.setState(myDrawableState);

                drawable.invalidateSelf();
                checkedDrawable = drawable.getCurrent();
            }
        }
        // After construction the images are built again from the new drawables.
        if (uncheckedView != null) {
            // Old image views are dropped and rebuilt from the current drawables. initViews also
            // registers this view as its click listener again.
            removeAllViews();
            initViews();
        }
    }

    private void initViews() {
        uncheckedView = new ImageView(getContext());
        checkedView = new ImageView(getContext());

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (uncheckedDrawable != null) {
            uncheckedView.setImageDrawable(uncheckedDrawable);
            addView(uncheckedView, lp);
        }

        if (checkedDrawable != null) {
            checkedView.setImageDrawable(checkedDrawable);
            addView(checkedView, lp);

            // An unchecked start hides the checked image by alpha only and leaves its scale at 1.
            // The first setChecked(true) animates the scale from 0 anyway.
            if (!checked){
                checkedView.setAlpha(0f);
            }
        }

        setCheckedState(checked);

        setOnClickListener(this);
    }

    /**
     * Changes state with no animation and no listener call. Unchecking sets the checked image to
     * alpha 0 and scale 0; checking sets it to alpha 1 and scale 1. The field updates even when no
     * checked view exists.
     */
    public void setCheckedState(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (checked == false && checkedView != null){
                checkedView.setAlpha(0f);
                checkedView.setScaleX(0f);
                checkedView.setScaleY(0f);
            } else if (checked == true && checkedView != null){
                checkedView.setAlpha(1f);
                checkedView.setScaleX(1f);
                checkedView.setScaleY(1f);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 设置ViewGroup自己要占用的宽度和高度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = calculateMaxWidth();
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = calculateMaxHeight();
        }
        setMeasuredDimension(widthSize, heightSize);

        // 设置所有子View的大小
        measureChildren(MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 遍历所有childView根据其宽和高居中布局
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }
            // 布置childView的位置
            int cl, ct, cr, cb;
            // Centres each child in the padded area. With width 60, a 48 px child and padding 10
            // left, 0 right: (60 + 10) / 2 - 24 = 11, so the child spans 11 to 59, centred on 35
            // like the content area 10 to 60.
            cl = (r - l + getPaddingLeft() - getPaddingRight()) / 2 - childView.getMeasuredWidth() / 2;
            ct = (b - t + getPaddingTop() - getPaddingBottom()) / 2 - childView.getMeasuredHeight() / 2;
            cr = cl + childView.getMeasuredWidth();
            cb = ct + childView.getMeasuredHeight();
            childView.layout(cl, ct, cr, cb);
        }
    }

    /**
     * Takes the widest intrinsic width among visible children, times scaleFactor, plus padding. A
     * 48 px image at 1.2 with no padding gives (int) 57.6 = 57. It expects every child to be an
     * ImageView holding a drawable, as initViews adds them.
     */
    private int calculateMaxWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView childView = (ImageView) getChildAt(i);
            if (childView != null && childView.getVisibility() != GONE) {
                if (width < childView.getDrawable().getIntrinsicWidth()) {
                    width = childView.getDrawable().getIntrinsicWidth();
                }
            }
        }
        return (int) (width * 1.0f * scaleFactor + getPaddingLeft() + getPaddingRight());
    }

    private int calculateMaxHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView childView = (ImageView) getChildAt(i);
            if (childView != null && childView.getVisibility() != GONE) {
                if (height < childView.getDrawable().getIntrinsicHeight()) {
                    height = childView.getDrawable().getIntrinsicHeight();
                }
            }
        }
        return (int) (height * 1.0f * scaleFactor + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (checked) {

                // Checking: the unchecked image pulses 1 → 1.2 → 1 over 200 ms. After a 100 ms
                // delay, the checked image fades in over 100 ms and grows 0 → 1 → 1.2 → 1 over 300
                // ms, so everything settles at 400 ms.
                ObjectAnimator uncheckedScaleX = ObjectAnimator.ofFloat(uncheckedView, "scaleX", 1f, scaleFactor, 1f);
                ObjectAnimator uncheckedScaleY = ObjectAnimator.ofFloat(uncheckedView, "scaleY", 1f, scaleFactor, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(uncheckedScaleX).with(uncheckedScaleY);
                animatorSet.setDuration(200);
                animatorSet.start();

                ObjectAnimator checkStart = ObjectAnimator.ofFloat(checkedView, "alpha", 0, 1f);
                checkStart.setDuration(100);
                checkStart.setStartDelay(100);
                checkStart.start();

                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(checkedView, "scaleX", 0, 1f, scaleFactor, 1f);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(checkedView, "scaleY", 0, 1f, scaleFactor, 1f);
                AnimatorSet set = new AnimatorSet();
                set.play(objectAnimatorX).with(objectAnimatorY);
                set.setDuration(300);
                set.setStartDelay(100);
                set.start();
            } else {

                // Unchecking: the checked image at once swells 1 → 1.2 → 1 → 0 over 300 ms and
                // fades out between 100 and 200 ms. The unchecked image pulses over 300 ms after a
                // 100 ms delay.
                ObjectAnimator uncheckedScaleX = ObjectAnimator.ofFloat(uncheckedView, "scaleX", 1f, scaleFactor, 1f);
                ObjectAnimator uncheckedScaleY = ObjectAnimator.ofFloat(uncheckedView, "scaleY", 1f, scaleFactor, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(uncheckedScaleX).with(uncheckedScaleY);
                animatorSet.setDuration(300);
                animatorSet.setStartDelay(100);
                animatorSet.start();

                ObjectAnimator checkEnd = ObjectAnimator.ofFloat(checkedView, "alpha", 1, 0f);
                checkEnd.setDuration(100);
                checkEnd.setStartDelay(100);
                checkEnd.start();

                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(checkedView, "scaleX", 1f, scaleFactor, 1f, 0f);
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(checkedView, "scaleY", 1f, scaleFactor, 1f, 0f);
                AnimatorSet set = new AnimatorSet();
                set.play(objectAnimatorX).with(objectAnimatorY);
                set.setDuration(300);
                set.start();
            }
            // The listener gets the new value as soon as the animations start, not when they end.
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    public boolean isAutoToggle() {
        return autoToggle;
    }

    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Only initViews passes this view itself, and only that reaches the superclass. Any other
        // listener, null included, is stored for onClick, so auto-toggle keeps working.
        if (l == this) {
            super.setOnClickListener(this);
        } else {
            // 保存外部的点击监听, 在 onClick 中回调
            this.clickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle runs first, so the outside listener reads the new state from isChecked.
        if (isAutoToggle()) {
            toggle();
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checked = isChecked();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCheckedState(savedState.checked);
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            // Reads the superclass state, then the boxed Boolean that writeToParcel wrote after
            // it. Both sides must keep this order.
            super(in);
            //noinspection UnnecessaryBoxing
            checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return "CollectionCheckBox.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Receives changes made through setChecked, toggle or a click. It does not receive changes
     * from setCheckedState, state restore or the ccbChecked attribute.
     */
    public interface OnCheckedChangeListener {

        /**
         * Called when the checked state of the checkbox has changed.
         *
         * @param buttonView The checkbox whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(CollectionCheckBox buttonView, boolean isChecked);
    }

}
