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
import com.lordefen.pinlequ.model.QuestionDetailModel;

/**
 * Binding base for R.layout.layout_qa_detail_header: the question text, its date and its
 * answer and visit counts at the top of a question's detail.
 */
public abstract class LayoutQaDetailHeaderBinding extends ViewDataBinding {
  @Bindable
  protected QuestionDetailModel mQuestion;

  protected LayoutQaDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQuestion(@Nullable QuestionDetailModel question);

  @Nullable
  public QuestionDetailModel getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static LayoutQaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_detail_header, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQaDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_qa_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_detail_header, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQaDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_qa_detail_header, null, false, component);
  }

  public static LayoutQaDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutQaDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutQaDetailHeaderBinding)bind(component, view, R.layout.layout_qa_detail_header);
  }
}
