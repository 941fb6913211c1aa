/*
 * Binds one question record to a list row made of an avatar image and three text views. The public
 * constructor has mapBindings collect the inflated views into a seven-slot array. The private
 * constructor passes the IconFontView slots 6 and 5 to the parent, keeps slots 0 to 4 itself, then
 * calls invalidateAll so a first pass is scheduled. setQuestion (or setVariable with id 13) stores
 * the model, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock, reads four getters and writes them into the views.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMyQuestionItemBindingImpl extends LayoutMyQuestionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to the binding-array slot mapBindings should fill; slots 5 and
        // 6 here must match the indexes the private constructor casts to IconFontView.
        sViewsWithIds.put(2131296526, 5);
        sViewsWithIds.put(2131296520, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.gcssloop.widget.RCImageView avatarView;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.widget.TextView contentsView;
    @NonNull
    private final android.widget.TextView createdView;

    public LayoutMyQuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 through 6, so every index read in the private
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutMyQuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[6]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The avatar and the three text views below have their tags reset to null in the same way;
        // the root keeps a binding reference through setRootTag.
        this.rootLayout.setTag(null);
        this.avatarView = (com.gcssloop.widget.RCImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.contentsView = (android.widget.TextView) bindings[3];
        this.contentsView.setTag(null);
        this.createdView = (android.widget.TextView) bindings[4];
        this.createdView.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Sets bit 0x2, which the 0x3 mask in executeBindings accepts, so the views are written
        // once even if no question is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 bit is dropped, but bit 0x2 alone passes
                // the same 0x3 mask, so the next pass is just as complete.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so the call stays true from a setter or invalidateAll until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; the cast throws ClassCastException if the object is not
        // a QuestionModel, and any other id returns false.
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
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads mQuestion after taking its snapshot.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so a change inside the model never
        // triggers a rebind; only setQuestion or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked block means a setQuestion arriving mid-pass sets a
        // fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.QuestionModel question = mQuestion;
        java.lang.String questionContentsDisplay = null;
        java.lang.String questionWx_icon = null;
        java.lang.String questionWx_nickname = null;
        java.lang.String questionCreated = null;

        // Bit 0x1 (question set) or bit 0x2 (invalidateAll) starts a full read; for example flags
        // 0x1 gives 0x1 & 0x3 = 1, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null question all four strings stay null, so the text views get null text
                // and loadAvatar gets a null icon.
                if (question != null) {
                    // read question.contentsDisplay
                    questionContentsDisplay = question.getContentsDisplay();
                    // read question.created
                    questionCreated = question.getCreated();
                    // read question.wx_icon
                    questionWx_icon = question.getWx_icon();
                    // read question.wx_nickname
                    questionWx_nickname = question.getWx_nickname();
                }
        }
        // Uses the same mask as the read block, so the views are written only when fresh values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.avatarView, questionWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, questionWx_nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentsView, questionContentsDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdView, questionCreated);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
