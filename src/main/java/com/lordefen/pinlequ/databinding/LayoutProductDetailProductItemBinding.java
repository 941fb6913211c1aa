/*
 * Declares the typed handle for the product item layout on the detail screen. It exposes the tag
 * container, the price text and the tag text, plus a bindable ProductModel whose setter a subclass
 * must supply. The inflate and bind factories all resolve to inflateInternal or the base bind with
 * R.layout.layout_product_detail_product_item. Overloads without a component pass
 * DataBindingUtil's default component.
 */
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

import com.gcssloop.widget.RCRelativeLayout;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ProductModel;

public abstract class LayoutProductDetailProductItemBinding extends ViewDataBinding {
  @NonNull
  public final RCRelativeLayout layoutTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  /**
   * Protected so the subclass setter can write it; getProduct returns the last stored product, or
   * null before any set.
   */
  @Bindable
  protected ProductModel mProduct;

  /**
   * The subclass supplies the three views from its mapped slots; the fields are final, so they
   * never switch to other views.
   */
  protected LayoutProductDetailProductItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RCRelativeLayout layoutTag, TextView tvPrice, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTag = layoutTag;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
  }

  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root or only measured against root's
   * layout parameters.
   */
  @NonNull
  public static LayoutProductDetailProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailProductItemBinding>inflateInternal(inflater, R.layout.layout_product_detail_product_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the root's layout parameters are not
   * fitted to any container.
   */
  @NonNull
  public static LayoutProductDetailProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailProductItemBinding>inflateInternal(inflater, R.layout.layout_product_detail_product_item, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast in the next overload throws if the binding found for
   * that view is of another type.
   */
  @NonNull
  public static LayoutProductDetailProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailProductItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailProductItemBinding)bind(component, view, R.layout.layout_product_detail_product_item);
  }
}
