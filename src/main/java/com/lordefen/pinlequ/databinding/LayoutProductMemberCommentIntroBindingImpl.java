/*
 * Shows a product's groupPhase, joinCount and groupNum in three text views under a LinearLayout.
 * setProduct, or setVariable with BR.product, stores the model and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2, and each then asks for a rebind. executeBindings later takes and
 * clears the bits under the object's lock and, when either bit is set, reads the three strings and
 * writes them to the views. No observable fields are watched, so only these calls cause a refresh.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;

/**
 * Binds a ProductModel's group figures to the intro's three text views.
 */
public class LayoutProductMemberCommentIntroBindingImpl extends LayoutProductMemberCommentIntroBinding  {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutProductMemberCommentIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views, indices 0 to 3, are looked up from the root, with both static tables null:
        // there are no included layouts and no id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutProductMemberCommentIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending product bit is replaced. 0x2 alone
                // still passes the 0x3 test in executeBindings, so the views are rewritten anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else {
            // Any id other than BR.product returns false, so the caller learns the variable was
            // not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.lordefen.pinlequ.model.ProductModel Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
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
            // Reading and zeroing in one locked block means a setProduct arriving mid-pass sets a
            // new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.ProductModel product = mProduct;
        java.lang.String productGroupPhase = null;
        java.lang.String productJoinCount = null;
        java.lang.String productGroupNum = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product the three strings stay null and are still written, since the
                // dirty test already passed.
                if (product != null) {
                    // read product.groupPhase
                    productGroupPhase = product.getGroupPhase();
                    // read product.joinCount
                    productJoinCount = product.getJoinCount();
                    // read product.groupNum
                    productGroupNum = product.getGroupNum();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productGroupPhase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productJoinCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productGroupNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
