/*
 * Turns a ProductModel into the texts of nine views. setProduct stores the model and sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and either call schedules a rebind. executeBindings then
 * takes and clears the bits under the lock, reads every needed field of the model once and writes
 * all nine views. The constructor maps the inflated views into 33 slots, passes the id'd ones to
 * the base class and keeps the expression views itself. Nothing inside ProductModel is observed,
 * so a change to a model that is already set shows only after setProduct or invalidateAll is
 * called again.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds a ProductModel to the price, title, departure, route, group and favourite-count texts;
 * the original price shows only for a bargain.
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    /**
     * The layout has no include tags, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 9 carry expressions; the 23 id-only views take slots 10 to 32.
        sIncludes = null;
        // Maps each view id to its slot: mapBindings puts the view with that id at that index, for
        // example R.id.banner at 13, which the constructor then casts to Banner.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tabLayoutProductMenu, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.layoutCountDown, 14);
        sViewsWithIds.put(R.id.tvSYTime, 15);
        sViewsWithIds.put(R.id.layoutEnd, 16);
        sViewsWithIds.put(R.id.recyclerViewPeople, 17);
        sViewsWithIds.put(R.id.layoutIntro, 18);
        sViewsWithIds.put(R.id.viewComment, 19);
        sViewsWithIds.put(R.id.tvCommentCount, 20);
        sViewsWithIds.put(R.id.recyclerViewComment, 21);
        sViewsWithIds.put(R.id.viewDetail, 22);
        sViewsWithIds.put(R.id.webViewIntro, 23);
        sViewsWithIds.put(R.id.layoutTrips, 24);
        sViewsWithIds.put(R.id.recyclerViewTrip, 25);
        sViewsWithIds.put(R.id.webViewFeeTips, 26);
        sViewsWithIds.put(R.id.webViewNoFeeTips, 27);
        sViewsWithIds.put(R.id.webViewTripTips, 28);
        sViewsWithIds.put(R.id.webViewRefund, 29);
        sViewsWithIds.put(R.id.recyclerViewProduct, 30);
        sViewsWithIds.put(R.id.layoutFav, 31);
        sViewsWithIds.put(R.id.iconViewFav, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 9 are not in sViewsWithIds, so this class reaches them only through these private
     * fields.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives priceDisplay; executeBindings also drives its visibility from isBargain.
     */
    @NonNull
    private final com.lordefen.pinlequ.view.weight.OldPriceTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the 10 expression slots (0 to 9) plus 23 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches the empty onFieldChange: no Observable is watched.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[13]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[32]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[26]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[23]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[27]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[29]
            , (com.lordefen.pinlequ.view.weight.XKCWebView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found these views by their binding tags; each tag is cleared once the view
        // is stored, and slots 1 to 9 below do the same.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lordefen.pinlequ.view.weight.OldPriceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root, so DataBindingUtil can find it again from the root
        // view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for no variable. On its own it still passes the 0x3 test in
                // executeBindings (0x2 & 0x3 = 0x2), so the first rebind writes every view even
                // when product is null.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings takes the flags; the field starts with all bits set, so a
            // new binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.product (12) is handled; any other id leaves the binding untouched and returns
        // false.
        if (BR.product == variableId) {
            // Throws ClassCastException if a value that is not a ProductModel arrives under this
            // id.
            setProduct((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.lordefen.pinlequ.model.ProductModel Product) {
        // Marks bit 0x1 even when the same model is set again, so every call rewrites all nine
        // views.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, and this tells its listeners that getProduct changed.
        notifyPropertyChanged(BR.product);
        // Several sets before the next frame lead to a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no field id can arrive here; false means no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setProduct made during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.ProductModel product = mProduct;
        java.lang.String productRealPriceDisplay = null;
        java.lang.String productPriceDisplay = null;
        // These defaults stand when product is null: false here makes the negation below true.
        boolean productIsBargain = false;
        boolean productIsBargainBooleanFalse = false;
        java.lang.String productTitle = null;
        java.lang.String productDepartTime = null;
        java.lang.String javaLangStringProductDepartTime = null;
        java.lang.String productDepartPlace = null;
        java.lang.String productDestination = null;
        java.lang.String productDepartPlaceJavaLangStringProductDestination = null;
        java.lang.String productGroupPhase = null;
        java.lang.String productJoinCount = null;
        java.lang.String productGroupNum = null;
        java.lang.String productCollectionStr = null;

        // 0x3 covers both the product bit and the invalidate bit; with one variable, any dirty
        // state recomputes everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product the plain texts stay null, but the two concatenations below
                // still run, and Java string concatenation renders a null operand as "null". So
                // view 4 shows the fixed prefix followed by "null", and view 5 shows "null", the
                // separator, then "null".
                if (product != null) {
                    // read product.realPriceDisplay
                    productRealPriceDisplay = product.getRealPriceDisplay();
                    // read product.priceDisplay
                    productPriceDisplay = product.getPriceDisplay();
                    // read product.isBargain
                    productIsBargain = product.isBargain();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.departTime
                    productDepartTime = product.getDepartTime();
                    // read product.depart_place
                    productDepartPlace = product.getDepart_place();
                    // read product.destination
                    productDestination = product.getDestination();
                    // read product.groupPhase
                    productGroupPhase = product.getGroupPhase();
                    // read product.joinCount
                    productJoinCount = product.getJoinCount();
                    // read product.groupNum
                    productGroupNum = product.getGroupNum();
                    // read product.collectionStr
                    productCollectionStr = product.getCollectionStr();
                }


                // read !product.isBargain
                productIsBargainBooleanFalse = !productIsBargain;
                // read ("\u51fa\u53d1\u65f6\u95f4\uff1a") + (product.departTime)
                javaLangStringProductDepartTime = ("\u51fa\u53d1\u65f6\u95f4\uff1a") + (productDepartTime);
                // read ((product.depart_place) + (" \u2192 ")) + (product.destination)
                productDepartPlaceJavaLangStringProductDestination = ((productDepartPlace) + (" \u2192 ")) + (productDestination);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productRealPriceDisplay);
            // The original price view gets priceDisplay, and setIsGone gets the negation of
            // isBargain; a null product gives isBargain false and so passes true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productPriceDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView2, productIsBargainBooleanFalse);
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals its
            // current text, so rebinding an unchanged model changes nothing on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringProductDepartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, productDepartPlaceJavaLangStringProductDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, productGroupPhase);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, productJoinCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, productGroupNum);
            // Last write of the pass: only slots 1 to 9 are written, and the id'd views are left
            // to the code that holds the binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, productCollectionStr);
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
