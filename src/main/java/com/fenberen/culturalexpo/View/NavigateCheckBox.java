/*
 * Bottom-navigation toggle that stacks an unchecked layer (icon over text) and a checked layer
 * (icon with three sparkle images over bold text) in one RelativeLayout and switches between them
 * by alpha and scale. Attributes are read first, then initViews builds both layers from the
 * pictures that setButtonDrawable splits out of the button drawable. setChecked runs a timed group
 * of animators and then notifies the OnCheckedChangeListener. setCheckedState jumps straight to
 * the end state without notifying, and is used when the views are built and when state is
 * restored. Clicks arrive in onClick, which may toggle before calling any external click listener.
 */
package com.fenberen.culturalexpo.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;

/**
 * 自定义的底部导航控件，实现选中和非选中之间的切换动画效果
 */
public class NavigateCheckBox extends RelativeLayout implements View.OnClickListener, Checkable {
    /**
     * Called from setChecked only when the value really changes, after the animations for the new
     * state have started; setCheckedState never calls it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NavigateCheckBox buttonView, boolean isChecked);
    }

    // 非选中状态图标
    private Drawable uncheckedDrawable;
    // 选中状态图标
    private Drawable checkedDrawable;

    //文字颜色选中状态
    private ColorStateList checkedTextColor;
    //文字颜色未选中状态
    private ColorStateList uncheckedTextColor;
    //文字大小
    private int textSize;

    //闪动的
    private int sparkleDrawable1;
    /**
     * Drawable resource ids for the three sparkle images, each 0 when its attribute is absent;
     * initViews sets a background only for non-zero ids.
     */
    private int sparkleDrawable2;
    private int sparkleDrawable3;

    //是否自动切换
    private boolean autoToggle = true;
    // 未选中布局
    private LinearLayout uncheckedContainer;
    //已经选中布局
    private LinearLayout checkedContainer;
    //未选中图标布局
    private RelativeLayout uncheckedIconContainer;
    // 选中图标布局
    private RelativeLayout checkedIconContainer;
    //未选中图标
    private ImageView uncheckedIcon;
    //已经选中图标
    private ImageView checkedIcon;
    //底部未选中文字
    private TextView uncheckedText;
    //底部选中文字
    private TextView checkedText;
    //选中时闪动的1,2,3
    private ImageView sparkleIcon1;
    private ImageView sparkleIcon2;
    private ImageView sparkleIcon3;
    //底部选中/取消选中文字内容
    private String text = "";

    // 点击监听
    private View.OnClickListener clickListener;
    // 状态改变监听
    private OnCheckedChangeListener checkedChangeListener;

    /**
     * setChecked compares against this to skip calls that change nothing, and writes it before
     * starting any animator.
     */
    private boolean checked = false;
    /**
     * Merged into the view's base drawable state in setButtonDrawable so that a stateful drawable
     * switches to its checked picture.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * Kept as fields so cancelAnimations can stop a check animation that is still running or still
     * waiting on its start delay; each check replaces them with new instances.
     */
    AnimatorSet uncheckedIconShrink;
    ObjectAnimator uncheckedTextFade;
    ObjectAnimator uncheckedIconFade;




    ObjectAnimator checkedIconFade;
    ObjectAnimator checkedTextFade;

    // 图标缩放动画集
    AnimatorSet checkedGrowSet;
    AnimatorSet checkedPopSet;
    AnimatorSet checkedSettleSet;
    AnimatorSet checkedRestSet;

    // 闪动的方块透明动画
    ObjectAnimator sparkleFade1;
    ObjectAnimator sparkleFade2;
    ObjectAnimator sparkleFade3;




    private float overshootScale = 1.2f;


