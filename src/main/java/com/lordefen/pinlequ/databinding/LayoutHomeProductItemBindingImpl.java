/*
 * Maps the product row's views into slots, then copies a ProductModel's picture, title, join count
 * and price into four views whenever the product changes or a full refresh is requested.
 * setProduct ORs in bit 0x1 and schedules a rebind. invalidateAll, called at the end of
 * construction, replaces the flags with 0x2. executeBindings takes and clears the flags under
 * synchronized(this) and rebinds all four values if either bit is set. Views that receive no
 * values are passed to the base class as fields.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.R;

/**
 * Binds a product to its picture, title, join count and price. The tag, the countdown and the
 * divider are driven by the adapters through their ids.
 */
public class LayoutHomeProductItemBindingImpl extends LayoutHomeProductItemBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 are tagged views that receive values. Slots 5 to 10 are id-only views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTag, 5);
        sViewsWithIds.put(R.id.tvTag, 6);
        sViewsWithIds.put(R.id.layoutCountDown, 7);
        sViewsWithIds.put(R.id.tvSYTime, 8);
        sViewsWithIds.put(R.id.layoutEnd, 9);
        sViewsWithIds.put(R.id.viewLine, 10);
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

    public LayoutHomeProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 11, for slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomeProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvPrice is the one base-class field that carries a binding tag, so it alone is untagged
        // below and written in executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.gcssloop.widget.RCRelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // The root and slots 1 to 3 stay private, since only this class writes them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Forces a first pass even before setProduct is called; with no product, that pass writes
        // null to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but 0x2 still satisfies the 0x3 test, so the
                // product values are rebound.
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
        // Variable id 12 selects the product. Any other id returns false.
        if (12 == variableId) {
            setProduct((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.lordefen.pinlequ.model.ProductModel Product) {
        // Stored before the flag is set, so the pass that clears the flag reads this product.
        this.mProduct = Product;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // 12 is the same id that setVariable checks.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means a setProduct that arrives during this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productTitle = null;
        java.lang.String productFirstPic = null;
        java.lang.String productJoinCount = null;
        java.lang.String productRealPriceDisplay = null;
        // Read once into a local, so all four values come from the same product even if setProduct
        // runs during the pass.
        com.lordefen.pinlequ.model.ProductModel product = mProduct;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null product (set when the row is recycled) leaves every value null.
                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.firstPic
                    productFirstPic = product.getFirstPic();
                    // read product.joinCount
                    productJoinCount = product.getJoinCount();
                    // read product.realPriceDisplay
                    productRealPriceDisplay = product.getRealPriceDisplay();
                }
        }
        // 0x3 = product (0x1) | full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll with no product, the flags are 0x2, the 0x3 test
            // passes, and the picture, title, join count and price views all receive null.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView1, productFirstPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productJoinCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productRealPriceDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
