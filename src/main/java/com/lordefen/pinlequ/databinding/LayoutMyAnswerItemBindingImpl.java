/*
 * Fills one answer list row from a ReplyModel. setReply or invalidateAll sets dirty bits and
 * requests a rebind; executeBindings then reads the reply's display strings, icon, time and type
 * in one step and writes them to the two buttons and the private views. The type alone decides two
 * gone states. mDirtyFlags is the only state shared between the setters and the pass, and after
 * initialization it is changed only under the object's lock.
 */
package com.lordefen.pinlequ.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.model.ReplyModel;

public class LayoutMyAnswerItemBindingImpl extends LayoutMyAnswerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 12 are views found by id instead of a binding tag; together with tagged slots
        // 0 to 8 the array needs 13 entries.
        sViewsWithIds.put(2131296638, 9);
        sViewsWithIds.put(2131296579, 10);
        sViewsWithIds.put(2131297002, 11);
        sViewsWithIds.put(2131296520, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    // variables
    private long mDirtyFlags = -1L;

    public LayoutMyAnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutMyAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonReply comes from slot 8 and buttonZan from slot 7, because the arguments follow
        // the superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[8]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[7]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[12]
            , (pl.droidsonroids.gif.GifImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Of the superclass views only the two buttons are written in executeBindings, so only
        // their tags are cleared.
        this.buttonReply.setTag(null);
        this.buttonZan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass, which binds defaults if
        // no reply is set yet.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with the full-invalidation bit 0x2, which executeBindings treats
     * like a changed reply.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 14 is the reply variable; other ids return false, and a value that is not a ReplyModel
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setReply((ReplyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the new reference, even if null or unchanged, then listeners are notified for
     * id 14 and a rebind is requested.
     */
    @Override
    public void setReply(@Nullable ReplyModel Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change applies.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a concurrent setReply survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean replyTypeText = false;
        java.lang.String replyContentsDisplay = null;
        boolean replyTypeVoice = false;
        int replyType = 0;
        com.lordefen.pinlequ.model.ReplyModel reply = mReply;
        java.lang.String replyZanDisplay = null;
        java.lang.String replyTotalComment = null;

        java.lang.String replyQuestionDisplay = null;
        java.lang.String replyWx_icon = null;
        java.lang.String replyReply_time = null;

        // With a null reply every string stays null and the type stays 0, so both type tests below
        // come out false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (reply != null) {
                    // read Reply.reply_time
                    replyReply_time = reply.getReply_time();
                    // read Reply.type
                    replyType = reply.getType();
                    // read Reply.questionDisplay
                    replyQuestionDisplay = reply.getQuestionDisplay();
                    // read Reply.zanDisplay
                    replyZanDisplay = reply.getZanDisplay();
                    // read Reply.totalComment
                    replyTotalComment = reply.getTotalComment();
                    // read Reply.wx_icon
                    replyWx_icon = reply.getWx_icon();
                    // read Reply.contentsDisplay
                    replyContentsDisplay = reply.getContentsDisplay();
                }


                // read (Reply.type) == (2)
                replyTypeVoice = replyType == 2;
                // read (Reply.type) == (1)
                replyTypeText = replyType == 1;
        }
        // Example: type 2 gives mboundView3 true and mboundView5 false, type 1 the reverse, and
        // any other type, including 0, gives both false.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonReply, replyTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonZan, replyZanDisplay);
            // The icon goes through load here, while the message row uses loadAvatar for its icon.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView1, replyWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, replyQuestionDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView3, replyTypeVoice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, replyContentsDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView5, replyTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, replyReply_time);
        }
    }
}
