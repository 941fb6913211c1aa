package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.UserInfoModel;
import com.lordefen.pinlequ.view.main.me.UserInfoFragment.OnListInteractionListener;
import com.lordefen.pinlequ.view.weight.OverScrollLayout;

/**
 * Binding base for R.layout.fragment_user_info, another user's profile with the follow button
 * and the question / travel tabs above recyclerViewHome.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final View barQuestion;

  @NonNull
  public final View barTravel;

  @NonNull
  public final Button care;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final RecyclerView recyclerViewHome;

  @Bindable
  protected UserInfoModel mUserInfo;

  @Bindable
  protected OnListInteractionListener mCallback;

  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barQuestion, View barTravel, Button care, OverScrollLayout overScrollLayout,
      RecyclerView recyclerViewHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barQuestion = barQuestion;
    this.barTravel = barTravel;
    this.care = care;
    this.overScrollLayout = overScrollLayout;
    this.recyclerViewHome = recyclerViewHome;
  }

  public abstract void setUserInfo(@Nullable UserInfoModel userInfo);

  @Nullable
  public UserInfoModel getUserInfo() {
    return mUserInfo;
  }

  public abstract void setCallback(@Nullable OnListInteractionListener callback);

  @Nullable
  public OnListInteractionListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
