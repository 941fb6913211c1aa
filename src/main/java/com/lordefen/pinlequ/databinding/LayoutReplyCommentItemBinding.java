/*
 * Abstract base for the reply-comment row. It holds the reply button, the comments RecyclerView
 * and the title view, which the concrete class receives already cast from its slot array. The
 * static inflate and bind methods all resolve layout_reply_comment_item through ViewDataBinding,
 * and the two-argument or single-argument forms fill in the default binding component. The
 * concrete subclass implements setReply, and callers read the current value back through getReply.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordefen.pinlequ.R;

public abstract class LayoutReplyCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonReply;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewComments;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * This is the bindable reply model. It is written only by the subclass's setReply and stays
     * null until one is set.
     */
    @Bindable
    protected com.lordefen.pinlequ.model.ReplyModel mReply;
    /**
     * The view arguments are stored as-is; the subclass has already mapped and cast them.
     */
    protected LayoutReplyCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonReply
        , RecyclerView recyclerViewComments
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonReply = buttonReply;
        this.recyclerViewComments = recyclerViewComments;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the model, mark it dirty and schedule a rebind rather than updating
     * the views at once.
     */
    public abstract void setReply(@Nullable com.lordefen.pinlequ.model.ReplyModel Reply);
    @Nullable
    public com.lordefen.pinlequ.model.ReplyModel getReply() {
        return mReply;
    }
    @NonNull
    public static LayoutReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding type is chosen from the layout id, so the cast target must match the class
        // bound to layout_reply_comment_item.
        return androidx.databinding.ViewDataBinding.<LayoutReplyCommentItemBinding>inflateInternal(inflater, R.layout.layout_reply_comment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutReplyCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This inflates with no parent and no attach, leaving the caller to place the root view.
        return androidx.databinding.ViewDataBinding.<LayoutReplyCommentItemBinding>inflateInternal(inflater, R.layout.layout_reply_comment_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutReplyCommentItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutReplyCommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This binds an existing view tree to this layout id. The result is cast, so the view must
        // come from layout_reply_comment_item.
        return (LayoutReplyCommentItemBinding)bind(bindingComponent, view, R.layout.layout_reply_comment_item);
    }
}
