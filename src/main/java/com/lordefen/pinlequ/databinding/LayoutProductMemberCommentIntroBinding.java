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

/**
 * Binding base for R.layout.layout_product_member_comment_intro: the group line of a product
 * (phase, joined count and joined/needed).
 */
public abstract class LayoutProductMemberCommentIntroBinding extends ViewDataBinding {
  @Bindable
  protected ProductModel mProduct;

  protected LayoutProductMemberCommentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProduct(@Nullable ProductModel product);

  @Nullable
  public ProductModel getProduct() {
    return mProduct;
  }

  @NonNull
  public static LayoutProductMemberCommentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_product_member_comment_intro, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutProductMemberCommentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductMemberCommentIntroBinding>inflateInternal(inflater, R.layout.layout_product_member_comment_intro, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductMemberCommentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_product_member_comment_intro, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutProductMemberCommentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProductMemberCommentIntroBinding>inflateInternal(inflater, R.layout.layout_product_member_comment_intro, null, false, component);
  }

  public static LayoutProductMemberCommentIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutProductMemberCommentIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutProductMemberCommentIntroBinding)bind(component, view, R.layout.layout_product_member_comment_intro);
  }
}
