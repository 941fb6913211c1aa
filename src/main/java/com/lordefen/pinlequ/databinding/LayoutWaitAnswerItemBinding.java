/*
 * Declares the typed view fields and the question slot for the layout_wait_answer_item layout,
 * along with the static inflate and bind entry points. Overloads without a component argument
 * supply DataBindingUtil's default component and delegate to deprecated overloads, which pass this
 * layout's resource id to ViewDataBinding. A concrete subclass locates the views, passes them to
 * the constructor and implements setQuestion, which stores into mQuestion.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.WaitAnswerModel;
import com.lordefen.pinlequ.view.weight.IconFontView;

public abstract class LayoutWaitAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final IconFontView iconShowAll;

  @NonNull
  public final FrameLayout noContents;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final HyperTextView textViewContent;

  /**
   * Holds the WaitAnswerModel set by setQuestion; getQuestion returns it, and it is null before
   * the first call.
   */
  @Bindable
  protected WaitAnswerModel mQuestion;

  /**
   * Only stores the views it is handed; type checks happen in the subclass casts before this call.
   */
  protected LayoutWaitAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, LinearLayout contentBottom, LinearLayout contentTitle,
      IconFontView iconShowAll, FrameLayout noContents, RecyclerView recyclerViewTags,
      HyperTextView textViewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentBottom = contentBottom;
    this.contentTitle = contentTitle;
    this.iconShowAll = iconShowAll;
    this.noContents = noContents;
    this.recyclerViewTags = recyclerViewTags;
    this.textViewContent = textViewContent;
  }

  public abstract void setQuestion(@Nullable WaitAnswerModel Question);

  @Nullable
  public WaitAnswerModel getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static LayoutWaitAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaitAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot carry LayoutInflater's usual meaning, while the layout resource is
    // fixed to layout_wait_answer_item.
    return ViewDataBinding.<LayoutWaitAnswerItemBinding>inflateInternal(inflater, R.layout.layout_wait_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaitAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaitAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<LayoutWaitAnswerItemBinding>inflateInternal(inflater, R.layout.layout_wait_answer_item, null, false, component);
  }

  public static LayoutWaitAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaitAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout resource.
    return (LayoutWaitAnswerItemBinding)bind(component, view, R.layout.layout_wait_answer_item);
  }
}
