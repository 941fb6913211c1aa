/*
 * Holds typed references to the button and title of layout_reply_comment1_item, together with the
 * Comment1Model bound to it, and offers static factories that inflate or attach that layout.
 * setReply is abstract, so writing the reply into the views falls to a concrete subclass.
 * Overloads without a component forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent().
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.Comment1Model;

public abstract class LayoutReplyComment1ItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setReply, null until one is set, and is what getReply returns.
   */
  @Bindable
  protected Comment1Model mReply;

  /**
   * Both views arrive already located in the inflated tree. _localFieldCount counts the observable
   * fields the subclass tracks.
   */
  protected LayoutReplyComment1ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonReply, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReply = buttonReply;
    this.tvTitle = tvTitle;
  }

  public abstract void setReply(@Nullable Comment1Model reply);

  @Nullable
  public Comment1Model getReply() {
    return mReply;
  }

  @NonNull
  public static LayoutReplyComment1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_reply_comment1_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutReplyComment1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutReplyComment1ItemBinding>inflateInternal(inflater, R.layout.layout_reply_comment1_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReplyComment1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_reply_comment1_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutReplyComment1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add binding.getRoot() to a
    // hierarchy.
    return ViewDataBinding.<LayoutReplyComment1ItemBinding>inflateInternal(inflater, R.layout.layout_reply_comment1_item, null, false, component);
  }

  public static LayoutReplyComment1ItemBinding bind(@NonNull View view) {
    // Uses the default component, so a component installed through
    // DataBindingUtil.setDefaultComponent also applies to bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutReplyComment1ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.layout_reply_comment1_item.
    return (LayoutReplyComment1ItemBinding)bind(component, view, R.layout.layout_reply_comment1_item);
  }
}
