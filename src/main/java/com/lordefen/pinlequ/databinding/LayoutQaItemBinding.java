/*
 * Holds typed references to the views of the layout_qa_item layout and to the QuestionModel bound
 * to it, and offers static factories that inflate or attach that layout. Callers get an instance
 * from inflate or bind and set a question with setQuestion. LayoutQaItemBindingImpl implements
 * setQuestion and pushes the question's fields into the views. Each inflate or bind overload
 * without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or the library's
 * bind with R.layout.layout_qa_item.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.QuestionModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * setQuestion has no body here, so the views are filled only by a subclass such as
 * LayoutQaItemBindingImpl.
 */
public abstract class LayoutQaItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final GifImageView ivVoice;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final LinearLayout qaUserInfo;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final HyperTextView textViewContent;

  @NonNull
  public final TextView tvVoice;

  /**
   * Holds the last question passed to setQuestion and is what getQuestion returns; it stays null
   * until a question is set.
   */
  @Bindable
  protected QuestionModel mQuestion;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass tracks, and LayoutQaItemBindingImpl passes 0.
   */
  protected LayoutQaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, LinearLayout contentBottom, LinearLayout contentTitle,
      GifImageView ivVoice, LinearLayout layoutVoice, LinearLayout qaUserInfo,
      RecyclerView recyclerViewTags, HyperTextView textViewContent, TextView tvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentBottom = contentBottom;
    this.contentTitle = contentTitle;
    this.ivVoice = ivVoice;
    this.layoutVoice = layoutVoice;
    this.qaUserInfo = qaUserInfo;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewContent = textViewContent;
    this.tvVoice = tvVoice;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);

  @Nullable
  public QuestionModel getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static LayoutQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means a component installed through
    // DataBindingUtil.setDefaultComponent applies to bindings made without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_qa_item under root, attaches it only when
    // attachToRoot is true, and returns the binding for its root view.
    return ViewDataBinding.<LayoutQaItemBinding>inflateInternal(inflater, R.layout.layout_qa_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view is inflated detached, and the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<LayoutQaItemBinding>inflateInternal(inflater, R.layout.layout_qa_item, null, false, component);
  }

  public static LayoutQaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutQaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.layout_qa_item.
    return (LayoutQaItemBinding)bind(component, view, R.layout.layout_qa_item);
  }
}
