package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.TravelDayModel;
import com.lordefen.pinlequ.view.weight.XKCWebView;

/**
 * Binding base for R.layout.layout_product_detail_travel_day_item, one day of a product's itinerary.
 * ProductDetailTripAdapter writes the day label and loads the day's HTML into webView itself.
 */
public abstract class LayoutProductDetailTravelDayItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final XKCWebView webView;

  @Bindable
  protected TravelDayModel mDayModel;

  protected LayoutProductDetailTravelDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDay, XKCWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.webView = webView;
  }

  public abstract void setDayModel(@Nullable TravelDayModel dayModel);

  @Nullable
  public TravelDayModel getDayModel() {
    return mDayModel;
  }

  @NonNull
  public static LayoutProductDetailTravelDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_product_detail_travel_day_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutProductDetailTravelDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTravelDayItemBinding>inflateInternal(inflater, R.layout.layout_product_detail_travel_day_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductDetailTravelDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_product_detail_travel_day_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutProductDetailTravelDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTravelDayItemBinding>inflateInternal(inflater, R.layout.layout_product_detail_travel_day_item, null, false, component);
  }

  public static LayoutProductDetailTravelDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutProductDetailTravelDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutProductDetailTravelDayItemBinding)bind(component, view, R.layout.layout_product_detail_travel_day_item);
  }
}
