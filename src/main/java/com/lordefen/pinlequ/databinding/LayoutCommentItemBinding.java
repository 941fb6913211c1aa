/*
 * Abstract binding for layout_comment_item with no view fields, only a bindable CommentModel whose
 * setter a subclass implements. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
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
import com.lordefen.pinlequ.model.CommentModel;

@SuppressWarnings("unchecked")
public abstract class LayoutCommentItemBinding extends ViewDataBinding {
    /**
     * Holds the value last passed to setComment; getComment returns it unchanged, null included.
     */
    @Bindable
    protected CommentModel mComment;

    /**
     * No view references are passed or stored; only the base class is set up.
     */
    protected LayoutCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setComment(@Nullable CommentModel comment);
    @Nullable
    public CommentModel getComment() {
        return mComment;
    }

    @NonNull
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the returned root has no container layout parameters until
        // the caller attaches it.
        return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, null, false, component);
    }
    public static LayoutCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_comment_item.
        return (LayoutCommentItemBinding)bind(component, view, R.layout.layout_comment_item);
    }
}
