/*
 * Shows one points task: four text views inside a LinearLayout, plus the buttonDone button, which
 * this binding only hands to its base class and never writes to. mapBindings fills six slots, and
 * slot 5 is the button found by its id. setModel and invalidateAll set bits in mDirtyFlags under
 * the object lock and ask for a rebind. executeBindings then takes the bits, reads titleDisplay,
 * isNew, scoreDisplay and sub_title from the model, and writes them to the views.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds an IntegralTaskModel: title with progress, the "new" mark, points and description.
 */
public class LayoutIntegralTaskItemBindingImpl extends LayoutIntegralTaskItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is the only id-only view, and the value must match the bindings[5] that the
        // constructor casts to Button.
        sViewsWithIds.put(R.id.buttonDone, 5);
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
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutIntegralTaskItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: tagged views 0 to 4, plus slot 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutIntegralTaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button has no binding expression, so it gets no setTag(null) here and only becomes
        // the base class's public field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it makes the 0x3 test in executeBindings pass
                // even when no model has been set.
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
        // Any id other than BR.model returns false, and a non-IntegralTaskModel value fails at the
        // cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.lordefen.pinlequ.model.IntegralTaskModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lordefen.pinlequ.model.IntegralTaskModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending full-rebind bit, so setting the model never cancels an
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so the result is false
        // every time.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setModel during this pass marks the
            // binding dirty for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.IntegralTaskModel model = mModel;
        java.lang.String modelTitleDisplay = null;
        boolean modelIsNew = false;
        boolean modelIsNewBooleanFalse = false;
        java.lang.String modelScoreDisplay = null;
        java.lang.String modelSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, the texts become null and modelIsNew stays false, so the
                // negation below makes setIsGone receive true for the view in slot 2.
                if (model != null) {
                    // read model.titleDisplay
                    modelTitleDisplay = model.getTitleDisplay();
                    // read model.isNew
                    modelIsNew = model.isNew();
                    // read model.scoreDisplay
                    modelScoreDisplay = model.getScoreDisplay();
                    // read model.sub_title
                    modelSubTitle = model.getSub_title();
                }


                // read !model.isNew
                modelIsNewBooleanFalse = !modelIsNew;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitleDisplay);
            // Visibility is the inverse of isNew(): true passes false to setIsGone, and false
            // passes true.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView2, modelIsNewBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelScoreDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
