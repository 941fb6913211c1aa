/*
 * Connects the signed-in profile layout to a UserInfoModel and a click listener. Each setter
 * records which input changed in mDirtyFlags and requests a rebind; executeBindings later copies
 * model values into the views and, only on a full refresh, attaches the click listeners. Each
 * clickable row gets its own OnClickListener built with a numeric id, and _internalCallbackOnClick
 * switches on that id and forwards the click to the matching method of the current mCallback.
 * Because mCallback is read when the click happens, swapping the callback needs no listener
 * rebind. The included level badge is a nested LayoutLevelBinding whose invalidation, pending
 * check, lifecycle owner and execution are all driven from this binding.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds the signed-in user's UserInfoModel (null when signed out) and routes the clicks of the
 * 17 rows through _internalCallbackOnClick to MeFragment.OnListInteractionListener.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding implements com.lordefen.pinlequ.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 22 are tagged views; the level badge in slot 23 sits inside slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // setIncludes takes parallel arrays of include tag names, target slot indices and layout
        // ids, so the three arrays must keep the same length and order.
        sIncludes.setIncludes(3, 
            new String[] {"layout_level"},
            new int[] {23},
            new int[] {R.layout.layout_level});
        // A null map means no view is located by id alone: every slot mapBindings fills comes from
        // a binding tag or from the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView10 shows myInfo.score as text. It reads "0" when myInfo is null because the int
     * default stays 0 before String.valueOf.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * mboundView3 is hidden through setIsGone whenever myInfo is null, and it hosts the level
     * badge binding mboundView31.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Nested badge binding. Its level and levelName are set in executeBindings, and it redraws
     * through executeBindingsOn at the end of each pass.
     */
    @Nullable
    private final com.lordefen.pinlequ.databinding.LayoutLevelBinding mboundView31;
    /**
     * Clicking mboundView4 fires mCallback1 (id 1), which calls onClickSetting.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * mboundView6 shows the my_follows count, and mboundView8 further down shows total_zans, each
     * as String.valueOf text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback2 to mCallback16 follow the same scheme as mCallback1: the number in each name is
     * the id its listener gets in the constructor and the case it reaches in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 24-slot array indexed by binding
        // tag, with slot 23 holding the binding created for the include. The private constructor
        // then casts each slot to its view type, so a layout whose view types change breaks here
        // with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field of the model is watched; only the
        // setters mark changes. Slot 1 (the avatar image) and slot 2 (the name text) are passed up
        // to become ivAvatar and tvName.
        super(bindingComponent, root, 0
            , (com.gcssloop.widget.RCImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each setTag(null) clears the binding tag that mapBindings used to find the view.
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lordefen.pinlequ.databinding.LayoutLevelBinding) bindings[23];
        // Registering the badge as a contained binding makes this binding its parent, so the
        // badge's rebind requests go through this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup of the binding from
        // that root finds this object.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 12);
        mCallback13 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 13);
        mCallback14 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 14);
        mCallback15 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 15);
        mCallback16 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 16);
        // Starting with a full invalidation makes the first executeBindings attach all listeners
        // and fill every view, even before any variable is set; with no model the signed-out
        // values are shown.
        invalidateAll();
    }

    /**
     * The flags are assigned 0x4 rather than ORed with it, which drops 0x1 and 0x2. Nothing is
     * lost, because 0x4 passes both the 0x5 mask and the 0x4 test in executeBindings. The badge is
     * invalidated too, so its own views refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty flag or the badge binding still has its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic code set either variable by its BR id. Any other id returns false, telling the
     * caller the variable does not belong to this layout. A value of the wrong type fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.myInfo == variableId) {
            setMyInfo((com.lordefen.pinlequ.model.UserInfoModel) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.lordefen.pinlequ.view.main.me.MeFragment.OnListInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x1 and requests a rebind. Null is accepted and shows the signed-out state on the
     * next pass. notifyPropertyChanged tells observers of this binding that myInfo changed.
     */
    @Override
    public void setMyInfo(@Nullable com.lordefen.pinlequ.model.UserInfoModel MyInfo) {
        this.mMyInfo = MyInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myInfo);
        super.requestRebind();
    }

    /**
     * Sets flag 0x2, but executeBindings tests only 0x5 and 0x4: dirty 0x2 gives 0x2 & 0x5 = 0 and
     * 0x2 & 0x4 = 0, so no view is touched. The new listener still takes effect because
     * _internalCallbackOnClick reads mCallback on each click.
     */
    @Override
    public void setCallback(@Nullable com.lordefen.pinlequ.view.main.me.MeFragment.OnListInteractionListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    /**
     * Passes the same owner down to the badge binding so both bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always returns false: with zero local fields registered, no observed field change can arrive
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty flags under the lock before doing any work. A setter that runs
     * during the pass then sets fresh flags and causes another pass, rather than being cleared by
     * this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.UserInfoModel myInfo = mMyInfo;
        boolean myInfoJavaLangObjectNull = false;
        java.lang.String myInfoWxIcon = null;
        java.lang.String myInfoNickname = null;
        java.lang.String myInfoJavaLangObjectNullJavaLangStringMyInfoNickname = null;
        java.lang.String myInfoLevelDisplay = null;
        java.lang.String myInfoLevelName = null;
        int myInfoMyFollows = 0;
        int myInfoTotalZans = 0;
        int myInfoScore = 0;
        java.lang.String stringValueOfMyInfoMyFollows = null;
        java.lang.String stringValueOfMyInfoTotalZans = null;
        java.lang.String stringValueOfMyInfoScore = null;

        // Mask 0x5 means myInfo changed (0x1) or a full refresh (0x4). Example: after only
        // setMyInfo, dirty is 0x1; 0x1 & 0x5 = 1, so the views are rebound, while the 0x4 listener
        // block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // read myInfo == null
                myInfoJavaLangObjectNull = (myInfo) == (null);
                // When myInfo is null every getter is skipped, so the strings stay null and the
                // counts stay 0; String.valueOf then turns each count into "0".
                if (myInfo != null) {
                    // read myInfo.wx_icon
                    myInfoWxIcon = myInfo.getWx_icon();
                    // read myInfo.nickname
                    myInfoNickname = myInfo.getNickname();
                    // read myInfo.levelDisplay
                    myInfoLevelDisplay = myInfo.getLevelDisplay();
                    // read myInfo.levelName
                    myInfoLevelName = myInfo.getLevelName();
                    // read myInfo.my_follows
                    myInfoMyFollows = myInfo.getMy_follows();
                    // read myInfo.total_zans
                    myInfoTotalZans = myInfo.getTotal_zans();
                    // read myInfo.score
                    myInfoScore = myInfo.getScore();
                }


                // read myInfo == null ? "\u672a\u767b\u5f55" : myInfo.nickname
                myInfoJavaLangObjectNullJavaLangStringMyInfoNickname = ((myInfoJavaLangObjectNull) ? ("\u672a\u767b\u5f55") : (myInfoNickname));
                // read String.valueOf(myInfo.my_follows)
                stringValueOfMyInfoMyFollows = java.lang.String.valueOf(myInfoMyFollows);
                // read String.valueOf(myInfo.total_zans)
                stringValueOfMyInfoTotalZans = java.lang.String.valueOf(myInfoTotalZans);
                // read String.valueOf(myInfo.score)
                stringValueOfMyInfoScore = java.lang.String.valueOf(myInfoScore);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.ivAvatar, myInfoWxIcon);
            // Score goes to mboundView10, follows to mboundView6 and total zans to mboundView8,
            // each as the text built above. The avatar receives a null URL when signed out.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringValueOfMyInfoScore);
            // The row holding the level badge is hidden while myInfo is null, so empty level
            // values are not shown.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView3, myInfoJavaLangObjectNull);
            // The badge only receives level and levelName here; its views change when
            // executeBindingsOn runs at the end of this method.
            this.mboundView31.setLevel(myInfoLevelDisplay);
            this.mboundView31.setLevelName(myInfoLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfMyInfoMyFollows);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfMyInfoTotalZans);
            // tvName shows the fixed literal when myInfo is null and the nickname otherwise. A
            // non-null model with a null nickname passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, myInfoJavaLangObjectNullJavaLangStringMyInfoNickname);
        }
        // The listener block runs only on a full refresh (flag 0x4), since the listener objects
        // never change after construction. A plain setMyInfo pass leaves them attached as they
        // are.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView9.setOnClickListener(mCallback4);
            this.mboundView11.setOnClickListener(mCallback5);
            this.mboundView12.setOnClickListener(mCallback6);
            this.mboundView13.setOnClickListener(mCallback7);
            this.mboundView14.setOnClickListener(mCallback8);
            this.mboundView15.setOnClickListener(mCallback9);
            this.mboundView16.setOnClickListener(mCallback10);
            this.mboundView17.setOnClickListener(mCallback11);
            this.mboundView18.setOnClickListener(mCallback12);
            this.mboundView19.setOnClickListener(mCallback13);
            this.mboundView20.setOnClickListener(mCallback14);
            this.mboundView21.setOnClickListener(mCallback15);
            this.mboundView22.setOnClickListener(mCallback16);
        }
        // The badge's own pending bindings run on every pass, after its values were set above,
        // even when none of this binding's flags were set.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.lordefen.pinlequ.view.main.me.MeFragment.OnListInteractionListener callback = mCallback;

        // mCallback is read once into callback, so each click uses a single listener value; with
        // no callback set, the click is ignored. An id without a case does nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                // callbackJavaLangObjectNull holds true when callback is non-null, so the call
                // runs only then.
                if (callbackJavaLangObjectNull) {

                    callback.onClickSetting(callbackArg_0);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // Ids 2, 3 and 4 come from the layouts mboundView5, mboundView7 and
                    // mboundView9.
                    callback.onClickFollow(callbackArg_0);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickZan(callbackArg_0);
                }
                break;
            }
            case 4: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickIntegral(callbackArg_0);
                }
                break;
            }
            case 5: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // Ids 5 to 9 (mboundView11 to mboundView15) all call onClickOrder, passing 0
                    // to 4 in order, so one method serves the five order rows.
                    callback.onClickOrder(callbackArg_0, 0);
                }
                break;
            }
            case 6: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickOrder(callbackArg_0, 1);
                }
                break;
            }
            case 7: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickOrder(callbackArg_0, 2);
                }
                break;
            }
            case 8: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickOrder(callbackArg_0, 3);
                }
                break;
            }
            case 9: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickOrder(callbackArg_0, 4);
                }
                break;
            }
            case 10: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // Ids 10 to 16 map in order to mboundView16 through mboundView22.
                    callback.onClickMyQA(callbackArg_0);
                }
                break;
            }
            case 11: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickMyTravel(callbackArg_0);
                }
                break;
            }
            case 12: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickFav(callbackArg_0);
                }
                break;
            }
            case 13: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickTask(callbackArg_0);
                }
                break;
            }
            case 14: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickFund(callbackArg_0);
                }
                break;
            }
            case 15: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickWithdrawal(callbackArg_0);
                }
                break;
            }
            case 16: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // Id 16, from mboundView22, is the last case; adding a row needs a new
                    // listener id, a setOnClickListener line and a case here.
                    callback.onClickWithdrawalDetail(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myInfo
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
