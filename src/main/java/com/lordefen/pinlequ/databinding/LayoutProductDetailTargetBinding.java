/*
 * Declares the typed handle for the product-detail target layout: one public XKCWebView and a
 * bindable ProductModel whose setter a subclass must supply. All inflate and bind factories
 * resolve to inflateInternal or the base bind with R.layout.layout_product_detail_target.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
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
import com.lordefen.pinlequ.model.ProductModel;
import com.lordefen.pinlequ.view.weight.XKCWebView;

public abstract class LayoutProductDetailTargetBinding extends ViewDataBinding {
  @NonNull
  public final XKCWebView webViewTarget;

  /**
   * Protected so the subclass can store into it; getProduct returns the stored product, or null if
   * none was set.
   */
  @Bindable
  protected ProductModel mProduct;

  /**
   * The subclass passes the web view taken from its mapped slot; the final field keeps that view
   * for the binding's whole life.
   */
  protected LayoutProductDetailTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XKCWebView webViewTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewTarget = webViewTarget;
  }

  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  /**
   * With attachToRoot true the view joins root; with false, root only provides layout parameters.
   */
  @NonNull
  public static LayoutProductDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTargetBinding>inflateInternal(inflater, R.layout.layout_product_detail_target, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent whose layout parameters could apply.
   */
  @NonNull
  public static LayoutProductDetailTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTargetBinding>inflateInternal(inflater, R.layout.layout_product_detail_target, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the next overload throws if the binding found for that
   * view is of another type.
   */
  @NonNull
  public static LayoutProductDetailTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailTargetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailTargetBinding)bind(component, view, R.layout.layout_product_detail_target);
  }
}
