/*
 * Declares the typed handle for the product-detail travel layout: a public LinearLayout for trips,
 * a RecyclerView for trip rows, and a bindable ProductModel whose setter a subclass must supply.
 * Every inflate and bind factory resolves to inflateInternal or the base bind with
 * R.layout.layout_product_detail_travel. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ProductModel;

public abstract class LayoutProductDetailTravelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTrips;

  @NonNull
  public final RecyclerView recyclerViewTrip;

  /**
   * Protected so the subclass setter can write it; getProduct returns the last stored value, or
   * null before any set.
   */
  @Bindable
  protected ProductModel mProduct;

  /**
   * The subclass supplies both views; the final fields keep the same LinearLayout and RecyclerView
   * for the life of the binding.
   */
  protected LayoutProductDetailTravelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutTrips, RecyclerView recyclerViewTrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTrips = layoutTrips;
    this.recyclerViewTrip = recyclerViewTrip;
  }

  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only given root's layout
   * parameters.
   */
  @NonNull
  public static LayoutProductDetailTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTravelBinding>inflateInternal(inflater, R.layout.layout_product_detail_travel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and no container's layout parameters apply.
   */
  @NonNull
  public static LayoutProductDetailTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailTravelBinding>inflateInternal(inflater, R.layout.layout_product_detail_travel, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the next overload throws if the binding found for
   * that view is of another type.
   */
  @NonNull
  public static LayoutProductDetailTravelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailTravelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailTravelBinding)bind(component, view, R.layout.layout_product_detail_travel);
  }
}
