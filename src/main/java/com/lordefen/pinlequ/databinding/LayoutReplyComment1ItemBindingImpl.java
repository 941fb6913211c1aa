/*
 * Binds a Comment1Model to the reply-comment row. The constructor maps the inflated tree into six
 * slots and hands the reply button and title view to the base class. It keeps the image and two
 * text views itself, then invalidates so the first pass binds. setReply stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later takes the flags and copies title,
 * wx_icon, contents and created into the views. mDirtyFlags is the only mutable state shared
 * between these calls, and every access to it is synchronized on the instance.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutReplyComment1ItemBindingImpl extends LayoutReplyComment1ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // buttonReply carries an id but no expression, so it is registered here at slot 5. Slots 0
        // to 4 belong to the views tagged for binding, which is why mapBindings is asked for 6
        // slots.
        sViewsWithIds.put(R.id.buttonReply, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutReplyComment1ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array indexed by the slots above, and the private
        // constructor reads each view out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutReplyComment1ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's mapping tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit, and invalidateAll narrows that to 0x2 so the
        // first executeBindings still passes the 0x3 test.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because 0x2 alone already forces every
                // expression to rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 (reply) is accepted; any other id returns false so the caller knows
        // this layout has no such variable.
        if (14 == variableId) {
            setReply((com.lordefen.pinlequ.model.Comment1Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReply(@Nullable com.lordefen.pinlequ.model.Comment1Model Reply) {
        this.mReply = Reply;
        synchronized(this) {
            // The bit is ORed in so a pending invalidate bit set by invalidateAll is not lost
            // before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable reply property are told it changed, using the same id 14 that
        // setVariable matches.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setReply arriving during the pass
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reply1Title = null;
        java.lang.String reply1Wx_icon = null;
        java.lang.String reply1Created = null;
        java.lang.String reply1Contents = null;
        com.lordefen.pinlequ.model.Comment1Model reply = mReply;

        // 0x3 combines the reply bit (0x1) and the invalidate bit (0x2). After the constructor the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null reply all four locals stay null, so the views below receive null
                // text and a null image source.
                if (reply != null) {
                    // read reply.title
                    reply1Title = reply.getTitle();
                    // read reply.created
                    reply1Created = reply.getCreated();
                    // read reply.contents
                    reply1Contents = reply.getContents();
                    // read reply.wx_icon
                    reply1Wx_icon = reply.getWx_icon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView1, reply1Wx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, reply1Contents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, reply1Created);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, reply1Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): null
    flag mapping end*/
}
