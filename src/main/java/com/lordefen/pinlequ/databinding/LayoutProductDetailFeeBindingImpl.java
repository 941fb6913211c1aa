/*
 * Concrete binding for the fee layout. The constructor maps five slots, hands the four web views
 * in slots 1 to 4 to the parent and keeps the root LinearLayout from slot 0. Dirty flags follow
 * the same locked scheme as the other bindings, but executeBindings writes nothing to any view, it
 * only zeroes the flags. setDayModel stores the model without setting a dirty bit or requesting a
 * rebind, so no binding pass follows from it.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.R;

public class LayoutProductDetailFeeBindingImpl extends LayoutProductDetailFeeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is mapped to a slot; slots 1 to 4 must match the order of casts passed to the
        // parent constructor.
        sViewsWithIds.put(R.id.webViewFeeTips, 1);
        sViewsWithIds.put(R.id.webViewNoFeeTips, 2);
        sViewsWithIds.put(R.id.webViewRefund, 3);
        sViewsWithIds.put(R.id.webViewTripTips, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutProductDetailFeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 gives slots 0 through 4, one for the root and one for each web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailFeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[1]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[2]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[3]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a pass; since executeBindings only clears flags, that pass
        // just sets mDirtyFlags back to zero.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; the cast throws if the object is not a TravelDayModel,
        // and other ids return false.
        if (6 == variableId) {
            setDayModel((com.lordefen.pinlequ.model.TravelDayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayModel(@Nullable com.lordefen.pinlequ.model.TravelDayModel DayModel) {
        // Only stores the value; callers read it back through getDayModel, and hasPendingBindings
        // does not change.
        this.mDayModel = DayModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock is all a pass does here; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayModel
        flag 1 (0x2L): null
    flag mapping end*/
}
