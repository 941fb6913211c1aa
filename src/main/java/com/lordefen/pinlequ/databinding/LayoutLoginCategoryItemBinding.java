package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

/**
 * Binding base for R.layout.layout_login_category_item, one category tile of the tag picker.
 * SelectTagAdapter inflates the layout plainly and finds these views by id.
 */
public abstract class LayoutLoginCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final TextView textView;

  protected LayoutLoginCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout layoutSelect, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutSelect = layoutSelect;
    this.textView = textView;
  }

  @NonNull
  public static LayoutLoginCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_login_category_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginCategoryItemBinding>inflateInternal(inflater, R.layout.layout_login_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoginCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_login_category_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginCategoryItemBinding>inflateInternal(inflater, R.layout.layout_login_category_item, null, false, component);
  }

  public static LayoutLoginCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutLoginCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoginCategoryItemBinding)bind(component, view, R.layout.layout_login_category_item);
  }
}
