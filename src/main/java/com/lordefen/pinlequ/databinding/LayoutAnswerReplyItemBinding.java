/*
 * Abstract binding for layout_answer_reply_item: it exposes five id'd views as public final fields
 * and one bindable ReplyModel that a subclass renders. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The reply must be set
 * through setReply so the subclass can mark it dirty and rebind.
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

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("unchecked")
public abstract class LayoutAnswerReplyItemBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonReply;
    @NonNull
    public final GifImageView ivVoice;
    @NonNull
    public final LinearLayout layoutVoice;
    @NonNull
    public final com.ns.yc.yccustomtextlib.edit.view.HyperTextView textViewContent;
    @NonNull
    public final TextView tvVoice;
    /**
     * Holds the last value passed to setReply; getReply returns it as is, null included.
     */
    @Bindable
    protected ReplyModel mReply;

    /**
     * The subclass passes views already cast from its bindings array; nothing else is set up here.
     */
    protected LayoutAnswerReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonReply, GifImageView ivVoice, LinearLayout layoutVoice,
            HyperTextView textViewContent, TextView tvVoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonReply = buttonReply;
        this.ivVoice = ivVoice;
        this.layoutVoice = layoutVoice;
        this.textViewContent = textViewContent;
        this.tvVoice = tvVoice;
    }

    public abstract void setReply(@Nullable ReplyModel reply);
    @Nullable
    public ReplyModel getReply() {
        return mReply;
    }

    @NonNull
    public static LayoutAnswerReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAnswerReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root only supplies layout parameters and the caller adds
        // the returned view itself.
        return ViewDataBinding.<LayoutAnswerReplyItemBinding>inflateInternal(inflater, R.layout.layout_answer_reply_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAnswerReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAnswerReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutAnswerReplyItemBinding>inflateInternal(inflater, R.layout.layout_answer_reply_item, null, false, component);
    }
    public static LayoutAnswerReplyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAnswerReplyItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_answer_reply_item.
        return (LayoutAnswerReplyItemBinding)bind(component, view, R.layout.layout_answer_reply_item);
    }
}
