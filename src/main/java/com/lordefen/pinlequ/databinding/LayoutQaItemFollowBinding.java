/*
 * Holds typed references to the views of layout_qa_item_follow and to the QuestionModel bound to
 * it, plus static factories that inflate or attach that layout. The shape matches
 * LayoutQaItemBinding but exposes twelve views, among them iconShowAll, layoutZan and tvZan.
 * Callers get an instance from inflate or bind and set a question through setQuestion, which
 * LayoutQaItemFollowBindingImpl implements. Overloads without a component forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lordefen.pinlequ.view.weight.IconFontView;

import pl.droidsonroids.gif.GifImageView;

public abstract class LayoutQaItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final LinearLayout contentTitle;

  /**
   * LayoutQaItemFollowBindingImpl writes fixed text here only on a full invalidate, not on
   * setQuestion.
   */
  @NonNull
  public final IconFontView iconShowAll;

  @NonNull
  public final GifImageView ivVoice;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final FrameLayout layoutZan;

  @NonNull
  public final LinearLayout qaUserInfo;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final HyperTextView textViewContent;

  @NonNull
  public final TextView tvVoice;

  /**
   * Its text comes from the reply's zanDisplay each time the question is rebound.
   */
  @NonNull
  public final IconFontView tvZan;

  /**
   * Holds the last value given to setQuestion, null until then; getQuestion returns it unchanged.
   */
  @Bindable
  protected QuestionModel mQuestion;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * LayoutQaItemFollowBindingImpl passes 0. The twelve views arrive already located in the
   * inflated tree.
   */
  protected LayoutQaItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, LinearLayout contentBottom, LinearLayout contentTitle,
      IconFontView iconShowAll, GifImageView ivVoice, LinearLayout layoutVoice,
      FrameLayout layoutZan, LinearLayout qaUserInfo, RecyclerView recyclerViewTags,
      HyperTextView textViewContent, TextView tvVoice, IconFontView tvZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentBottom = contentBottom;
    this.contentTitle = contentTitle;
    this.iconShowAll = iconShowAll;
    this.ivVoice = ivVoice;
    this.layoutVoice = layoutVoice;
    this.layoutZan = layoutZan;
    this.qaUserInfo = qaUserInfo;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewContent = textViewContent;
    this.tvVoice = tvVoice;
    this.tvZan = tvZan;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);

  @Nullable
  public QuestionModel getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static LayoutQaItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies to bindings created without one, and it is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_item_follow, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_qa_item_follow under root, attaches it only when
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<LayoutQaItemFollowBinding>inflateInternal(inflater, R.layout.layout_qa_item_follow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQaItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_qa_item_follow, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutQaItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutQaItemFollowBinding>inflateInternal(inflater, R.layout.layout_qa_item_follow, null, false, component);
  }

  public static LayoutQaItemFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutQaItemFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.layout_qa_item_follow.
    return (LayoutQaItemFollowBinding)bind(component, view, R.layout.layout_qa_item_follow);
  }
}
