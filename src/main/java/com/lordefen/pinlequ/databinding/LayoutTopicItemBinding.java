/*
 * Abstract base for the topic row, which is bound to a ReplyModel. It holds ten views that the
 * subclass takes from its mapped slot array: content and bottom containers, a show-all icon, voice
 * gif, voice layout and text, a zan frame and icon, a user-info block and a HyperTextView body.
 * The inflate and bind helpers all go through layout_topic_item, and the shorter forms supply the
 * default binding component. The concrete class implements setReply.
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
import androidx.databinding.ViewDataBinding;

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.view.weight.IconFontView;

import pl.droidsonroids.gif.GifImageView;

public abstract class LayoutTopicItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.LinearLayout contentBottom;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView iconShowAll;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView ivVoice;
    @NonNull
    public final android.widget.LinearLayout layoutVoice;
    @NonNull
    public final android.widget.FrameLayout layoutZan;
    @NonNull
    public final android.widget.LinearLayout qaUserInfo;
    @NonNull
    public final com.ns.yc.yccustomtextlib.edit.view.HyperTextView textViewContent;
    @NonNull
    public final android.widget.TextView tvVoice;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView tvZan;
    /**
     * This is the bindable model, which stays null until setReply runs; the subclass reads it when
     * it rebinds.
     */
    @Bindable
    protected com.lordefen.pinlequ.model.ReplyModel mReply;
    /**
     * The ten view arguments arrive already cast in this fixed order and are only stored; their
     * order must match the subclass's super call.
     */
    protected LayoutTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , LinearLayout contentBottom
        , IconFontView iconShowAll
        , GifImageView ivVoice
        , LinearLayout layoutVoice
        , FrameLayout layoutZan
        , LinearLayout qaUserInfo
        , HyperTextView textViewContent
        , TextView tvVoice
        , IconFontView tvZan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.contentBottom = contentBottom;
        this.iconShowAll = iconShowAll;
        this.ivVoice = ivVoice;
        this.layoutVoice = layoutVoice;
        this.layoutZan = layoutZan;
        this.qaUserInfo = qaUserInfo;
        this.textViewContent = textViewContent;
        this.tvVoice = tvVoice;
        this.tvZan = tvZan;
    }
    /**
     * The subclass stores the model, marks it dirty and requests a rebind; views change on the
     * next binding pass.
     */
    public abstract void setReply(@Nullable com.lordefen.pinlequ.model.ReplyModel Reply);
    @Nullable
    public com.lordefen.pinlequ.model.ReplyModel getReply() {
        // This returns whatever setReply last stored, which may be null.
        return mReply;
    }
    @NonNull
    public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This supplies DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id selects the binding class, so the result is only valid for
        // layout_topic_item.
        return androidx.databinding.ViewDataBinding.<LayoutTopicItemBinding>inflateInternal(inflater, R.layout.layout_topic_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The inflated tree has no parent and is not attached.
        return androidx.databinding.ViewDataBinding.<LayoutTopicItemBinding>inflateInternal(inflater, R.layout.layout_topic_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutTopicItemBinding bind(@NonNull View view) {
        // This binds an already inflated view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTopicItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This casts the binding for the given view, so the view must be the root of
        // layout_topic_item.
        return (LayoutTopicItemBinding)bind(bindingComponent, view, R.layout.layout_topic_item);
    }
}
