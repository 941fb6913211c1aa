/*
 * Renders a reply row from a ReplyModel. setReply stores the value, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then reads nickname, type, created and wx_icon to set the
 * avatar, name and date and to decide which of two containers is gone. Bit 0x2 marks a full
 * refresh, set by invalidateAll from the constructor, and both bits lead into the same update
 * branch. No click listeners or observable fields are involved.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutAnswerReplyItemBindingImpl extends LayoutAnswerReplyItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 6 to 10 hold views that have ids but no
        // expressions, after the bound views in slots 0 to 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.text_view_content, 6);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.layout_voice, 7);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.iv_voice, 8);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.tv_voice, 9);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.buttonReply, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAnswerReplyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, matching the highest index, 10, used in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutAnswerReplyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views are filled even if setReply is never called, using null
        // texts and a type of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 falls inside the 0x3 mask that executeBindings
                // tests.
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
        // 14 is the id setReply passes to notifyPropertyChanged; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setReply arriving during the
            // rebind leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String reply1Nickname = null;
        java.lang.String replyWx_icon = null;
        java.lang.String reply1Created = null;
        boolean reply1TypeNot2 = false;
        com.lordefen.pinlequ.model.ReplyModel reply = mReply;
        boolean reply1Type2 = false;
        int reply1Type = 0;

        // The type decides the containers. For type 2, setIsGone gets true for mboundView3 and
        // false for mboundView4. Any other value, including 0 from a null reply, swaps the two, so
        // exactly one of them receives true.
        if ((dirtyFlags & 0x3L) != 0) {



                if (reply != null) {
                    // read reply.nickname
                    reply1Nickname = reply.getNickname();
                    // read reply.type
                    reply1Type = reply.getType();
                    // read reply.created
                    reply1Created = reply.getCreated();
                    // read reply.wx_icon
                    replyWx_icon = reply.getWx_icon();
                }


                // read reply.type != 2
                reply1TypeNot2 = (reply1Type) != (2);
                // read reply.type == 2
                reply1Type2 = (reply1Type) == (2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses load rather than loadAvatar, and passes a null URL when no reply is set.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView1, replyWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, reply1Nickname);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView3, reply1Type2);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView4, reply1TypeNot2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, reply1Created);
        }
    }
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