    /**
     * The three- and two-argument constructors read attributes before initViews, so
     * setButtonDrawable runs while checkedIcon is still null and skips the rebuild. The
     * one-argument constructor builds with no drawables, so neither layer is added until
     * setButtonDrawable is called.
     */
    public NavigateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
        initViews();
    }

    public NavigateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
        initViews();
    }

    public NavigateCheckBox(Context context) {
        super(context);
        initViews();
    }

    /**
     * Indices are positions in R.styleable.NavigateCheckBox. Each field is touched only when its
     * attribute is present, so absent ones keep their defaults. For example, textSize stays 0
     * unless navTextSize is set, and the 16 px fallback applies only when it is set but cannot be
     * resolved.
     */
    void initAttributes(AttributeSet attributeSet, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.NavigateCheckBox, defStyle, 0);
        try {
            if (a.hasValue(R.styleable.NavigateCheckBox_navButton)) {
                int resourceId = a.getResourceId(R.styleable.NavigateCheckBox_navButton, 0);
                if (resourceId != 0) {
                    this.setButtonDrawable(AppCompatResources.getDrawable(getContext(), resourceId));
                }
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navChecked)) {
                checked = a.getBoolean(R.styleable.NavigateCheckBox_navChecked, false);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navText)) {
                text = a.getString(R.styleable.NavigateCheckBox_navText);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navSelectedTextColor)){
                checkedTextColor = a.getColorStateList(R.styleable.NavigateCheckBox_navSelectedTextColor);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navUnselectedTextColor)){
                uncheckedTextColor = a.getColorStateList(R.styleable.NavigateCheckBox_navUnselectedTextColor);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navTextSize)){
                textSize = a.getDimensionPixelSize(R.styleable.NavigateCheckBox_navTextSize,16);
            }

            if (a.hasValue(R.styleable.NavigateCheckBox_navFlashFirst)){
                sparkleDrawable1 = a.getResourceId(R.styleable.NavigateCheckBox_navFlashFirst,0);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navFlashSecond)){
                sparkleDrawable2 = a.getResourceId(R.styleable.NavigateCheckBox_navFlashSecond,0);
            }
            if (a.hasValue(R.styleable.NavigateCheckBox_navThirdFlash)){
                sparkleDrawable3 = a.getResourceId(R.styleable.NavigateCheckBox_navThirdFlash,0);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if an attribute lookup
            // throws.
            a.recycle();
        }
    }

    /**
     * Derives both icons from one drawable. getCurrent before setState captures the default-state
     * picture, and getCurrent after setState captures the checked picture. A non-stateful drawable
     * leaves checkedDrawable null, so initViews adds no checked layer. The icons are placed in
     * initViews, so a call after construction builds the layers again.
     */
    public void setButtonDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // mutate gives this drawable its own state, so the setState below does not change
            // other drawables loaded from the same resource.
            drawable = drawable.mutate();
            uncheckedDrawable = drawable.getCurrent();
            if (drawable.isStateful()) {
                // Asking for one extra slot leaves a free entry at the end of the base state
                // array, which mergeDrawableStates fills with state_checked.
                int[] stateSet = super.onCreateDrawableState(1);
                mergeDrawableStates(stateSet, CHECKED_STATE_SET);
                drawable.setState(stateSet);
                drawable.invalidateSelf();
                checkedDrawable = drawable.getCurrent();
            }
        }
        // checkedIcon is null only before the first initViews, so this tells a call made during
        // attribute reading apart from a later one that must rebuild the layers.
        if (checkedIcon != null) {
            removeAllViews();
            initViews();
        }
    }

    /**
     * Creates every child view fresh on each call. Each layer is added only when its drawable
     * exists, and the checked layer is added second so the RelativeLayout draws it over the
     * unchecked one.
     */
    private void initViews() {
        checkedContainer = new LinearLayout(getContext());
        uncheckedContainer = new LinearLayout(getContext());
        checkedIconContainer = new RelativeLayout(getContext());
        uncheckedIconContainer = new RelativeLayout(getContext());
        checkedIcon = new ImageView(getContext());
        uncheckedIcon = new ImageView(getContext());
        checkedText = new TextView(getContext());
        uncheckedText = new TextView(getContext());
        sparkleIcon1 = new ImageView(getContext());
        sparkleIcon2 = new ImageView(getContext());
        sparkleIcon3 = new ImageView(getContext());
        if (sparkleDrawable1 != 0) sparkleIcon1.setBackground(getResources().getDrawable(sparkleDrawable1));
        if (sparkleDrawable2 != 0) sparkleIcon2.setBackground(getResources().getDrawable(sparkleDrawable2));
        if (sparkleDrawable3 != 0) sparkleIcon3.setBackground(getResources().getDrawable(sparkleDrawable3));
        // One WRAP_CONTENT params object is shared by both containers.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置居中
        checkedIconContainer.setGravity(Gravity.CENTER);
        uncheckedIconContainer.setGravity(Gravity.CENTER);

        checkedContainer.setOrientation(LinearLayout.VERTICAL);
        checkedContainer.setLayoutParams(params);
        checkedContainer.addView(checkedIconContainer);


        uncheckedContainer.setOrientation(LinearLayout.VERTICAL);
        uncheckedContainer.setLayoutParams(params);
        uncheckedContainer.addView(uncheckedIconContainer);
        // Without an unchecked drawable, neither the unchecked icon nor its text is attached.
        if (uncheckedDrawable != null) {
            uncheckedText.setText(text);
            uncheckedText.setTextColor(uncheckedTextColor);
            uncheckedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            uncheckedText.setGravity(Gravity.CENTER);
            uncheckedIcon.setBackground(uncheckedDrawable);
            uncheckedIconContainer.addView(uncheckedIcon);
            uncheckedContainer.addView(uncheckedText);
            addView(uncheckedContainer);
        }

        if (checkedDrawable != null) {
            checkedText.setText(text);
            checkedText.setTextColor(checkedTextColor);
            checkedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            checkedText.setGravity(Gravity.CENTER);
            checkedText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            checkedIcon.setBackground(checkedDrawable);
            checkedIconContainer.addView(checkedIcon);

            // The sparkles go into the same centred RelativeLayout as the checked icon, so they
            // overlap it and, being added after it, draw on top.
            checkedIconContainer.addView(sparkleIcon1);
            checkedIconContainer.addView(sparkleIcon2);
            checkedIconContainer.addView(sparkleIcon3);
            checkedContainer.addView(checkedText);
            addView(checkedContainer);
            // Hides the checked layer for an unchecked box; setCheckedState below also shrinks the
            // checked icon's scale to 0.
            if (!checked){
                checkedIcon.setAlpha(0f);
                checkedText.setAlpha(0f);
                sparkleIcon1.setAlpha(0f);
                sparkleIcon2.setAlpha(0f);
                sparkleIcon3.setAlpha(0f);
            }
        }
        // Applies the initial state without animation and without calling the listener.
        setCheckedState(checked);
        // Passing this is routed by the override to the superclass, so onClick becomes the real
        // listener.
        setOnClickListener(this);
    }

    /**
     * Snaps every view to the end values of the matching animation in setChecked. Before initViews
     * has run, checkedIcon is null and only the flag is stored.
     */
    public void setCheckedState(boolean checked) {
        this.checked = checked;
        if (!checked && checkedIcon != null){
            checkedIcon.setAlpha(0f);
            checkedIcon.setScaleX(0f);
            checkedIcon.setScaleY(0f);
            checkedText.setAlpha(0f);
            uncheckedIcon.setAlpha(1f);
            uncheckedIcon.setScaleX(1f);
            uncheckedIcon.setScaleY(1f);
            uncheckedText.setAlpha(1f);
        }else if (checked && checkedIcon != null){
            checkedIcon.setAlpha(1f);
            checkedIcon.setScaleX(1f);
            checkedIcon.setScaleY(1f);
            checkedText.setAlpha(1f);
            // 0.5 is where uncheckedTextFade ends, so a restored checked box looks the same as one
            // that was animated there.
            uncheckedText.setAlpha(0.5f);
            uncheckedIcon.setAlpha(0f);
            sparkleIcon1.setAlpha(0f);
            sparkleIcon2.setAlpha(0f);
            sparkleIcon3.setAlpha(0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Checking starts every animator at once and spaces them out by start delay: the unchecked
     * icon shrinks and its text dims to 0.5 over 0–160 ms, the checked text fades in over 0–160
     * ms, and the checked icon fades in over 40–320 ms.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            if (checked) {
                this.checked = true;
                ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(uncheckedIcon, "scaleX", 1f, 0f);
                ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(uncheckedIcon, "scaleY", 1f, 0f);
                uncheckedIconShrink = new AnimatorSet();
                uncheckedIconShrink.play(iconScaleX).with(iconScaleY);
                uncheckedIconShrink.setDuration(160);
                uncheckedIconShrink.start();

                uncheckedTextFade = ObjectAnimator.ofFloat(uncheckedText, "alpha", 1.0f, 0.5f);
                uncheckedTextFade.setDuration(160);
                uncheckedTextFade.start();

                // 淡入
                checkedIconFade = ObjectAnimator.ofFloat(checkedIcon, "alpha", 0.0f, 1.0f);
                checkedIconFade.setDuration(280);
                checkedIconFade.setStartDelay(40);
                checkedIconFade.start();


                // The middle value 0.2 keeps the text faint for about the first half of the 160 ms
                // before it rises to full.
                checkedTextFade = ObjectAnimator.ofFloat(checkedText, "alpha", 0.0f, 0.2f, 1.0f);
                checkedTextFade.setDuration(160);
                checkedTextFade.start();


                // The four scale sets run 0.5→1 (40–200 ms), 1→1.1 (200–320), 1.1→0.95 (320–400)
                // and 0.95→1 (400–440). They are chained only by delays, each starting where the
                // previous one ends (40+160=200, 200+120=320, 320+80=400). Changing one duration
                // means shifting the later delays too, or two sets will write the icon's scale at
                // the same time.
                ObjectAnimator checkedIconScaleX = ObjectAnimator.ofFloat(checkedIcon, "scaleX", 0.5f,1f);
                ObjectAnimator checkedIconScaleY = ObjectAnimator.ofFloat(checkedIcon, "scaleY", 0.5f,1f);
                checkedGrowSet = new AnimatorSet();
                checkedGrowSet.play(checkedIconScaleX).with(checkedIconScaleY);
                checkedGrowSet.setStartDelay(40);
                checkedGrowSet.setDuration(160);

                // 缩放 回弹横向
                ObjectAnimator overshootScaleX = ObjectAnimator.ofFloat(checkedIcon, "scaleX", 1f, 1.1f);
                // 缩放 回弹纵向
                ObjectAnimator overshootScaleY = ObjectAnimator.ofFloat(checkedIcon, "scaleY", 1f, 1.1f);
                checkedPopSet = new AnimatorSet();
                checkedPopSet.play(overshootScaleX).with(overshootScaleY);
                checkedPopSet.setStartDelay(200);
                checkedPopSet.setDuration(120);


                // 缩小并居中回弹 横向
                ObjectAnimator settleScaleX = ObjectAnimator.ofFloat(checkedIcon, "scaleX", 1.1f, 0.95f);
                // 缩小并居中回弹 纵向
                ObjectAnimator settleScaleY = ObjectAnimator.ofFloat(checkedIcon, "scaleY", 1.1f, 0.95f);
                checkedSettleSet = new AnimatorSet();
                checkedSettleSet.play(settleScaleX).with(settleScaleY);
                checkedSettleSet.setStartDelay(320);
                checkedSettleSet.setDuration(80);

                // 回到自然大小 横向
                ObjectAnimator restoreScaleX = ObjectAnimator.ofFloat(checkedIcon, "scaleX", 0.95f, 1f);
                // 回到自然大小 纵向
                ObjectAnimator restoreScaleY = ObjectAnimator.ofFloat(checkedIcon, "scaleY", 0.95f, 1f);
                checkedRestSet = new AnimatorSet();
                checkedRestSet.play(restoreScaleX).with(restoreScaleY);
                checkedRestSet.setStartDelay(400);
                checkedRestSet.setDuration(40);

                checkedGrowSet.start();
                checkedPopSet.start();
                checkedSettleSet.start();
                checkedRestSet.start();


                // Each sparkle fades 0→1→0 over 320 ms with delays 40 ms apart, so the three peak
                // at about 320, 360 and 400 ms.
                sparkleFade1 = ObjectAnimator.ofFloat(sparkleIcon1, "alpha", 0f, 1f,0f);
                sparkleFade1.setDuration(320);
                sparkleFade1.setStartDelay(160);
                sparkleFade1.start();

                sparkleFade2 = ObjectAnimator.ofFloat(sparkleIcon2, "alpha", 0f, 1f,0f);
                sparkleFade2.setDuration(320);
                sparkleFade2.setStartDelay(200);
                sparkleFade2.start();

                sparkleFade3 = ObjectAnimator.ofFloat(sparkleIcon3, "alpha", 0f, 1f,0f);
                sparkleFade3.setDuration(320);
                sparkleFade3.setStartDelay(240);
                sparkleFade3.start();
            }else {
                this.checked = false;

                // Stops check animators that may still be waiting on their delay; otherwise
                // checkedIconFade or the later scale sets could bring the checked icon back after
                // it has faded out.
                cancelAnimations();

                // 淡出选中图标与文字
                ObjectAnimator checkedIconFadeOutAnim = ObjectAnimator.ofFloat(checkedIcon, "alpha", 1f, 0f);
                checkedIconFadeOutAnim.setDuration(100);
                checkedIconFadeOutAnim.start();
                ObjectAnimator checkedTextAnim = ObjectAnimator.ofFloat(checkedText, "alpha", 1f, 0f);
                checkedTextAnim.setDuration(100);
                checkedTextAnim.start();

                ObjectAnimator unCheckedTextAnim = ObjectAnimator.ofFloat(uncheckedText, "alpha", 0.5f, 1f);
                unCheckedTextAnim.setDuration(100);
                unCheckedTextAnim.start();

                // 淡入未选中图标
                uncheckedIconFade = ObjectAnimator.ofFloat(uncheckedIcon, "alpha", 0f,  1f);
                uncheckedIconFade.setDuration(100);
                uncheckedIconFade.start();


                ObjectAnimator uncheckedIconScaleX = ObjectAnimator.ofFloat(uncheckedIcon, "scaleX", 0f,1f);
                ObjectAnimator uncheckedIconScaleY = ObjectAnimator.ofFloat(uncheckedIcon, "scaleY", 0f,1f);
                AnimatorSet uncheckedIconScaleSet = new AnimatorSet();
                uncheckedIconScaleSet.play(uncheckedIconScaleX).with(uncheckedIconScaleY);
                uncheckedIconScaleSet.setDuration(100);
                uncheckedIconScaleSet.start();

            }
            // Reached only on a real change, after this branch's animators have started, with the
            // new value.
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    /**
     * Every field stays null until the first check, hence the null guards.
     */
    private void cancelAnimations(){
        if (uncheckedIconShrink != null){
            uncheckedIconShrink.cancel();
        }
        if (uncheckedTextFade != null){
            uncheckedTextFade.cancel();
        }
        if (checkedIconFade != null){
            checkedIconFade.cancel();
        }

        if (checkedGrowSet != null){
            checkedGrowSet.cancel();
        }
        if (checkedPopSet != null){
            checkedPopSet.cancel();
        }
        if (checkedSettleSet != null){
            checkedSettleSet.cancel();
        }
        if (checkedRestSet != null){
            checkedRestSet.cancel();
        }
        if (checkedTextFade != null){
            checkedTextFade.cancel();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Only moves from unchecked to checked; calling it on a checked box leaves it checked.
        if (!isChecked()) {
            setChecked(!isChecked());
        }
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
        // Only initViews passes this. Any other listener, including null, is stored and called
        // from onClick, so the internal toggle listener is never replaced.
        if (l == this) {
            super.setOnClickListener(this);
        } else {
            this.clickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle happens before the external listener runs, so that listener already sees the
        // new isChecked value.
        if (isAutoToggle()) {
            toggle();
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the checked flag is added to the superclass state.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState ss = new SavedState(parcelable);
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable made by onSaveInstanceState above. Restoring goes
        // through setCheckedState, so no animation plays and no listener is called.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setCheckedState(ss.checked);
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: superclass state first, then the boxed Boolean,
         * which the cast unboxes.
         */
        private SavedState(Parcel in) {
            super(in);
            checked = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }

        @Override
        public String toString() {
            return "NavigateCheckBox.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        /**
         * The Parcelable mechanism looks up this static CREATOR field to rebuild SavedState from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
