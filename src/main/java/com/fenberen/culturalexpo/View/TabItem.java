/*
 * View that carries tab attributes read from XML: text, icon and a custom layout id, taken through
 * the design library's TabItem styleable and kept in package-private final fields that code in the
 * same package can read. It adds no drawing of its own.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;

public final class TabItem extends View {
    final CharSequence text;
    final Drawable icon;
    final int customLayout;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style is passed here, so defStyleAttr reaches only the superclass
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        // customLayout is 0 when no layout is set.
        this.text = a.getText(R.styleable.TabItem_android_text);
        this.icon = a.getDrawable(R.styleable.TabItem_android_icon);
        this.customLayout = a.getResourceId(R.styleable.TabItem_android_layout, 0);
        a.recycle();
    }
}
