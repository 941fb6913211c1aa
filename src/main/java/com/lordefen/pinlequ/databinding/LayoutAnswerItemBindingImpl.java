/*
 * Fills an answer row from a ReplyModel and routes its clicks to a listener. Each setter stores
 * its variable, sets its bit in mDirtyFlags (0x1 callback, 0x2 reply, 0x4 full refresh) and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads the
 * reply once, writes texts, avatar, level and visibility to the views, and binds the included
 * layout_level. Two OnClickListener objects with source ids 1 and 2 call back into
 * _internalCallbackOnClick, which reads the current listener at click time. The included
 * LayoutLevelBinding is invalidated, rebound and given the lifecycle owner together with this
 * binding.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordefen.pinlequ.R;

/**
 * Implements the Listener interface so the click objects built in the constructor can report back
 * here with their source id.
 */
public class LayoutAnswerItemBindingImpl extends LayoutAnswerItemBinding implements com.lordefen.pinlequ.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 20 binding slots; the view at position 2 holds an include of layout_level
        // whose binding is placed in slot 15.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"layout_level"},
            new int[] {15},
            new int[] {com.lordefen.pinlequ.R.layout.layout_level});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions are mapped to slots 16 to 19, after the include
        // slot.
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.text_view_content, 16);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.layout_voice, 17);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.iv_voice, 18);
        sViewsWithIds.put(com.lordefen.pinlequ.R.id.tv_voice, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Binding of the included layout_level; it receives the reply's level display and level name
     * on each rebind.
     */
    @NonNull
    private final com.lordefen.pinlequ.databinding.LayoutLevelBinding mboundView2;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutAnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 20-slot array, indexed as set up in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange handles no ids.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[11]
            , (android.widget.Button) bindings[5]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[12]
            , (com.lordefen.pinlequ.view.weight.IconFontButton) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.answerUserInfo.setTag(null);
        this.buttonCai.setTag(null);
        this.buttonFollow.setTag(null);
        this.buttonReply.setTag(null);
        this.buttonZan.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.lordefen.pinlequ.databinding.LayoutLevelBinding) bindings[15];
        // Registers the include so that it is tracked and rebound along with this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.gcssloop.widget.RCImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so that bind() and DataBindingUtil can find it later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.lordefen.pinlequ.generated.callback.OnClickListener(this, 2);
        // Starts with a full refresh. Because 0x4 is inside the 0x6 mask, the first
        // executeBindings both attaches the listeners and fills the reply views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, since both update branches test
                // it.
                mDirtyFlags = 0x4L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts too, so this is true while either binding has work
        // left.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 14 match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell that the variable does not belong to this layout.
        if (4 == variableId) {
            setCallback((com.lordefen.pinlequ.view.qa.AnswerAdapter.OnListInteractionListener) variable);
        }
        else if (14 == variableId) {
            setReply((com.lordefen.pinlequ.model.ReplyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.lordefen.pinlequ.view.qa.AnswerAdapter.OnListInteractionListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings tests only the masks 0x6 and 0x4, so a new
            // listener re-renders nothing. Clicks still reach it because _internalCallbackOnClick
            // reads mCallback at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row can share one pass.
        super.requestRebind();
    }
    public void setReply(@Nullable com.lordefen.pinlequ.model.ReplyModel Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, and the method always reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the rebind sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String replyCaiText = null;
        com.lordefen.pinlequ.view.qa.AnswerAdapter.OnListInteractionListener callback = mCallback;
        java.lang.String replyLevelDisplay = null;
        int replyHighQuality = 0;
        boolean replyHighQuality1 = false;
        java.lang.String replyFollowText = null;
        java.lang.String replyCreateDate = null;
        java.lang.String replyLevelName = null;
        int replyTotalComment = 0;
        boolean replyStatus2 = false;
        boolean replyType1 = false;
        boolean replyType2 = false;
        int replyType = 0;
        java.lang.String replyZanText = null;
        int replyStatus = 0;
        boolean replyStatus1 = false;
        java.lang.String replyNickname = null;
        com.lordefen.pinlequ.model.ReplyModel reply = mReply;
        java.lang.String replyWxIcon = null;
        java.lang.String stringValueOfReplyTotalComment = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // If reply is null, every value keeps its default: strings stay null and ints stay
                // 0, so all the equality flags below are false.
                if (reply != null) {
                    // read reply.caiText
                    replyCaiText = reply.getCaiText();
                    // read reply.createDate
                    replyCreateDate = reply.getCreateDate();
                    // read reply.high_quality
                    replyHighQuality = reply.getHigh_quality();
                    // read reply.nickname
                    replyNickname = reply.getNickname();
                    // read reply.total_comment
                    replyTotalComment = reply.getTotal_comment();
                    // read reply.type
                    replyType = reply.getType();
                    // read reply.levelDisplay
                    replyLevelDisplay = reply.getLevelDisplay();
                    // read reply.zanText
                    replyZanText = reply.getZanText();
                    // read reply.followText
                    replyFollowText = reply.getFollowText();
                    // read reply.level_name
                    replyLevelName = reply.getLevel_name();
                    // read reply.status
                    replyStatus = reply.getStatus();
                    // read reply.wx_icon
                    replyWxIcon = reply.getWx_icon();
                }


                // read reply.high_quality == 1
                replyHighQuality1 = (replyHighQuality) == (1);
            // read " " + reply.total_comment
            stringValueOfReplyTotalComment = " " + replyTotalComment;
            // read @string/ic_comment + stringValueOfReplyTotalComment
            stringValueOfReplyTotalComment = buttonReply.getResources().getString(R.string.ic_comment) + stringValueOfReplyTotalComment;


                // read reply.type == 1
                replyType1 = (replyType) == (1);
                // read reply.type == 2
                replyType2 = (replyType) == (2);
                // read reply.status == 2
                replyStatus2 = (replyStatus) == (2);
                // read reply.status == 1
                replyStatus1 = (replyStatus) == (1);
        }
        // Worked example: status 2 and type 1 give setIsGone(true) for mboundView6 and
        // mboundView8, and false for mboundView13 and mboundView7. With high_quality not 1,
        // mboundView14 gets false.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCai, replyCaiText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonFollow, replyFollowText);
            // The text is the ic_comment resource string, a space, then total_comment; for a
            // total_comment of 5 the text ends in " 5", and a null reply still shows the resource
            // followed by " 0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonReply, stringValueOfReplyTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonZan, replyZanText);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView13, replyStatus1);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView14, replyHighQuality1);
            this.mboundView2.setLevel(replyLevelDisplay);
            this.mboundView2.setLevelName(replyLevelName);
            // loadAvatar receives the raw wx_icon, which is null when no reply is set.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView3, replyWxIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, replyNickname);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView6, replyStatus2);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView7, replyType2);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView8, replyType1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, replyCreateDate);
        }
        // Listeners are attached only on a full refresh, because the click objects never change
        // and the listener they forward to is looked up per click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonReply.setOnClickListener(mCallback28);
            this.mboundView1.setOnClickListener(mCallback27);
        }
        // Runs the include's pending bindings after its level values were set above, so it shows
        // them in this same pass.
        executeBindingsOn(mboundView2);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 2 both call onReplyClick with the clicked view, so the listener can
        // tell the row click from the reply button only by that view.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // callback != null
            boolean callbackJavaLangObjectNull = false;
            // callback
            com.lordefen.pinlequ.view.qa.AnswerAdapter.OnListInteractionListener callback = mCallback;



            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {



                callback.onReplyClick(callbackArg_0);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // callback != null
            boolean callbackJavaLangObjectNull = false;
            // callback
            com.lordefen.pinlequ.view.qa.AnswerAdapter.OnListInteractionListener callback = mCallback;



            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {



                callback.onReplyClick(callbackArg_0);
            }
            break;
        }
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): reply
        flag 2 (0x4L): null
    flag mapping end*/
}
