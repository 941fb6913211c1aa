package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.IntegralTaskModel;

/**
 * Binding base for R.layout.layout_integral_task_item, one task of the points centre.
 * IntegralAdapter styles buttonDone (done / to do) itself.
 */
public abstract class LayoutIntegralTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @Bindable
  protected IntegralTaskModel mModel;

  protected LayoutIntegralTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
  }

  public abstract void setModel(@Nullable IntegralTaskModel model);

  @Nullable
  public IntegralTaskModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_integral_task_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralTaskItemBinding>inflateInternal(inflater, R.layout.layout_integral_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_integral_task_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIntegralTaskItemBinding>inflateInternal(inflater, R.layout.layout_integral_task_item, null, false, component);
  }

  public static LayoutIntegralTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutIntegralTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIntegralTaskItemBinding)bind(component, view, R.layout.layout_integral_task_item);
  }
}
