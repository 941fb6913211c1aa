/*
 * Binds the home header layout to three bargain products and a click listener. Each setter stores
 * its value, ORs in its own bit of mDirtyFlags (0x1 bargain3, 0x2 bargain1, 0x4 callback, 0x8
 * bargain2; invalidateAll sets 0x10) and requests a rebind. executeBindings then takes and clears
 * the mask and refreshes only the view groups whose bits are set. Five click listeners are created
 * once in the constructor, each with a source id from 1 to 5, and all of them call back into
 * _internalCallbackOnClick. That method reads the current callback when a click happens and turns
 * the id into a call on it, so bit 0x4 drives no view update.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

public class LayoutHomeHeaderBindingImpl extends LayoutHomeHeaderBinding implements com.lordefen.pinlequ.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get binding slots 16 to 26, after the
        // sixteen bound views in slots 0 to 15, so mapBindings can hand them to the superclass
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 16);
        sViewsWithIds.put(R.id.tvDay, 17);
        sViewsWithIds.put(R.id.tvHour, 18);
        sViewsWithIds.put(R.id.tvMinute, 19);
        sViewsWithIds.put(R.id.tvSecond, 20);
        sViewsWithIds.put(R.id.layoutHot, 21);
        sViewsWithIds.put(R.id.ivHot, 22);
        sViewsWithIds.put(R.id.tvHot, 23);
        sViewsWithIds.put(R.id.layoutHistory, 24);
        sViewsWithIds.put(R.id.iconFontHistory, 25);
        sViewsWithIds.put(R.id.tvHistory, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.lordefen.pinlequ.view.weight.OldPriceTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.lordefen.pinlequ.view.weight.OldPriceTextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.lordefen.pinlequ.view.weight.OldPriceTextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    private long mDirtyFlags = -1L;

    public LayoutHomeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: 16 bound views (0 to 15) plus the 11 id-mapped views (16 to 26).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LayoutHomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, not slot order; for example
        // iconFontHistory comes first but lives in slot 25 according to sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.lordefen.pinlequ.view.weight.OldPriceTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.lordefen.pinlequ.view.weight.OldPriceTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.gcssloop.widget.RCImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.lordefen.pinlequ.view.weight.OldPriceTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, because the first full bind (bit 0x10) is what attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x11, 0x12, 0x18 and 0x10) contains 0x10,
                // so assigning it alone refreshes all products and attaches the listeners.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id to the typed setter; an unknown id returns false, and a value of the
        // wrong type fails at the cast.
        if (BR.bargain3 == variableId) {
            setBargain3((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else if (BR.bargain1 == variableId) {
            setBargain1((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter.OnListInteractionListener) variable);
        }
        else if (BR.bargain2 == variableId) {
            setBargain2((com.lordefen.pinlequ.model.ProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBargain3(@Nullable com.lordefen.pinlequ.model.ProductModel Bargain3) {
        this.mBargain3 = Bargain3;
        synchronized(this) {
            // Bit 0x1 marks bargain3; OR keeps the bits of other pending changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bargain3);
        super.requestRebind();
    }
    public void setBargain1(@Nullable com.lordefen.pinlequ.model.ProductModel Bargain1) {
        this.mBargain1 = Bargain1;
        synchronized(this) {
            // Bit 0x2 marks bargain1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bargain1);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter.OnListInteractionListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 marks the callback; no block in executeBindings tests it, since clicks read
            // mCallback directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setBargain2(@Nullable com.lordefen.pinlequ.model.ProductModel Bargain2) {
        this.mBargain2 = Bargain2;
        synchronized(this) {
            // Bit 0x8 marks bargain2.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bargain2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock lets a setter that runs during this pass
            // set a new bit and trigger another pass.
            mDirtyFlags = 0;
        }
        // Reading each field once into a local keeps the whole pass working on one set of values
        // even if a setter runs meanwhile.
        com.lordefen.pinlequ.model.ProductModel bargain3 = mBargain3;
        com.lordefen.pinlequ.model.ProductModel bargain1 = mBargain1;
        com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter.OnListInteractionListener callback = mCallback;
        com.lordefen.pinlequ.model.ProductModel bargain2 = mBargain2;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxBargain2BargainPrice = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxBargain3BargainPrice = null;
        java.lang.String bargain1PriceDisplay = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxBargain3PriceDisplay = null;
        java.lang.String bargain1BargainPrice = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxBargain3Title = null;
        java.lang.String bargain1Title = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxBargain2PriceDisplay = null;
        java.lang.String bargain2Title = null;
        java.lang.String bargain1FirstPic = null;

        // Mask 0x11 means bargain3 changed or a full refresh; for example, with only setBargain3
        // called the flags are 0x1, so 0x1 & 0x11 is nonzero but 0x1 & 0x12 and 0x1 & 0x18 are
        // zero, leaving the other products' views untouched.
        if ((dirtyFlags & 0x11L) != 0) {



                // A null bargain3 leaves its three strings null, so its text views are cleared
                // rather than keeping old values.
                if (bargain3 != null) {
                    // read bargain3.bargainPrice
                    androidXDatabindingViewDataBindingSafeUnboxBargain3BargainPrice = bargain3.getBargainPrice();
                    // read bargain3.priceDisplay
                    androidXDatabindingViewDataBindingSafeUnboxBargain3PriceDisplay = bargain3.getPriceDisplay();
                    // read bargain3.title
                    androidXDatabindingViewDataBindingSafeUnboxBargain3Title = bargain3.getTitle();
                }
        }
        // Mask 0x12 means bargain1 changed or a full refresh; only bargain1 also provides firstPic
        // for the image.
        if ((dirtyFlags & 0x12L) != 0) {



                if (bargain1 != null) {
                    // read bargain1.bargainPrice
                    bargain1BargainPrice = bargain1.getBargainPrice();
                    // read bargain1.title
                    bargain1Title = bargain1.getTitle();
                    // read bargain1.priceDisplay
                    bargain1PriceDisplay = bargain1.getPriceDisplay();
                    // read bargain1.firstPic
                    bargain1FirstPic = bargain1.getFirstPic();
                }
        }
        // Mask 0x18 means bargain2 changed or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {



                if (bargain2 != null) {
                    // read bargain2.bargainPrice
                    androidXDatabindingViewDataBindingSafeUnboxBargain2BargainPrice = bargain2.getBargainPrice();
                    // read bargain2.priceDisplay
                    androidXDatabindingViewDataBindingSafeUnboxBargain2PriceDisplay = bargain2.getPriceDisplay();
                    // read bargain2.title
                    bargain2Title = bargain2.getTitle();
                }
        }
        // Listeners are attached only on a full refresh; because they are final and look up the
        // callback at click time, a new callback needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView12.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
        }
        // bargain2 fills views 9, 10 and 11 with title, bargainPrice and priceDisplay.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, androidXDatabindingViewDataBindingSafeUnboxBargain2BargainPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, androidXDatabindingViewDataBindingSafeUnboxBargain2PriceDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, bargain2Title);
        }
        // bargain3 fills views 13, 14 and 15 with title, bargainPrice and priceDisplay.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, androidXDatabindingViewDataBindingSafeUnboxBargain3Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, androidXDatabindingViewDataBindingSafeUnboxBargain3BargainPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, androidXDatabindingViewDataBindingSafeUnboxBargain3PriceDisplay);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The firstPic value, possibly null, is passed to the load extension on the image
            // view, followed by the title, bargainPrice and priceDisplay texts.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView4, bargain1FirstPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bargain1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, bargain1BargainPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, bargain1PriceDisplay);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.lordefen.pinlequ.view.main.home.adapter.HomeAdapter.OnListInteractionListener callback = mCallback;



        // Every click listener lands here with its source id, and the callback is read into a
        // local once per click. Ids 1 and 2 go to onClickSpecialOffer and onClickTravelCoupon, and
        // ids 3, 4 and 5 go to onClickBargain with index 0, 1 and 2; an id outside 1 to 5 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // With no callback set, the click is ignored.
                if (callbackJavaLangObjectNull) {




                    // Id 1 comes from mCallback5, attached to mboundView1.
                    callback.onClickSpecialOffer(callbackArg_0);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Id 2 comes from mCallback6, attached to mboundView2.
                    callback.onClickTravelCoupon(callbackArg_0);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Id 3 comes from mCallback7 on mboundView3, giving index 0.
                    callback.onClickBargain(callbackArg_0, 0);
                }
                break;
            }
            case 4: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Id 4 comes from mCallback8 on mboundView8, giving index 1.
                    callback.onClickBargain(callbackArg_0, 1);
                }
                break;
            }
            case 5: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Id 5 comes from mCallback9 on mboundView12, giving index 2.
                    callback.onClickBargain(callbackArg_0, 2);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so a field change never forces a rebind.
        return false;
    }
}
