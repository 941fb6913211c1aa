package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

/**
 * Binding base for R.layout.layout_level, the level badge of the answer, travel, me and
 * user-info bindings. It has no view fields; the including binding passes the level
 * ("P3") and its name.
 */
public abstract class LayoutLevelBinding extends ViewDataBinding {
  @Bindable
  protected String mLevel;

  @Bindable
  protected String mLevelName;

  protected LayoutLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLevel(@Nullable String level);

  @Nullable
  public String getLevel() {
    return mLevel;
  }

  public abstract void setLevelName(@Nullable String levelName);

  @Nullable
  public String getLevelName() {
    return mLevelName;
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_level, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLevelBinding>inflateInternal(inflater, R.layout.layout_level, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_level, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLevelBinding>inflateInternal(inflater, R.layout.layout_level, null, false, component);
  }

  public static LayoutLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLevelBinding)bind(component, view, R.layout.layout_level);
  }
}
