/*
 * Connects another user's profile layout to a UserInfoModel and a click listener. Each setter
 * marks a bit in mDirtyFlags and requests a rebind; executeBindings copies the model into the
 * avatar, name, badge, follow button label and three count texts, and a full refresh attaches four
 * click listeners. Clicks arrive in _internalCallbackOnClick with ids 1 to 4 and go to the back,
 * follow and two tab methods of the current mCallback, which is read at click time. Four views
 * found only by id are handed to the base class with no bound values. The included level badge
 * binding is invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds the viewed user's UserInfoModel and routes back, follow and the two tabs to
 * UserInfoFragment.OnListInteractionListener.
 */
public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding implements com.lordefen.pinlequ.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 10 are tagged views, 11 is the level badge inside slot 4, 12 to 15 are id-only.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(4, 
            new String[] {"layout_level"},
            new int[] {11},
            new int[] {R.layout.layout_level});
        // mapBindings looks these ids up in the tree and stores the views in the given slots. The
        // private constructor passes them on as overScrollLayout, barQuestion, barTravel and
        // recyclerViewHome.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overScrollLayout, 12);
        sViewsWithIds.put(R.id.barQuestion, 13);
        sViewsWithIds.put(R.id.barTravel, 14);
        sViewsWithIds.put(R.id.recyclerViewHome, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 is the back button; its clicks go through mCallback1 (id 1) to onClickBack.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    /**
     * mboundView10 is wired to mCallback4 (onClickMyTravel), and mboundView9 below to mCallback3
     * (onClickMyQA).
     */
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.lordefen.pinlequ.databinding.LayoutLevelBinding mboundView41;
    /**
     * mboundView6, mboundView7 and mboundView8 show my_fans, my_follows and total_zans as
     * String.valueOf text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the follow button care, which is bound both to text (the follow label) and to
        // a click (id 2).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[5]
            , (com.lordefen.pinlequ.view.weight.OverScrollLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        this.care.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.gcssloop.widget.RCImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.lordefen.pinlequ.databinding.LayoutLevelBinding) bindings[11];
        setContainedBinding(this.mboundView41);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 4);
        // The initial full invalidation makes the first pass attach all four listeners and fill
        // the views, even when no userInfo is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x4 drops 0x1 and 0x2, but 0x4 passes both tests in
                // executeBindings, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge binding counts as pending here too.
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((com.lordefen.pinlequ.model.UserInfoModel) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.lordefen.pinlequ.view.main.me.UserInfoFragment.OnListInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than userInfo or callback.
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.lordefen.pinlequ.model.UserInfoModel UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable com.lordefen.pinlequ.view.main.me.UserInfoFragment.OnListInteractionListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Flag 0x2 passes neither executeBindings test, so no view is rebound; clicks pick up
            // the new mCallback when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is registered, so no change notification is handled and the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock first, so a setter racing with this pass
        // schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.UserInfoModel userInfo = mUserInfo;
        java.lang.String userInfoWxIcon = null;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoLevelDisplay = null;
        java.lang.String userInfoLevelName = null;
        int userInfoIsFollow = 0;
        boolean userInfoIsFollowInt1 = false;
        java.lang.String userInfoIsFollowInt1JavaLangStringJavaLangString = null;
        int userInfoMyFans = 0;
        int userInfoMyFollows = 0;
        int userInfoTotalZans = 0;
        java.lang.String stringValueOfUserInfoMyFans = null;
        java.lang.String stringValueOfUserInfoMyFollows = null;
        java.lang.String stringValueOfUserInfoTotalZans = null;

        // Mask 0x5 covers userInfo (0x1) and full refresh (0x4). Only is_follow equal to 1 selects
        // the first literal for care; 0, a null model or any other number selects the second.
        if ((dirtyFlags & 0x5L) != 0) {



                // With userInfo null the getters are skipped, so the text values stay null and
                // each count becomes String.valueOf(0), which is "0".
                if (userInfo != null) {
                    // read userInfo.wx_icon
                    userInfoWxIcon = userInfo.getWx_icon();
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                    // read userInfo.levelDisplay
                    userInfoLevelDisplay = userInfo.getLevelDisplay();
                    // read userInfo.levelName
                    userInfoLevelName = userInfo.getLevelName();
                    // read userInfo.is_follow
                    userInfoIsFollow = userInfo.is_follow();
                    // read userInfo.my_fans
                    userInfoMyFans = userInfo.getMy_fans();
                    // read userInfo.my_follows
                    userInfoMyFollows = userInfo.getMy_follows();
                    // read userInfo.total_zans
                    userInfoTotalZans = userInfo.getTotal_zans();
                }


                // read (userInfo.is_follow) == (1)
                userInfoIsFollowInt1 = (userInfoIsFollow) == (1);
                // read (userInfo.is_follow) == (1) ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8"
                userInfoIsFollowInt1JavaLangStringJavaLangString = ((userInfoIsFollowInt1) ? ("\u5df2\u5173\u6ce8") : ("\u5173\u6ce8"));
                // read String.valueOf(userInfo.my_fans)
                stringValueOfUserInfoMyFans = java.lang.String.valueOf(userInfoMyFans);
                // read String.valueOf(userInfo.my_follows)
                stringValueOfUserInfoMyFollows = java.lang.String.valueOf(userInfoMyFollows);
                // read String.valueOf(userInfo.total_zans)
                stringValueOfUserInfoTotalZans = java.lang.String.valueOf(userInfoTotalZans);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.care, userInfoIsFollowInt1JavaLangStringJavaLangString);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView2, userInfoWxIcon);
            // A null model or nickname passes null to setText; no placeholder text is used on this
            // screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userInfoNickname);
            this.mboundView41.setLevel(userInfoLevelDisplay);
            this.mboundView41.setLevelName(userInfoLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfUserInfoMyFans);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfUserInfoMyFollows);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfUserInfoTotalZans);
        }
        // Only a full refresh attaches listeners. The ids do not follow view order: care is 2,
        // mboundView1 is 1, mboundView10 is 4 and mboundView9 is 3.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.care.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback3);
        }
        // Runs the badge's pending bindings after its level values were set above.
        executeBindingsOn(mboundView41);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.lordefen.pinlequ.view.main.me.UserInfoFragment.OnListInteractionListener callback = mCallback;

        // mCallback is read once, so each click sees a single listener value; with none set, the
        // click is dropped. An id without a case does nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    // Id 2 comes from care. Its label changes only after setUserInfo is called
                    // again with the new is_follow, because no field of the model is observed.
                    callback.onClickCare(callbackArg_0);
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickMyQA(callbackArg_0);
                }
                break;
            }
            case 4: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickMyTravel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
