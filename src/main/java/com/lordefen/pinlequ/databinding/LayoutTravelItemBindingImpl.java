/*
 * Binds a TravelPhotoModel onto a travel item layout, including a nested LayoutLevelBinding for
 * the included level layout; mapBindings locates the view references through tags and ids.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, reads each model getter once, and pushes the values into text,
 * visibility and avatar setters. The nested binding is kept in step by forwarding invalidation,
 * pending checks, the lifecycle owner and its execution, so its level values are set before it
 * runs. Bit 0x1 means the model changed and bit 0x2 means a full invalidation.
 */
package com.lordefen.pinlequ.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutTravelItemBindingImpl extends LayoutTravelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 17 slots, matching the count passed to mapBindings; slot 1 holds one included
        // layout whose binding goes into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_level"},
            new int[] {14},
            new int[] { R.layout.layout_level});
        // These views are found by id rather than by binding tag: the banner goes to slot 15 and
        // the view with the raw id value below goes to slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 15);
        sViewsWithIds.put(2131296382, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.lordefen.pinlequ.databinding.LayoutLevelBinding mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView7;

    public LayoutTravelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 17 objects indexed by
        // slot, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutTravelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange has nothing to
        // handle. Each slot cast must match the view type in the layout, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[15]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[12]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[16]
            , (android.widget.Button) bindings[4]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[13]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[11]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, now that the references are
        // held in fields.
        this.buttonComment.setTag(null);
        this.buttonFollow.setTag(null);
        this.buttonShare.setTag(null);
        this.buttonZan.setTag(null);
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lordefen.pinlequ.databinding.LayoutLevelBinding) bindings[14];
        // Registers the included binding as a child of this one, so the two stay linked for later
        // binding work.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.gcssloop.widget.RCImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvContent.setTag(null);
        this.tvPage.setTag(null);
        this.userInfo.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and schedules the first pass, so the fixed label is written
        // even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped. Because 0x2 also
                // passes the 0x3 mask in executeBindings, model values are still re-read.
                mDirtyFlags = 0x2L;
        }
        // The child binding keeps its own flags and has to be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included level binding is dirty, even if this
        // binding's own flags are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted. For any other id nothing changes, and false tells the
        // caller that the variable does not belong to this binding.
        if (10 == variableId) {
            setModel((com.lordefen.pinlequ.model.TravelPhotoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordefen.pinlequ.model.TravelPhotoModel Model) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // ORs in the model bit without clearing a pending 0x2, so a full invalidation is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes the same lifecycle owner as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setModel that arrives during this
        // pass sets a fresh bit and causes another pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContentsDisplay = null;
        java.lang.String modelFollowText = null;
        boolean modelNoAddr = false;
        java.lang.String modelCreateDate = null;
        java.lang.String modelZanText = null;
        java.lang.String modelPageText = null;
        java.lang.String modelDownloadText = null;
        java.lang.String modelWx_icon = null;
        java.lang.String modelNickname = null;
        java.lang.String modelAddr = null;
        boolean modelNoContents = false;
        com.lordefen.pinlequ.model.TravelPhotoModel model = mModel;
        java.lang.String modelCommentText = null;
        java.lang.String modelLevel_name = null;
        java.lang.String modelLevelDisplay = null;

        // Either bit, 0x1 or 0x2, causes every getter to be read. With a null model all strings
        // stay null and both booleans stay false, so the texts are set to null and false is passed
        // to setIsGone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.contentsDisplay
                    modelContentsDisplay = model.getContentsDisplay();
                    // read model.followText
                    modelFollowText = model.getFollowText();
                    // read model.noAddr
                    modelNoAddr = model.getNoAddr();
                    // read model.createDate
                    modelCreateDate = model.getCreateDate();
                    // read model.zanText
                    modelZanText = model.getZanText();
                    // read model.pageText
                    modelPageText = model.getPageText();
                    // read model.downloadText
                    modelDownloadText = model.getDownloadText();
                    // read model.wx_icon
                    modelWx_icon = model.getWx_icon();
                    // read model.nickname
                    modelNickname = model.getNickname();
                    // read model.addr
                    modelAddr = model.getAddr();
                    // read model.noContents
                    modelNoContents = model.getNoContents();
                    // read model.commentText
                    modelCommentText = model.getCommentText();
                    // read model.level_name
                    modelLevel_name = model.getLevel_name();
                    // read model.levelDisplay
                    modelLevelDisplay = model.getLevelDisplay();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonComment, modelCommentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonFollow, modelFollowText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonShare, modelDownloadText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonZan, modelZanText);
            // Level values are handed to the child before executeBindingsOn below, so the child
            // applies them in this same pass.
            this.mboundView1.setLevel(modelLevelDisplay);
            this.mboundView1.setLevelName(modelLevel_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelCreateDate);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView2, modelWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNickname);
            // Visibility and text for the address view come from the same snapshot; for example,
            // noAddr true with a non-null addr still sets the text.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView5, modelNoAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelAddr);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView7, modelNoContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, modelContentsDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPage, modelPageText);
        }
        // This label is the fixed prefix joined to the arrow-down string resource and uses no
        // model value. Flags of only 0x1 skip it, so it is written only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll,
                        "显示全部"+iconShowAll.getResources().getString(R.string.ic_arrow_down));
        }
        // Runs the child's pending bindings now rather than waiting for its own scheduled pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
