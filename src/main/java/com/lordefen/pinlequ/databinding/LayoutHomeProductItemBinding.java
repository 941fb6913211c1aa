/*
 * Declares the typed handle for the home product item layout. It holds public final fields for
 * seven views, one bindable ProductModel with a getter and an abstract setter, and static inflate
 * and bind factories that pass R.layout.layout_home_product_item to ViewDataBinding. The
 * implementing class supplies the located views through the constructor and decides how setting
 * the product updates them.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gcssloop.widget.RCRelativeLayout;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ProductModel;

public abstract class LayoutHomeProductItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final RCRelativeLayout layoutTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSYTime;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewLine;

  /**
   * Holds the last product given to setProduct; it is null until set.
   */
  @Bindable
  protected ProductModel mProduct;

  /**
   * The views arrive already located by the implementing class; _localFieldCount is the number of
   * observable fields the base class should track.
   */
  protected LayoutHomeProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout layoutCountDown, LinearLayout layoutEnd,
                                         RCRelativeLayout layoutTag, TextView tvPrice, TextView tvSYTime,
                                         TextView tvTag, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCountDown = layoutCountDown;
    this.layoutEnd = layoutEnd;
    this.layoutTag = layoutTag;
    this.tvPrice = tvPrice;
    this.tvSYTime = tvSYTime;
    this.tvTag = tvTag;
    this.viewLine = viewLine;
  }

  /**
   * The implementation is expected to store the value in mProduct, because getProduct reads only
   * that field.
   */
  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root, and root may be null.
   */
  @NonNull
  public static LayoutHomeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeProductItemBinding>inflateInternal(inflater, R.layout.layout_home_product_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static LayoutHomeProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeProductItemBinding>inflateInternal(inflater, R.layout.layout_home_product_item, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, which must be the root of a layout_home_product_item
   * view for the cast to succeed.
   */
  public static LayoutHomeProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeProductItemBinding)bind(component, view, R.layout.layout_home_product_item);
  }
}
