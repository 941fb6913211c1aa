/*
 * Fills the views of layout_qa_item from a QuestionModel and its reply. The constructor locates
 * the views through mapBindings, clears their tags and calls invalidateAll. setQuestion and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock, reads question and question.replys once, and writes
 * texts, an avatar and setIsGone flags to the views. No observable fields are tracked, so changes
 * inside a QuestionModel reach the views only when setQuestion or invalidateAll is called again.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutQaItemBindingImpl extends LayoutQaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no child binding is created.
        sIncludes = null;
        // Views referenced only by id get slots 9 to 16 of the bindings array, while slots 0 to 8
        // go to views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentTitle, 9);
        sViewsWithIds.put(R.id.qaUserInfo, 10);
        sViewsWithIds.put(R.id.textViewContent, 11);
        sViewsWithIds.put(R.id.layoutVoice, 12);
        sViewsWithIds.put(R.id.ivVoice, 13);
        sViewsWithIds.put(R.id.tvVoice, 14);
        sViewsWithIds.put(R.id.contentBottom, 15);
        sViewsWithIds.put(R.id.recyclerViewTags, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public LayoutQaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count: nine expression views plus the eight id-only views mapped in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutQaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags removes the markers the layout used to identify bound views, so the
        // views no longer carry them after binding.
        this.content.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.gcssloop.widget.RCImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind or
        // DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings, so
        // the views are written even if setQuestion is never called; in that case question is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it falls inside the 0x3 mask in
                // executeBindings, so every bound view is rewritten.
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
        // 13 is the variable id of "question"
        if (13 == variableId) {
            setQuestion((com.lordefen.pinlequ.model.QuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.lordefen.pinlequ.model.QuestionModel Question) {
        // The field is assigned before the dirty bit is set, so the rebind requested below reads
        // the new question.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 13 listeners are notified first, then a rebind is scheduled. Several
        // setQuestion calls before that pass runs share one pass, since each only ORs the same
        // bit.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setQuestion arriving during this
        // pass sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionTotalReply = null;
        int questionRepliesType = 0;
        com.lordefen.pinlequ.model.QuestionModel question = mQuestion;
        java.lang.String questionRepliesZanStr = null;
        com.lordefen.pinlequ.model.ReplyModel questionReplies = null;
        java.lang.String questionRepliesNameAnswer = null;
        java.lang.String questionRepliesWx_icon = null;
        java.lang.String questionContentsDisplay = null;
        boolean intComparisonTypeInt2 = false;
        boolean intComparisonTypeInt1 = false;
        boolean questionRepliesNull = false;

        // 0x3 covers both the question bit and the invalidate bit, so either path recomputes every
        // value below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (question != null) {
                    // read question.totalReply
                    questionTotalReply = question.getTotalReply();
                    // read question.replys
                    questionReplies = question.getReplys();
                    // read question.contentsDisplay
                    questionContentsDisplay = question.getContentsDisplay();
                }

                // read question.replys == null
                questionRepliesNull = (questionReplies) == (null);
                // When question is null, questionReplies stays null, so every string stays null,
                // type stays 0 and questionRepliesNull is true.
                if (questionReplies != null) {
                    // read question.replys.wx_icon
                    questionRepliesWx_icon = questionReplies.getWx_icon();
                    // read question.replys.type
                    questionRepliesType = questionReplies.getType();
                    // read question.replys.nameAnswer
                    questionRepliesNameAnswer = questionReplies.getNameAnswer();
                    // read question.replys.zanStr
                    questionRepliesZanStr = questionReplies.getZanStr();
                }

                // read (question.replys.type) != (2)
                intComparisonTypeInt2 = (questionRepliesType) != (2);
                // read (question.replys.type) != (1)
                intComparisonTypeInt1 = (questionRepliesType) != (1);
        }
        // Example: type 1 makes intComparisonTypeInt1 false and intComparisonTypeInt2 true, and
        // type 2 gives the reverse. Any other type, including 0 from a missing reply, makes both
        // true.
        if ((dirtyFlags & 0x3L) != 0) {
            // content receives the type != 1 flag and mboundView7 the type != 2 flag, so at most
            // one of the two gets false; mboundView2 receives true when the reply is null.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.content, intComparisonTypeInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionContentsDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView2, questionRepliesNull);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView3, questionRepliesWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionRepliesNameAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, questionRepliesZanStr);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView7, intComparisonTypeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, questionTotalReply);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
