/*
 * Binds a WaitAnswerModel onto a question item: the contents and total visit text, plus whether
 * the no-contents frame is gone, which is derived from the marks string. setQuestion sets dirty
 * bit 0x1 and invalidateAll sets 0x2, and each requests a rebind. executeBindings later takes and
 * clears the bits, reads three getters once, and writes the results. The show-all label uses no
 * model value and is written only on a full invalidation. The state is just mQuestion and
 * mDirtyFlags, since the layout has no includes and no observable fields.
 */
package com.lordefen.pinlequ.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutWaitAnswerItemBindingImpl extends LayoutWaitAnswerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id into slots 5 through 9; slots 0 to 4 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentTitle, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.textViewContent, 7);
        sViewsWithIds.put(R.id.contentBottom, 8);
        sViewsWithIds.put(R.id.recyclerViewTags, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutWaitAnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 through 9, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutWaitAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[7]
            );
        // The tags that located these views are cleared after mapBindings has read them.
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.noContents.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the label appears before a
        // question is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, but 0x2 also passes the 0x3 checks, so question
                // values are read anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 maps to setQuestion; any other id returns false and changes nothing.
        if (13 == variableId) {
            setQuestion((com.lordefen.pinlequ.model.WaitAnswerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.lordefen.pinlequ.model.WaitAnswerModel Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // The OR preserves a pending 0x2, so a full invalidation still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared inside the lock, so a setQuestion arriving mid-pass sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionMarks = null;
        boolean questionMarksEmpty = false;
        java.lang.String questionTotalVisit = null;
        com.lordefen.pinlequ.model.WaitAnswerModel question = mQuestion;
        java.lang.String questionContents = null;

        // Either bit re-reads the question. Only an empty marks string makes questionMarksEmpty
        // true. Null marks, including the null-question case, give false, because equals returns
        // false for null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (question != null) {
                    // read question.marks
                    questionMarks = question.getMarks();
                    // read question.totalVisit
                    questionTotalVisit = question.getTotalVisit();
                    // read question.contents
                    questionContents = question.getContents();
                }


                // question.marks is empty
                questionMarksEmpty = "".equals(questionMarks);
        }
        // This fixed prefix plus the arrow-down string resource is written only when bit 0x2 is
        // set; a flag value of 0x1 alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll,
                        "显示全部"+iconShowAll.getResources().getString(R.string.ic_arrow_down));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionTotalVisit);
            // noContents receives questionMarksEmpty, so a question with null marks passes false
            // to setIsGone.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.noContents, questionMarksEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
