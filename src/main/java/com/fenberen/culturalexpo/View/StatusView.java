package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Collection;

/**
 * Always holds exactly two children: content at index 0 and status at index 1. Status is added
 * last, so it draws over the content. The placeholders keep both indices valid from the start.
 */
public class StatusView extends FrameLayout {

    private final int contentIndex;

    private final int statusIndex;

    private View loadingView;

    private View emptyView;

    private View errorView;

    private StatusComparator comparator;

    /**
     * This is the only constructor, so the view is built in code and not inflated from XML.
     */
    public StatusView(@NonNull Context context) {
        super(context);
        contentIndex = 0;
        statusIndex = 1;
        loadingView = null;
        emptyView = null;
        errorView = null;
        // Default rule: null or an empty Collection gives -1 (empty view); anything else gives 1
        // (hide). It never returns 0 or 403.
        comparator = new StatusComparator() {
            @Override
            public int resolveStatus(Object value) {
                if (value == null)
                    return -1;
                if (value instanceof Collection<?>)
                    if (((Collection<?>) value).size() <= 0)
                        return -1;
                return 1;
            }
        };
        addView(new View(context), 0);  // content view
        addView(new View(context), 1);  // status view
    }

    /**
     * 设置状态的 view
     *
     * @param statusView 准备显示的状态view
     */
    public void setStatus(View statusView) {
        // An unset loading, empty or error view is ignored, leaving the current status as it is.
        if (statusView == null) return;
        // The old status is removed first, so the same view can be shown again, and the new one
        // stays at index 1 above the content.
        if (getChildAt(statusIndex) != null)
            removeViewAt(statusIndex);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        if (params != null)
            addView(statusView, statusIndex, params);
        else
            addView(statusView, statusIndex);
        // Needed because hideStatus only makes the status view INVISIBLE in place.
        statusView.setVisibility(VISIBLE);
        requestLayout();
    }

    /**
     * 设置内容的 view
     *
     * @param contentView 内容view
     */
    public void setContentView(@NonNull View contentView) {
        setContentView(contentView, contentView.getLayoutParams());
    }

    /**
     * 设置内容的 view
     *
     * @param contentView 内容view
     * @param params      内容的布局参数
     */
    public void setContentView(@NonNull View contentView, ViewGroup.LayoutParams params) {
        // If the content already has another parent, this view takes its place at the same index
        // using params. The content itself always fills this view with MATCH_PARENT.
        ViewParent parent = contentView.getParent();
        ViewGroup parentGroup = (parent != null ? (ViewGroup) parent : null);
        if (parentGroup != null && parentGroup != this) {
            int childIndex = parentGroup.indexOfChild(contentView);
            parentGroup.removeView(contentView);
            parentGroup.addView(this, childIndex, params);
        }
        // Replaces whatever is at index 0, so the status view keeps index 1.
        if (getChildAt(statusIndex) != null)
            removeViewAt(contentIndex);
        addView(contentView, contentIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parentGroup != null)
            parentGroup.requestLayout();
        else
            requestLayout();
    }

    /*
     * Status Control
     */

    /**
     * 通过指定的数据来设置状态(比较器返回 -1 时显示 Empty View, 1 时隐藏状态 View)
     *
     * @param value 数据, 判断应该以什么状态来显示
     */
    public void showStatusFor(Object value) {
        showStatus(comparator.resolveStatus(value));
    }

    /**
     * 设置显示的状态类型
     *
     * @param status 准备显示的状态类型, -1 时显示 Empty View, 0 时显示 Loading View, 1 时隐藏状态 View, 403 时显示 Error View
     */
    public void showStatus(int status) {
        // Codes: 0 loading, -1 empty, 403 error, 1 hide. Any other value is ignored.
        switch (status) {
            case 0:
                setStatus(loadingView);
                break;
            case -1:
                setStatus(emptyView);
                break;
            case 403:
                setStatus(errorView);
                break;
            case 1:
                hideStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏当前通知的 view
     */
    public void hideStatus() {
        // Hides without removing, so the view stays at index 1 until the next setStatus replaces
        // it.
        View statusView = getChildAt(statusIndex);
        if (statusView != null) statusView.setVisibility(INVISIBLE);
        if (getParent() != null) getParent().requestLayout();
        else requestLayout();
    }

    /*
     * Getters and Setters
     */

    /**
     * 获取当前的 Loading View
     *
     * @return 当前的 Loading View
     */
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * 设置状态 加载中 的view
     *
     * @param view 要显示的 Loading view
     */
    public void setLoadingView(@NonNull View view) {
        // Only stores the view; it appears on the next showStatus(0). The empty and error setters
        // work the same way.
        loadingView = view;
    }

    /**
     * 设置状态 加载中 的view
     *
     * @param resId 要显示的 Loading view 的 Resource Id
     */
    public void setLoadingView(@LayoutRes int resId) {
        loadingView = inflateStatusView(resId);
    }

    /**
     * 获取当前的 Empty View
     *
     * @return 当前的 Empty View
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 设置状态 空数据 的 view
     *
     * @param view 显示的 Empty view
     */
    public void setEmptyView(@NonNull View view) {
        emptyView = view;
    }

    /**
     * 设置状态 空数据 的 view
     *
     * @param resId 要显示的 Empty view 的 Resource Id
     */
    public void setEmptyView(@LayoutRes int resId) {
        emptyView = inflateStatusView(resId);
    }

    /**
     * 获取当前的 Error View
     *
     * @return 当前的 Error View
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * 设置状态 错误 的 view
     *
     * @param view 显示的 Error view
     */
    public void setErrorView(@NonNull View view) {
        errorView = view;
    }

    /**
     * 设置状态 错误 的 view
     *
     * @param resId 要显示的 Error view 的 Resource Id
     */
    public void setErrorView(@LayoutRes int resId) {
        errorView = inflateStatusView(resId);
    }

    /**
     * 获取当前的 Status Comparer
     *
     * @return 当前获取的 Status Comparer
     */
    public StatusComparator getComparator() {
        return comparator;
    }

    /**
     * 设置新的 Status Comparer
     *
     * @param comparator 新的 Status comparer
     */
    public void setComparator(@NonNull StatusComparator comparator) {
        this.comparator = comparator;
    }

    /*
     * Method
     */

    /**
     * 渲染 Resource Id 为一个指定的 view
     *
     * @param resId 可用的 Resource Id
     *
     * @return 一个 view 作为 resId 的 inflated view
     */
    private View inflateStatusView(@LayoutRes int resId) {
        // Inflated with no root, so the layout's own root params are dropped. setStatus then adds
        // the view with FrameLayout's default MATCH_PARENT params.
        return View.inflate(getContext(), resId, null);
    }

    /**
     * 状态比较器
     */
    public interface StatusComparator {
        /**
         * Must return one of the codes that showStatus accepts.
         */
        int resolveStatus(Object value);
    }

}
