/*
 * Binds a ReplyModel to the topic row, which embeds a layout_level_small binding. The constructor
 * maps seventeen slots, passes ten views to the base class, keeps the rest privately and registers
 * the included binding as a child. setReply marks bit 0x1 and requests a rebind. executeBindings
 * reads the model's fields, shows or hides two sections by its type, and pushes level values into
 * the child. It then runs the child's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the child, so parent and child stay in step.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutTopicItemBindingImpl extends LayoutTopicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot count 17: tagged views fill slots 0 to 8, the included layout takes 9, and id-only
        // views take 10 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The level layout is included inside the view at slot 2, and its binding is stored at
        // slot 9.
        sIncludes.setIncludes(2
            , new String[] {"layout_level_small"}
            , new int[] {9}
            , new int[] {com.lordefen.pinlequ.R.layout.layout_level_small});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry ids but no expressions; they are mapped only so the base class can
        // hold them.
        sViewsWithIds.put(R.id.qa_user_info, 10);
        sViewsWithIds.put(R.id.textViewContent, 11);
        sViewsWithIds.put(R.id.layoutVoice, 12);
        sViewsWithIds.put(R.id.ivVoice, 13);
        sViewsWithIds.put(R.id.tvVoice, 14);
        sViewsWithIds.put(R.id.contentBottom, 15);
        sViewsWithIds.put(R.id.layoutZan, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * This is the child binding for the included level layout; its state is refreshed through the
     * forwarding calls below.
     */
    @NonNull
    private final com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public LayoutTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[8]
            );
        this.content.setTag(null);
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding) bindings[9];
        // The child is registered so it is treated as contained by this binding.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvZan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes its level views rebind on the next pass alongside
        // this layout's.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work if the child still has unbound changes, even when its
        // own flags are zero.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is recognised here; any other id returns false.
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
            // The bit is ORed so an invalidate bit already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so both bindings follow the same lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock before any model reads.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mReplyZanDisplay = null;
        java.lang.String mReplyCreateDate = null;
        java.lang.String mReplyNickname = null;
        int mReplyType = 0;
        java.lang.String mReplyWx_icon = null;
        java.lang.String levelDisplay = null;
        java.lang.String mReplyLevel_name = null;
        com.lordefen.pinlequ.model.ReplyModel reply = mReply;
        boolean replyTypeNotEqualsInt2 = false;
        boolean replyTypeNotEqualsInt1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null reply, mReplyType stays 0, so both type comparisons below become
                // true.
                if (reply != null) {
                    // read reply.zanDisplay
                    mReplyZanDisplay = reply.getZanDisplay();
                    // read reply.createDate
                    mReplyCreateDate = reply.getCreateDate();
                    // read reply.nickname
                    mReplyNickname = reply.getNickname();
                    // read reply.type
                    mReplyType = reply.getType();
                    // read reply.levelDisplay
                    levelDisplay = reply.getLevelDisplay();
                    // read reply.level_name
                    mReplyLevel_name = reply.getLevel_name();
                    // read reply.wx_icon
                    mReplyWx_icon = reply.getWx_icon();
                }


                // read reply.type != 2
                replyTypeNotEqualsInt2 = (mReplyType) != (2);
                // read reply.type != 1
                replyTypeNotEqualsInt1 = (mReplyType) != (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content section receives true whenever the type is not 1, and mboundView6
            // likewise whenever it is not 2.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.content, replyTypeNotEqualsInt1);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView1, mReplyWx_icon);
            // The level values are only handed to the child here; its own views change when
            // executeBindingsOn runs at the end.
            this.mboundView21.setLevel(levelDisplay);
            this.mboundView21.setLevelName(mReplyLevel_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mReplyNickname);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView6, replyTypeNotEqualsInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mReplyCreateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZan, mReplyZanDisplay);
        }
        // The show-all label does not depend on the model, so it is written only when the
        // invalidate bit 0x2 is set, not on each setReply.
        if ((dirtyFlags & 0x2L) != 0) {

            // The text is the literal prefix followed by the ic_arrow_down string resource.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll, "显示全部" + (this.iconShowAll.getResources().getString(R.string.ic_arrow_down)));
        }
        // The child's pass runs after the level values are set, so it binds the current values.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
