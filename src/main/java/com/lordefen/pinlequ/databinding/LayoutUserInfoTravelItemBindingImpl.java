/*
 * Binds a TravelPhotoModel onto the user info travel item layout: the address, creation date and
 * content text, and the visibility of the address view and the no-contents frame. setModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2, and both request a rebind. executeBindings later takes
 * and clears the bits, reads five model getters once, and writes the results to the views. The
 * show-all label depends on no model value and is written only on a full invalidation. The
 * binding's state is just mModel plus mDirtyFlags, since there are no included layouts or
 * observable fields.
 */
package com.lordefen.pinlequ.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutUserInfoTravelItemBindingImpl extends LayoutUserInfoTravelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts to map.
        sIncludes = null;
        // The banner and the page text are located by id into slots 6 and 7; slots 0 to 5 come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.tvPage, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    public LayoutUserInfoTravelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 through 7, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutUserInfoTravelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[6]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that mapBindings used to locate these views are cleared once the references are
        // held.
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.noContents.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules a first pass, so the label is set before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 also satisfies the 0x3 checks, so model
                // values are still read.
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
        // Only id 10 maps to setModel; any other id returns false and leaves the state unchanged.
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
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a model change does not cancel a full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Clearing inside the lock means a setModel during this pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelNoAddr = false;
        java.lang.String modelContentsDisplay = null;
        java.lang.String modelAddr = null;
        boolean modelNoContents = false;
        java.lang.String modelCreateDate = null;
        com.lordefen.pinlequ.model.TravelPhotoModel model = mModel;

        // With a null model, addr, createDate and contentsDisplay stay null and both booleans stay
        // false, so the texts become null and setIsGone receives false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.contentsDisplay
                    modelContentsDisplay = model.getContentsDisplay();
                    // read model.noAddr
                    modelNoAddr = model.getNoAddr();
                    // read model.addr
                    modelAddr = model.getAddr();
                    // read model.noContents
                    modelNoContents = model.getNoContents();
                    // read model.createDate
                    modelCreateDate = model.getCreateDate();
                }


        }
        // Flags of only 0x1 skip this label. It is the fixed prefix plus the arrow-down string
        // resource and never changes with the model.
        if ((dirtyFlags & 0x2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll,
                        "显示全部"+iconShowAll.getResources().getString(R.string.ic_arrow_down));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility and text come from the same snapshot, so even when noAddr is true the
            // current address string is still written to the view.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView1, modelNoAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelCreateDate);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.noContents, modelNoContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, modelContentsDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
