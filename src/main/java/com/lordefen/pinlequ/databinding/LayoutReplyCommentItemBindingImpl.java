/*
 * Binds a ReplyModel to the reply-comment row, which also holds a RecyclerView of comments. The
 * constructor maps seven slots, passes the button, RecyclerView and title view up, and keeps the
 * image and two text views privately. It then invalidates all flags so the first pass fills the
 * views. setReply records the model and bit 0x1 and asks for a rebind. executeBindings copies
 * nickname, wx_icon, contentsDisplay and created into the views once either dirty bit is set. The
 * RecyclerView and button only get view references here and have no expression bound.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutReplyCommentItemBindingImpl extends LayoutReplyCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonReply, 5);
        // Two id-only views occupy slots 5 and 6 after the five tagged slots 0 to 4, which gives
        // the slot count of 7.
        sViewsWithIds.put(R.id.recyclerViewComments, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutReplyCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutReplyCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the three views must match the base constructor's parameters: button from
        // slot 5, RecyclerView from slot 6, title from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // tvTitle's tag is cleared here because the base class, not this class, holds its field.
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starting with the invalidate bit guarantees the first executeBindings fills the views
        // even if setReply is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 is enough, because every expression in executeBindings
                // depends on the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending state exists whenever any dirty bit is left over from setReply or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the reply variable; the cast fails if the object is not a ReplyModel.
        if (14 == variableId) {
            setReply((com.lordefen.pinlequ.model.ReplyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReply(@Nullable com.lordefen.pinlequ.model.ReplyModel Reply) {
        this.mReply = Reply;
        synchronized(this) {
            // This is ORed so an invalidate bit already pending survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // The rebind is only requested, so the view updates happen on the later executeBindings
        // call rather than inside this setter.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared while the lock is held, so a change made during this pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String nicknameJavaLangStringNull = null;
        java.lang.String mReplyWx_icon = null;
        java.lang.String mReplyCreated = null;
        com.lordefen.pinlequ.model.ReplyModel reply = mReply;
        java.lang.String mReplyContentsDisplay = null;

        // For example, flags 0x1 after setReply give 0x1 & 0x3 = 1, so the four getters run and
        // the views update.
        if ((dirtyFlags & 0x3L) != 0) {



                // If reply is null, every local keeps its null default and the views are written
                // with null.
                if (reply != null) {
                    // read reply.nickname
                    nicknameJavaLangStringNull = reply.getNickname();
                    // read reply.created
                    mReplyCreated = reply.getCreated();
                    // read reply.wx_icon
                    mReplyWx_icon = reply.getWx_icon();
                    // read reply.contentsDisplay
                    mReplyContentsDisplay = reply.getContentsDisplay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView1, mReplyWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mReplyContentsDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mReplyCreated);
            // The title view shows the nickname, not a title field of the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, nicknameJavaLangStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
