/*
 * Abstract binding for the layout_answer_item layout: it holds that layout's id'd views as public
 * final fields, plus two bindable variables, a click listener and a ReplyModel, that a subclass
 * turns into view content. The static inflate methods build R.layout.layout_answer_item through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). Callers hand in the
 * callback and reply through the abstract setters, which let the subclass schedule a rebind.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ReplyModel;
import com.lordefen.pinlequ.view.qa.AnswerAdapter;
import com.lordefen.pinlequ.view.weight.IconFontButton;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("unchecked")
public abstract class LayoutAnswerItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout answerUserInfo;
    @NonNull
    public final IconFontButton buttonCai;
    @NonNull
    public final Button buttonFollow;
    @NonNull
    public final IconFontButton buttonReply;
    @NonNull
    public final IconFontButton buttonZan;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView ivVoice;
    @NonNull
    public final LinearLayout layoutVoice;
    @NonNull
    public final com.ns.yc.yccustomtextlib.edit.view.HyperTextView textViewContent;
    @NonNull
    public final TextView tvVoice;
    /**
     * Listener stored by setCallback; clicks are forwarded to it only while it is non-null.
     */
    @Bindable
    protected AnswerAdapter.OnListInteractionListener mCallback;
    @Bindable
    protected ReplyModel mReply;

    /**
     * Receives views that the subclass has already cast out of its bindings array;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected LayoutAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout answerUserInfo, IconFontButton buttonCai, Button buttonFollow,
            IconFontButton buttonReply, IconFontButton buttonZan, GifImageView ivVoice,
            LinearLayout layoutVoice, HyperTextView textViewContent, TextView tvVoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerUserInfo = answerUserInfo;
        this.buttonCai = buttonCai;
        this.buttonFollow = buttonFollow;
        this.buttonReply = buttonReply;
        this.buttonZan = buttonZan;
        this.ivVoice = ivVoice;
        this.layoutVoice = layoutVoice;
        this.textViewContent = textViewContent;
        this.tvVoice = tvVoice;
    }

    /**
     * LayoutAnswerItemBindingImpl stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setCallback(@Nullable AnswerAdapter.OnListInteractionListener callback);
    @Nullable
    public AnswerAdapter.OnListInteractionListener getCallback() {
        return mCallback;
    }

    public abstract void setReply(@Nullable ReplyModel reply);
    @Nullable
    public ReplyModel getReply() {
        return mReply;
    }

    /**
     * The root and attachToRoot arguments behave as in LayoutInflater.inflate.
     */
    @NonNull
    public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutAnswerItemBinding>inflateInternal(inflater, R.layout.layout_answer_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<LayoutAnswerItemBinding>inflateInternal(inflater, R.layout.layout_answer_item, null, false, component);
    }
    public static LayoutAnswerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_answer_item.
        return (LayoutAnswerItemBinding)bind(component, view, R.layout.layout_answer_item);
    }
}
