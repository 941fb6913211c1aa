/*
 * Declares the binding type for the answer list row: six views are exposed as public final fields,
 * the bound ReplyModel is held in mReply, and static inflate and bind factories all resolve to the
 * layout_my_answer_item layout. A concrete subclass locates the views, passes them to the
 * constructor and implements setReply.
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
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.ReplyModel;
import com.lordefen.pinlequ.view.weight.IconFontButton;

public abstract class LayoutMyAnswerItemBinding extends ViewDataBinding {
    @NonNull
    public final IconFontButton buttonReply;
    @NonNull
    public final IconFontButton buttonZan;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView iconDel;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView ivVoice;
    @NonNull
    public final LinearLayout layoutVoice;
    @NonNull
    public final TextView tvVoice;
    /**
     * Bindable, so notifyPropertyChanged in the subclass's setReply reaches property listeners;
     * getReply returns this reference, null until a reply is set.
     */
    @Bindable
    protected ReplyModel mReply;

    /**
     * The views arrive already located by the subclass and are only stored here; _localFieldCount
     * is forwarded to ViewDataBinding.
     */
    protected LayoutMyAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconFontButton buttonReply
        , IconFontButton buttonZan
        , com.lordefen.pinlequ.view.weight.IconFontView iconDel
        , pl.droidsonroids.gif.GifImageView ivVoice
        , LinearLayout layoutVoice
        , TextView tvVoice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonReply = buttonReply;
        this.buttonZan = buttonZan;
        this.iconDel = iconDel;
        this.ivVoice = ivVoice;
        this.layoutVoice = layoutVoice;
        this.tvVoice = tvVoice;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setReply(@Nullable ReplyModel reply);

    @Nullable
    public ReplyModel getReply() {
        return mReply;
    }

    @NonNull
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component and
        // forward to the deprecated variants.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding chosen for it; the cast
        // assumes that binding is this type.
        return ((LayoutMyAnswerItemBinding)inflateInternal(inflater, R.layout.layout_my_answer_item, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ((LayoutMyAnswerItemBinding)inflateInternal(inflater, R.layout.layout_my_answer_item, null, false, component));
    }
    public static LayoutMyAnswerItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMyAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (LayoutMyAnswerItemBinding)bind(component, view, R.layout.layout_my_answer_item);
    }
}
