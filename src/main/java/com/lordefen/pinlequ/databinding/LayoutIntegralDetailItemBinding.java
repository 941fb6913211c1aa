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
import com.lordefen.pinlequ.model.IntegralModel;

/**
 * Binding base for R.layout.layout_integral_detail_item, one line of the day's points record.
 */
public abstract class LayoutIntegralDetailItemBinding extends ViewDataBinding {
  @Bindable
  protected IntegralModel mModel;

  protected LayoutIntegralDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable IntegralModel model);

  @Nullable
  public IntegralModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutIntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_integral_detail_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralDetailItemBinding>inflateInternal(inflater, R.layout.layout_integral_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_integral_detail_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralDetailItemBinding>inflateInternal(inflater, R.layout.layout_integral_detail_item, null, false, component);
  }

  public static LayoutIntegralDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutIntegralDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIntegralDetailItemBinding)bind(component, view, R.layout.layout_integral_detail_item);
  }
}
