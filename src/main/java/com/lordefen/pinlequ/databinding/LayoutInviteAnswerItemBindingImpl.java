/*
 * Shows one user row: an avatar image, a nickname, a like count and an embedded level badge from
 * layout_level_small, with layoutUserInfo and buttonInvite exposed through the base class. The
 * constructor maps eight slots, links the badge binding as a contained child and invalidates both.
 * executeBindings reads five user properties when bit 0x1 (setUser) or 0x2 (full rebind) is set,
 * passes the level pair to the badge, then runs the badge's bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the badge, so the two
 * bindings stay in step.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.BR;
import com.lordefen.pinlequ.R;

/**
 * Binds a UserInfoModel: avatar, nickname, the level badge (layout_level_small) and likes.
 */
public class LayoutInviteAnswerItemBindingImpl extends LayoutInviteAnswerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The level badge sits in slot 5, inside the view at slot 2; id-only views take 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"layout_level_small"},
            new int[] {5},
            new int[] {R.layout.layout_level_small});
        // layoutUserInfo and buttonInvite carry no binding expressions, so they are found by id
        // and only handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutUserInfo, 6);
        sViewsWithIds.put(R.id.buttonInvite, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutInviteAnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching the size given to IncludedLayouts: views 0 to 4, the badge binding
        // at 5, and the id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutInviteAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 5 holds a binding object, not a view, so there is no tag to clear;
        // setContainedBinding records this binding as its parent instead.
        this.mboundView21 = (com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding) bindings[5];
        setContainedBinding(this.mboundView21);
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
                mDirtyFlags = 0x2L;
        }
        // The badge is invalidated as well, so its own full-rebind bit is set together with this
        // one.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge counts as pending for this row, so a caller who checks this
        // method before drawing also waits for the badge.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is accepted, and a value of any other type fails at the cast with
        // ClassCastException.
        if (BR.user == variableId) {
            setUser((com.lordefen.pinlequ.model.UserInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.lordefen.pinlequ.model.UserInfoModel User) {
        this.mUser = User;
        synchronized(this) {
            // OR keeps a pending full-rebind bit while adding the user bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The badge gets the same lifecycle owner as the row, so both bindings follow one
        // lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and false is returned for every
        // call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a setUser during this pass
            // schedules a further pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.UserInfoModel user = mUser;
        java.lang.String userWxIcon = null;
        java.lang.String userNickname = null;
        java.lang.String userLevelDisplay = null;
        java.lang.String userLevelName = null;
        int userTotalZans = 0;
        java.lang.String javaLangStringUserTotalZans = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, the image and the nickname get null, the badge gets a null
                // level and name, and the like count stays 0.
                if (user != null) {
                    // read user.wx_icon
                    userWxIcon = user.getWx_icon();
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.levelDisplay
                    userLevelDisplay = user.getLevelDisplay();
                    // read user.levelName
                    userLevelName = user.getLevelName();
                    // read user.total_zans
                    userTotalZans = user.getTotal_zans();
                }


                // read ("\u83b7\u8d5e ") + (user.total_zans)
                javaLangStringUserTotalZans = ("\u83b7\u8d5e ") + (userTotalZans);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView1, userWxIcon);
            // These setters only flag the badge and ask for a rebind; its text views change when
            // executeBindingsOn below runs it.
            this.mboundView21.setLevel(userLevelDisplay);
            this.mboundView21.setLevelName(userLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNickname);
            // The like text is a fixed prefix followed by the count: total_zans 12 gives the
            // prefix plus "12", and a null user gives the prefix plus "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringUserTotalZans);
        }
        // This call sits outside the dirty check, so the badge also runs when only its own bits
        // are set, as after the badge's own invalidateAll.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
