/*
 * Maps the inflated answer row into view slots once, then turns the question model into view state
 * on each rebind. setQuestion stores the model, ORs in dirty bit 0x1 and requests a rebind.
 * invalidateAll instead replaces the flags with 0x2, and the constructor calls it, so the first
 * pass always runs. executeBindings swaps the flags out under synchronized(this), reapplies the
 * model-driven views when either bit is set, and sets the fixed iconShowAll label only for 0x2.
 * Every read and write of mDirtyFlags after construction is made under synchronized(this).
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds an AllAnswerModel: question title, answerer, likes, reply count, and shows the text
 * block for type 1 or the voice block for type 2.
 */
public class LayoutAllQaItemBindingImpl extends LayoutAllQaItemBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 9 to 14, after slots 0 to 8, which mapBindings fills from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qaUserInfo, 9);
        sViewsWithIds.put(R.id.textViewContent, 10);
        sViewsWithIds.put(R.id.layoutVoice, 11);
        sViewsWithIds.put(R.id.ivVoice, 12);
        sViewsWithIds.put(R.id.tvVoice, 13);
        sViewsWithIds.put(R.id.recyclerViewTags, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutAllQaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, covering indices 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutAllQaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 9 to 14 become the public base fields; slots 0 to 4, 7 and 8 stay private
        // in this class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[6]
            , (pl.droidsonroids.gif.GifImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // The binding tag served only to locate the view during mapping, so it is cleared once the
        // view is held in a field.
        this.content.setTag(null);
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.gcssloop.widget.RCImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it instead of
        // mapping again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is dropped, but 0x2 alone still passes the 0x3
                // test, so the model views are rebound anyway.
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
        // BR.question is the only id this layout accepts; any other id returns false to signal the
        // variable was not applied.
        if (BR.question == variableId) {
            setQuestion((com.lordefen.pinlequ.model.AllAnswerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.lordefen.pinlequ.model.AllAnswerModel Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // OR keeps a pending full-refresh bit 0x2 set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setQuestion that arrives during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.AllAnswerModel question = mQuestion;
        java.lang.String questionQuestionContents = null;
        java.lang.String questionWxIcon = null;
        java.lang.String questionWxNickname = null;
        java.lang.String questionZanStr = null;
        java.lang.String questionTotalReply = null;
        int questionType = 0;
        boolean questionTypeInt1 = false;
        boolean questionTypeInt2 = false;

        // 0x3 covers both the question bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null question leaves every string null and type 0, so both type tests below
                // become true.
                if (question != null) {
                    // read question.question_contents
                    questionQuestionContents = question.getQuestion_contents();
                    // read question.wx_icon
                    questionWxIcon = question.getWx_icon();
                    // read question.wx_nickname
                    questionWxNickname = question.getWx_nickname();
                    // read question.zanStr
                    questionZanStr = question.getZanStr();
                    // read question.totalReply
                    questionTotalReply = question.getTotalReply();
                    // read question.type
                    questionType = question.getType();
                }


                // read (question.type) != (1)
                questionTypeInt1 = (questionType) != (1);
                // read (question.type) != (2)
                questionTypeInt2 = (questionType) != (2);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.content, questionTypeInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionQuestionContents);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView2, questionWxIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, questionWxNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionZanStr);
            // For type 1, content gets false and this block gets true; for type 2 the reverse; for
            // 0 or any other type, both get true.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView7, questionTypeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, questionTotalReply);
        }
        // This label depends on no variable, so it is set only on a full refresh and not on each
        // setQuestion.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll, "\u663e\u793a\u5168\u90e8" + iconShowAll.getResources().getString(R.string.ic_arrow_down));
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
