/*
 * Routes taps on tvRight and llAvatar to UserInfoActivity.onViewClicked without assigning any
 * activity fields. The constructor binds the base views first, then finds both views in source,
 * keeps them and attaches debouncing listeners. unbind removes both listeners before releasing the
 * base binding; a second call throws.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View viewTvRight;

  private View viewLlAvatar;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no tvRight, so both views must be present in the layout.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'onViewClicked'");
    viewLlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;

    // The base class unbinds last, after this class's listeners are gone.
    super.unbind();
  }
}
