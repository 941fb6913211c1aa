/*
 * Binds one comment item layout to a CommentModel, filling an avatar image and three text views
 * from it. setComment stores the model, sets bit 0x1 in mDirtyFlags and asks for a rebind; the
 * data binding framework later calls executeBindings, which takes and clears the mask and pushes
 * the model's wx_icon, nickname, created and contentsDisplay values into the views. invalidateAll
 * sets bit 0x2 to force a full refresh. Each read and write of the shared mask happens while
 * holding the lock on the binding.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;

public class LayoutCommentItemBindingImpl extends LayoutCommentItemBinding {

    /**
     * With no included layouts and no id map, mapBindings locates the five views only through
     * their binding tags.
     */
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
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, one slot per bound view at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free once mapping
        // is done; the same is repeated for each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so a later bind or getBinding on that view can
        // return it.
        setRootTag(root);
        // Schedules the first full bind, so the views show the current comment (or null text)
        // without waiting for a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 alone is inside the 0x3 mask that
                // executeBindings tests, so it already covers the comment bit.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; the views change later, not during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false so the caller can tell this layout has no such
        // variable; a value of the wrong type fails at the cast.
        if (BR.comment == variableId) {
            setComment((com.lordefen.pinlequ.model.CommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable com.lordefen.pinlequ.model.CommentModel Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // OR keeps any bits already pending, such as the 0x2 full-refresh bit from the
            // constructor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.CommentModel comment = mComment;
        java.lang.String contentsDisplay = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxWxIcon = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxCreated = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxNickname = null;

        // Mask 0x3 covers both a comment change (0x1) and a full refresh (0x2); for example, after
        // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null comment all four strings stay null, so the text views and avatar are
                // given null and any earlier values are replaced rather than left in place.
                if (comment != null) {
                    // read comment.wx_icon
                    androidXDatabindingViewDataBindingSafeUnboxWxIcon = comment.getWx_icon();
                    // read comment.created
                    androidXDatabindingViewDataBindingSafeUnboxCreated = comment.getCreated();
                    // read comment.contentsDisplay
                    contentsDisplay = comment.getContentsDisplay();
                    // read comment.nickname
                    androidXDatabindingViewDataBindingSafeUnboxNickname = comment.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The wx_icon value is passed unchanged to the loadAvatar extension on the image view,
            // null included.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxWxIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contentsDisplay);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (field count 0), so no field change can require a rebind.
        return false;
    }
}
