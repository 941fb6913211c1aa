package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.UserInfoModel;

/**
 * Binding base for R.layout.layout_invite_answer_item, one user who can be invited to answer.
 * InviteUserAdapter handles taps on layoutUserInfo and buttonInvite.
 */
public abstract class LayoutInviteAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @Bindable
  protected UserInfoModel mUser;

  protected LayoutInviteAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonInvite, LinearLayout layoutUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInvite = buttonInvite;
    this.layoutUserInfo = layoutUserInfo;
  }

  public abstract void setUser(@Nullable UserInfoModel user);

  @Nullable
  public UserInfoModel getUser() {
    return mUser;
  }

  @NonNull
  public static LayoutInviteAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_invite_answer_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInviteAnswerItemBinding>inflateInternal(inflater, R.layout.layout_invite_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInviteAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_invite_answer_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutInviteAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInviteAnswerItemBinding>inflateInternal(inflater, R.layout.layout_invite_answer_item, null, false, component);
  }

  public static LayoutInviteAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutInviteAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInviteAnswerItemBinding)bind(component, view, R.layout.layout_invite_answer_item);
  }
}
