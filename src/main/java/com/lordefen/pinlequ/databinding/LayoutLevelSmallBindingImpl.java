/*
 * Puts two nullable strings, level and levelName, into the two text views under a LinearLayout
 * root. Each setter records its own dirty bit, notifies property observers and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock and writes only the
 * views whose bits were set. invalidateAll sets a third bit that covers both views, so the first
 * pass after construction fills both.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;

/**
 * Writes the level and the level name into the two text views of the badge. The including
 * binding sets both and then runs executeBindingsOn on this binding.
 */
public class LayoutLevelSmallBindingImpl extends LayoutLevelSmallBinding  {

    /**
     * There are no included layouts and no id-only views, so every mapped slot is a view that
     * carries an expression.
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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutLevelSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: index 0 is the root LinearLayout, 1 the level text view and 2 the
        // level-name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLevelSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable's bit, but both masks in executeBindings include it (0x5
                // and 0x6), so an invalidation rewrites both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two known ids; a non-String value for either id throws
        // ClassCastException at the cast, while null is accepted.
        if (BR.level == variableId) {
            setLevel((java.lang.String) variable);
        }
        else if (BR.levelName == variableId) {
            setLevelName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLevel(@Nullable java.lang.String Level) {
        this.mLevel = Level;
        synchronized(this) {
            // The bit is ORed in, so a pending name change or invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    @Override
    public void setLevelName(@Nullable java.lang.String LevelName) {
        this.mLevelName = LevelName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.levelName);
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
            mDirtyFlags = 0;
        }
        // The values are read after the bits are cleared; a setter that runs later sets its bit
        // again and its requestRebind schedules another pass.
        java.lang.String level = mLevel;
        java.lang.String levelName = mLevelName;

        // 0x5 is the level bit 0x1 plus the invalidate bit 0x4; flags of 0x2 after only
        // setLevelName skip this branch and leave the level text untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, level);
        }
        // 0x6 is the name bit 0x2 plus 0x4; flags of 0x1 after only setLevel skip this write.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, levelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): level
        flag 1 (0x2L): levelName
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
