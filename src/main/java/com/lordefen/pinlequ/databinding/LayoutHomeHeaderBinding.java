/*
 * Declares the typed handle for the home header layout. It exposes public final fields for eleven
 * views that have ids, four bindable variables (three ProductModel bargains and a HomeAdapter
 * listener) with getters and abstract setters, and static inflate and bind factories. The
 * factories pass R.layout.layout_home_header to ViewDataBinding.inflateInternal or bind, which
 * produce the layout's binding implementation. Making the setters abstract leaves dirty-bit
 * tracking and rebind scheduling to that implementation, while the getters here just return the
 * stored fields.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ProductModel;
import com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter;
import com.lordefen.pinlequ.view.weight.IconFontView;

public abstract class LayoutHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final IconFontView iconFontHistory;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Holds the last value given to setBargain3; getBargain3 returns it directly, and it is null
   * until set.
   */
  @Bindable
  protected ProductModel mBargain3;

  @Bindable
  protected ProductModel mBargain1;

  @Bindable
  protected HomeAdapter.OnListInteractionListener mCallback;

  @Bindable
  protected ProductModel mBargain2;

  /**
   * The view arguments arrive already located by the implementing class, and the constructor only
   * stores them; _localFieldCount is the number of observable fields the base class should track.
   */
  protected LayoutHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    IconFontView iconFontHistory, ImageView ivHot, LinearLayout layoutHeader,
                                    LinearLayout layoutHistory, LinearLayout layoutHot, TextView tvDay,
                                    TextView tvHistory, TextView tvHot, TextView tvHour, TextView tvMinute,
                                    TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFontHistory = iconFontHistory;
    this.ivHot = ivHot;
    this.layoutHeader = layoutHeader;
    this.layoutHistory = layoutHistory;
    this.layoutHot = layoutHot;
    this.tvDay = tvDay;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  /**
   * Each setter is expected to store the value in its protected field, because the getter reads
   * only that field.
   */
  public abstract void setBargain3(@Nullable ProductModel bargain3);

  @Nullable
  public ProductModel getBargain3() {
    return mBargain3;
  }

  public abstract void setBargain1(@Nullable ProductModel bargain1);

  @Nullable
  public ProductModel getBargain1() {
    return mBargain1;
  }

  public abstract void setCallback(@Nullable HomeAdapter.OnListInteractionListener callback);

  @Nullable
  public HomeAdapter.OnListInteractionListener getCallback() {
    return mCallback;
  }

  public abstract void setBargain2(@Nullable ProductModel bargain2);

  @Nullable
  public ProductModel getBargain2() {
    return mBargain2;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root, and root may be null.
   */
  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_home_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_home_header, null, false, component);
  }

  /**
   * Binds to a view that is already inflated, which must be the root of a layout_home_header view
   * for the cast to succeed.
   */
  public static LayoutHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeHeaderBinding)bind(component, view, R.layout.layout_home_header);
  }
}
