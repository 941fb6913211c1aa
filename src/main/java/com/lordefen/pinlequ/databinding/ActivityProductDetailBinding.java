/*
 * Holds the product page's id'd views as public final fields, plus one bindable product variable.
 * The subclass ActivityProductDetailBindingImpl fills these fields from the array that mapBindings
 * builds, and implements setProduct. All the static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The short forms pass
 * DataBindingUtil.getDefaultComponent(), so callers obtain the binding through these factories
 * rather than through the constructor.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ProductModel;
import com.lordefen.pinlequ.view.weight.IconFontView;
import com.lordefen.pinlequ.view.weight.XKCWebView;
import com.youth.banner.Banner;

/**
 * Binding base for R.layout.activity_product_detail, the product page: banner, price and
 * countdown, group figures, members, reviews, details, itinerary, fees and recommendations.
 * ProductDetailActivity reaches the id'd views through kotlinx.android.synthetic as well.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the view the subclass found for that
   * id, and never changes afterwards.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final IconFontView iconViewFav;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutFav;

  @NonNull
  public final LinearLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutTrips;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RecyclerView recyclerViewPeople;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final RecyclerView recyclerViewTrip;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayoutProductMenu;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvSYTime;

  @NonNull
  public final View viewComment;

  @NonNull
  public final View viewDetail;

  @NonNull
  public final XKCWebView webViewFeeTips;

  @NonNull
  public final XKCWebView webViewIntro;

  @NonNull
  public final XKCWebView webViewNoFeeTips;

  @NonNull
  public final XKCWebView webViewRefund;

  @NonNull
  public final XKCWebView webViewTripTips;

  @Bindable
  protected ProductModel mProduct;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes 0
   * because it reads ProductModel without observing it.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, IconFontView iconViewFav, LinearLayout layoutCountDown,
      LinearLayout layoutEnd, LinearLayout layoutFav, LinearLayout layoutIntro,
      LinearLayout layoutTrips, RecyclerView recyclerViewComment, RecyclerView recyclerViewPeople,
      RecyclerView recyclerViewProduct, RecyclerView recyclerViewTrip, NestedScrollView scrollView,
      TabLayout tabLayoutProductMenu, MaterialToolbar toolbar, TextView tvCommentCount,
      TextView tvSYTime, View viewComment, View viewDetail, XKCWebView webViewFeeTips,
      XKCWebView webViewIntro, XKCWebView webViewNoFeeTips, XKCWebView webViewRefund,
      XKCWebView webViewTripTips) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters and fields are in alphabetical order of the ids, not in layout order; the
    // subclass supplies each one by its slot number.
    this.banner = banner;
    this.iconViewFav = iconViewFav;
    this.layoutCountDown = layoutCountDown;
    this.layoutEnd = layoutEnd;
    this.layoutFav = layoutFav;
    this.layoutIntro = layoutIntro;
    this.layoutTrips = layoutTrips;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewPeople = recyclerViewPeople;
    this.recyclerViewProduct = recyclerViewProduct;
    this.recyclerViewTrip = recyclerViewTrip;
    this.scrollView = scrollView;
    this.tabLayoutProductMenu = tabLayoutProductMenu;
    this.toolbar = toolbar;
    this.tvCommentCount = tvCommentCount;
    this.tvSYTime = tvSYTime;
    this.viewComment = viewComment;
    this.viewDetail = viewDetail;
    this.webViewFeeTips = webViewFeeTips;
    this.webViewIntro = webViewIntro;
    this.webViewNoFeeTips = webViewNoFeeTips;
    this.webViewRefund = webViewRefund;
    this.webViewTripTips = webViewTripTips;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the views change on a
   * later frame rather than inside this call.
   */
  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil resolves the layout id through DataBinderMapperImpl to the concrete binding
    // class; attachToRoot has LayoutInflater's meaning.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_product_detail, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view gets no layout params from a container and is not attached to
    // anything.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    // Delegates to the component form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view of this layout, such as one set with setContentView; the
    // cast holds because the mapper returns this type for this layout id.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
