/*
 * Declares the typed view fields and the model slot for the layout_user_info_travel_item layout,
 * along with the static entry points that inflate or bind it. Each inflate or bind overload that
 * takes no component argument fills in DataBindingUtil's default component and delegates to the
 * deprecated overload. That overload passes this layout's resource id to ViewDataBinding. A
 * concrete subclass locates the views, hands them to the constructor and implements setModel.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.TravelPhotoModel;
import com.lordefen.pinlequ.view.weight.IconFontView;
import com.youth.banner.Banner;

public abstract class LayoutUserInfoTravelItemBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final IconFontView iconShowAll;

  @NonNull
  public final FrameLayout noContents;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  @Bindable
  protected TravelPhotoModel mModel;

  /**
   * Views arrive already located by the subclass, and this class only stores them. A view type
   * that does not match the layout fails at the subclass's cast, not here.
   */
  protected LayoutUserInfoTravelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, IconFontView iconShowAll, FrameLayout noContents, TextView tvContent,
      TextView tvPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.iconShowAll = iconShowAll;
    this.noContents = noContents;
    this.tvContent = tvContent;
    this.tvPage = tvPage;
  }

  public abstract void setModel(@Nullable TravelPhotoModel Model);

  @Nullable
  public TravelPhotoModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutUserInfoTravelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserInfoTravelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot carry LayoutInflater's usual meaning, while the layout resource is
    // fixed to this item layout.
    return ViewDataBinding.<LayoutUserInfoTravelItemBinding>inflateInternal(inflater, R.layout.layout_user_info_travel_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserInfoTravelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserInfoTravelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<LayoutUserInfoTravelItemBinding>inflateInternal(inflater, R.layout.layout_user_info_travel_item, null, false, component);
  }

  public static LayoutUserInfoTravelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserInfoTravelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout resource.
    return (LayoutUserInfoTravelItemBinding)bind(component, view, R.layout.layout_user_info_travel_item);
  }
}
