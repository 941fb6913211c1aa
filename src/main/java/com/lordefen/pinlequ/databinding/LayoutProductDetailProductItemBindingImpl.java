/*
 * Binds one ProductModel to a product card. The constructor maps eight slots, gives slots 2, 5 and
 * 7 to the parent as layoutTag, tvPrice and tvTag, and keeps the root, image, title, city and
 * join-count views from slots 0, 1, 3, 4 and 6. setProduct stores the model, sets bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the lock, reads six
 * properties, negates isBargain and writes the image, the four texts and the tag visibility.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.R;

public class LayoutProductDetailProductItemBindingImpl extends LayoutProductDetailProductItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvTag gets an id-to-slot entry; slot 7 is the highest of the eight slots and is
        // cast to TextView for the parent.
        sViewsWithIds.put(R.id.tvTag, 7);
    }
    // views
    @NonNull
    private final com.gcssloop.widget.RCRelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView cityView;
    @NonNull
    private final android.widget.TextView joinCountView;

    public LayoutProductDetailProductItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gcssloop.widget.RCRelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The parent constructor has already assigned layoutTag and tvPrice, so their tags can be
        // cleared here; tvTag's tag is not reset.
        this.layoutTag.setTag(null);
        this.rootLayout = (com.gcssloop.widget.RCRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.cityView = (android.widget.TextView) bindings[4];
        this.cityView.setTag(null);
        this.joinCountView = (android.widget.TextView) bindings[6];
        this.joinCountView.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so every view is written on the next pass
                // even with no product set.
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
        // Only variable id 12 is accepted; other ids return false, and a non-ProductModel object
        // makes the cast throw.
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
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 marks a new product; the requestRebind below schedules the pass that
            // consumes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so changes inside ProductModel never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked block keeps a setProduct call made during a pass from
        // being lost; it sets a new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults matter when product is null: the strings stay null and this flag stays false,
        // so after the negation below setIsGone receives true.
        boolean productIsBargain = false;
        java.lang.String productTitle = null;
        java.lang.String productFirstPic = null;
        java.lang.String productCity = null;
        java.lang.String productRealPrice = null;
        java.lang.String productJoinCount = null;
        com.lordefen.pinlequ.model.ProductModel product = mProduct;

        if ((dirtyFlags & 0x3L) != 0) {



                if (product != null) {
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.firstPic
                    productFirstPic = product.getFirstPic();
                    // read product.city
                    productCity = product.getCity();
                    // read product.realPrice
                    productRealPrice = product.getRealPrice();
                    // read product.joinCount
                    productJoinCount = product.getJoinCount();
                    // read product.isBargain
                    productIsBargain = product.isBargain();
                }


                // read !product.isBargain
                productIsBargain = !productIsBargain;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value is applied only when bit 0x1 or 0x2 was set, the same condition under
            // which it was read above.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.layoutTag, productIsBargain);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.imageView, productFirstPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, productTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, productCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joinCountView, productJoinCount);
            // tvPrice shows realPrice, the price string the model returns.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productRealPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
