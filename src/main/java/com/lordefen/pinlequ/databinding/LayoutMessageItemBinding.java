/*
 * Abstract binding for the message row: it keeps the eight id'd views as final public fields and
 * holds a bindable MessageModel that the subclass sets. The static inflate forms without a
 * component fetch the default component from DataBindingUtil and hand it to the deprecated forms.
 * Those call inflateInternal with R.layout.layout_message_item. bind asks the base class for the
 * binding of that layout and casts it.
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

import com.ns.yc.yccustomtextlib.edit.view.HyperTextView;
import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.MessageModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for layout_message_item. It exposes the eight views that carry ids (the two voice bars,
 * the rich text view and the notification text) and the message variable.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutMessageItemBinding extends ViewDataBinding {
    @NonNull
    public final GifImageView ivVoice;
    @NonNull
    public final GifImageView ivVoice1;
    @NonNull
    public final LinearLayout layoutVoice;
    @NonNull
    public final LinearLayout layoutVoice1;
    @NonNull
    public final HyperTextView textViewContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvVoice;
    @NonNull
    public final TextView tvVoice1;
    /**
     * Written through the subclass's setMessage; getMessage only reads this field.
     */
    @Bindable
    protected MessageModel mMessage;

    /**
     * The views are taken in the order of the fields above, which is the order the subclass passes
     * them.
     */
    protected LayoutMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GifImageView ivVoice, GifImageView ivVoice1, LinearLayout layoutVoice,
            LinearLayout layoutVoice1, HyperTextView textViewContent, TextView tvContent,
            TextView tvVoice, TextView tvVoice1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoice = ivVoice;
        this.ivVoice1 = ivVoice1;
        this.layoutVoice = layoutVoice;
        this.layoutVoice1 = layoutVoice1;
        this.textViewContent = textViewContent;
        this.tvContent = tvContent;
        this.tvVoice = tvVoice;
        this.tvVoice1 = tvVoice1;
    }

    /**
     * Implemented by the subclass; callers set the message here rather than writing mMessage.
     */
    public abstract void setMessage(@Nullable MessageModel message);
    @Nullable
    public MessageModel getMessage() {
        return mMessage;
    }

    @NonNull
    public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated because the component is typed Object; it goes straight to inflateInternal for
     * layout_message_item with the caller's parent and attach flag.
     */
    @NonNull
    @Deprecated
    public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMessageItemBinding>inflateInternal(inflater, R.layout.layout_message_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view comes back unattached and
        // the caller must add it to a parent.
        return ViewDataBinding.<LayoutMessageItemBinding>inflateInternal(inflater, R.layout.layout_message_item, null, false, component);
    }
    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set.
     */
    public static LayoutMessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for R.layout.layout_message_item; the cast narrows
        // its ViewDataBinding result to this type.
        return (LayoutMessageItemBinding)bind(component, view, R.layout.layout_message_item);
    }
}
