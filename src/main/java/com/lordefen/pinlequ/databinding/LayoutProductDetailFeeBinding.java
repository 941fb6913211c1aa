/*
 * Declares the typed handle for the product-detail fee layout: four public XKCWebView references
 * and a bindable TravelDayModel whose setter a subclass must supply. Every static factory resolves
 * to either ViewDataBinding.inflateInternal or the base three-argument bind, always with
 * R.layout.layout_product_detail_fee. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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
import com.lordefen.pinlequ.model.TravelDayModel;
import com.lordefen.pinlequ.view.weight.XKCWebView;

public abstract class LayoutProductDetailFeeBinding extends ViewDataBinding {
  @NonNull
  public final XKCWebView webViewFeeTips;

  @NonNull
  public final XKCWebView webViewNoFeeTips;

  @NonNull
  public final XKCWebView webViewRefund;

  @NonNull
  public final XKCWebView webViewTripTips;

  /**
   * Protected so the subclass setter can write it; getDayModel returns the last stored value, or
   * null before any set.
   */
  @Bindable
  protected TravelDayModel mDayModel;

  /**
   * The subclass passes in the web views it has already looked up; they are final, so each field
   * points to the same view for the life of the binding.
   */
  protected LayoutProductDetailFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XKCWebView webViewFeeTips, XKCWebView webViewNoFeeTips, XKCWebView webViewRefund,
      XKCWebView webViewTripTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewFeeTips = webViewFeeTips;
    this.webViewNoFeeTips = webViewNoFeeTips;
    this.webViewRefund = webViewRefund;
    this.webViewTripTips = webViewTripTips;
  }

  public abstract void setDayModel(@Nullable TravelDayModel dayModel);

  @Nullable
  public TravelDayModel getDayModel() {
    return mDayModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutProductDetailFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailFeeBinding>inflateInternal(inflater, R.layout.layout_product_detail_fee, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not fitted to
   * any container.
   */
  @NonNull
  public static LayoutProductDetailFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailFeeBinding>inflateInternal(inflater, R.layout.layout_product_detail_fee, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the cast in the overload below throws if the
   * binding found for the view is of another type.
   */
  @NonNull
  public static LayoutProductDetailFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailFeeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailFeeBinding)bind(component, view, R.layout.layout_product_detail_fee);
  }
}
