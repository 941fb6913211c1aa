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
 * Binding base for R.layout.layout_level_small, the level badge of the followed-question, topic and
 * invite-user rows. It has no view fields; the including binding passes the level
 * ("P3") and its name.
 */
public abstract class LayoutLevelSmallBinding extends ViewDataBinding {
  @Bindable
  protected String mLevel;

  @Bindable
  protected String mLevelName;

  protected LayoutLevelSmallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
  public static LayoutLevelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_level_small, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLevelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLevelSmallBinding>inflateInternal(inflater, R.layout.layout_level_small, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLevelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_level_small, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutLevelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLevelSmallBinding>inflateInternal(inflater, R.layout.layout_level_small, null, false, component);
  }

  public static LayoutLevelSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutLevelSmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLevelSmallBinding)bind(component, view, R.layout.layout_level_small);
  }
}
