/*
 * Declares the binding type for the question list row: two icon views are exposed as public final
 * fields, the bound QuestionModel is held in the bindable mQuestion, and static inflate and bind
 * factories all resolve to the layout_my_question_item layout. A subclass locates the views,
 * passes them in and implements setQuestion.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.QuestionModel;

public abstract class LayoutMyQuestionItemBinding extends ViewDataBinding {
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView iconDel;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView iconReply;
    /**
     * Bindable, so a property change notification from the subclass's setter reaches listeners;
     * getQuestion returns this reference, null until a question is set.
     */
    @Bindable
    protected QuestionModel mQuestion;

    /**
     * Both views arrive already located by the subclass and are only stored here.
     */
    protected LayoutMyQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lordefen.pinlequ.view.weight.IconFontView iconDel
        , com.lordefen.pinlequ.view.weight.IconFontView iconReply
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconDel = iconDel;
        this.iconReply = iconReply;
    }

    /**
     * The subclass decides how a new model is stored and marked for rebinding.
     */
    public abstract void setQuestion(@Nullable QuestionModel question);

    @Nullable
    public QuestionModel getQuestion() {
        return mQuestion;
    }

    @NonNull
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((LayoutMyQuestionItemBinding)inflateInternal(inflater, R.layout.layout_my_question_item, root, attachToRoot, component));
    }
    @NonNull
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return ((LayoutMyQuestionItemBinding)inflateInternal(inflater, R.layout.layout_my_question_item, null, false, component));
    }
    public static LayoutMyQuestionItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMyQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating; the cast assumes the
        // binding found for the layout is this type.
        return (LayoutMyQuestionItemBinding)bind(component, view, R.layout.layout_my_question_item);
    }
}
