/*
 * Declares the typed view handles and the question variable for the all-answers item layout, plus
 * static factories that inflate or bind that layout. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_all_qa_item, substituting the
 * default component when the caller passes none. The concrete subclass fills the final view fields
 * through the protected constructor and implements setQuestion. getQuestion returns whatever
 * setQuestion last stored in mQuestion, or null before any call.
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

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.AllAnswerModel;
import com.lordefen.pinlequ.view.weight.IconFontView;
import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding base for R.layout.layout_all_qa_item, one answer in the all-answers lists.
 * AllAnswerAdapter fills textViewContent, the tags and the voice bar itself.
 */
public abstract class LayoutAllQaItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final IconFontView iconShowAll;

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

  @Bindable
  protected AllAnswerModel mQuestion;

  /**
   * The view fields are final, so they are set only here and stay fixed for the life of the
   * binding; every view must already exist in the inflated root.
   */
  protected LayoutAllQaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, IconFontView iconShowAll, GifImageView ivVoice,
      LinearLayout layoutVoice, LinearLayout qaUserInfo, RecyclerView recyclerViewTags,
      HyperTextView textViewContent, TextView tvVoice) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.iconShowAll = iconShowAll;
    this.ivVoice = ivVoice;
    this.layoutVoice = layoutVoice;
    this.qaUserInfo = qaUserInfo;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewContent = textViewContent;
    this.tvVoice = tvVoice;
  }

  /**
   * Abstract so the subclass can mark the question dirty and schedule a rebind as well as store
   * it.
   */
  public abstract void setQuestion(@Nullable AllAnswerModel question);

  @Nullable
  public AllAnswerModel getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static LayoutAllQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_all_qa_item, root, attachToRoot, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutAllQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllQaItemBinding>inflateInternal(inflater, R.layout.layout_all_qa_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_all_qa_item, null, false, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static LayoutAllQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAllQaItemBinding>inflateInternal(inflater, R.layout.layout_all_qa_item, null, false, component);
  }

  public static LayoutAllQaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static LayoutAllQaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_all_qa_item.
    return (LayoutAllQaItemBinding)bind(component, view, R.layout.layout_all_qa_item);
  }
}
