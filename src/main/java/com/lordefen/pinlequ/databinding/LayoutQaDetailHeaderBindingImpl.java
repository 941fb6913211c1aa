/*
 * Fills a question detail header with contentsDisplay, createDate and one line built from
 * total_reply and visits_count, in three text views under a LinearLayout. setQuestion, or
 * setVariable with BR.question, stores the model and sets dirty bit 0x1, while invalidateAll sets
 * bit 0x2, and both request a rebind. executeBindings takes and clears the bits under the lock.
 * When either bit is set, it reads the model, builds the counts line and writes all three views.
 * Nothing inside the model is observed, so later changes to its fields show only after one of
 * those calls.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;

/**
 * Binds a QuestionDetailModel to the header's three text views.
 */
public class LayoutQaDetailHeaderBindingImpl extends LayoutQaDetailHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutQaDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views, indices 0 to 3, with no included layouts and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutQaDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields, which is why onFieldChange has no cases and returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending question bit with 0x2; the 0x3 mask still covers it, so
                // all views are redone.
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
        if (BR.question == variableId) {
            setQuestion((com.lordefen.pinlequ.model.QuestionDetailModel) variable);
        }
        else {
            // Any other id is refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.lordefen.pinlequ.model.QuestionDetailModel Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding's question property are told before the rebind request.
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear in one locked block, so a setQuestion during binding leaves a fresh
            // bit that triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.QuestionDetailModel question = mQuestion;
        java.lang.String questionContentsDisplay = null;
        java.lang.String questionCreateDate = null;
        // The counts default to 0, so a null question still yields a counts line showing 0 for
        // both.
        int questionTotalReply = 0;
        int questionVisitsCount = 0;
        java.lang.String questionTotalReplyJavaLangStringQuestionVisitsCountJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (question != null) {
                    // read question.contentsDisplay
                    questionContentsDisplay = question.getContentsDisplay();
                    // read question.createDate
                    questionCreateDate = question.getCreateDate();
                    // read question.total_reply
                    questionTotalReply = question.getTotal_reply();
                    // read question.visits_count
                    questionVisitsCount = question.getVisits_count();
                }


                // read (((question.total_reply) + ("\u4e2a\u56de\u7b54 \u00b7 ")) + (question.visits_count)) + ("\u6b21\u6d4f\u89c8")
                questionTotalReplyJavaLangStringQuestionVisitsCountJavaLangString = (((questionTotalReply) + ("\u4e2a\u56de\u7b54 \u00b7 ")) + (questionVisitsCount)) + ("\u6b21\u6d4f\u89c8");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionContentsDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, questionCreateDate);
            // The line joins the reply count, the first fixed label, the visit count and the
            // second label as strings. For example, total_reply 3 and visits_count 120 give 3, the
            // first label, 120, then the second label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, questionTotalReplyJavaLangStringQuestionVisitsCountJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
