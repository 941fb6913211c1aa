/*
 * Fills one message list row from a MessageModel. setMessage or invalidateAll sets dirty bits and
 * asks for a rebind; executeBindings later reads the model, its body and the body's contents, then
 * pushes text, images and gone states into the row's views. The constructor takes the views
 * located by mapBindings, hands eight of them to the superclass fields and keeps the rest in
 * private fields. mDirtyFlags is the only state shared between the setters and executeBindings,
 * and after initialization it is changed only under the object's lock. The constructor ends with
 * invalidateAll, so the first pass runs even before any model is set and binds the defaults.
 */
package com.lordefen.pinlequ.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.model.MessageModel;

public class LayoutMessageItemBindingImpl extends LayoutMessageItemBinding  {

    /**
     * Passed as null to mapBindings, so no included layouts are resolved for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 24 to 28 of the bindings array; these views are found by id, not
        // by a binding tag, and none of them is written in executeBindings. Slots 0 to 23 hold the
        // tagged views, which is why mapBindings is asked for 29 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296908, 24);
        sViewsWithIds.put(2131296579, 25);
        sViewsWithIds.put(2131297002, 26);
        sViewsWithIds.put(R.id.ivVoice1, 27);
        sViewsWithIds.put(2131297003, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView23;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns the 29-slot array indexed by the binding tags and
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public LayoutMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 25, 27, 6, 12, 24, 17, 26 and 28 go to the superclass fields in its parameter
        // order, not slot order; a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[25]
            , (pl.droidsonroids.gif.GifImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views,
        // leaving each view's tag free after construction.
        this.layoutVoice.setTag(null);
        this.layoutVoice1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (com.gcssloop.widget.RCImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.gcssloop.widget.RCImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvContent.setTag(null);
        // Links root to this binding, so DataBindingUtil lookups on the root view return this
        // object.
        setRootTag(root);
        // Without this call mDirtyFlags would keep its initial -1 and no pass would be scheduled;
        // invalidateAll replaces it with 0x2 and requests the first pass.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with the full-invalidation bit 0x2, so executeBindings sees
     * (flags & 0x3) != 0 and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending; executeBindings resets the field to 0, so this reports
     * false only after a pass has run and no setter has fired since.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 9 is the message variable; any other id is ignored and reported with false, and a value
     * that is not a MessageModel fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setMessage((MessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 records that the model reference changed, even when the new value is null or the
     * same object; notifyPropertyChanged(9) reaches listeners on the bindable field, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setMessage(@Nullable MessageModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * With a local field count of 0 no observable fields are registered, so there is no field
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass adds bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when message, body or contents is null: strings stay null, type
        // values stay 0 and every gone flag stays false, so with no model each != comparison below
        // is true.
        boolean messageTypeImage = false;
        java.lang.String firstPhoto = null;
        java.lang.String messageBodyContentsText2 = null;
        java.lang.String messageBodyTitle = null;
        boolean messageIsGoneOfficialReply = false;
        int messageType = 0;
        boolean messageIsGoneTravel = false;
        boolean messageTypeCard = false;
        boolean messageIsGoneReply = false;
        com.lordefen.pinlequ.model.MessageBodyModel messageBody = null;
        boolean messageIsGoneQA = false;
        boolean messageNotGoneQA = false;
        java.lang.String messageBodyContentsText1Display = null;
        boolean messageBodyContentsText1 = false;
        boolean messageBodyContentsNotText1 = false;
        java.lang.String messageBodyContentsTextDisplay = null;
        java.lang.String messageBodyWx_icon = null;
        int messageBodyContentsType = 0;
        boolean messageBodyContentsTypeNot1 = false;
        boolean messageBodyContentsTypeNot2 = false;
        java.lang.String messageCreated = null;
        java.lang.String messageBodyWx_nickname = null;
        com.lordefen.pinlequ.model.MessageContentsModel messageBodyContents = null;
        boolean notGoneQAOrReply = false;
        boolean notGoneQAReplyOrTravel = false;
        boolean anySectionShown = false;
        MessageModel message = mMessage;

        // 0x3 covers both a changed model (0x1) and invalidateAll (0x2); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read Message.created
                    messageCreated = message.getCreated();
                    // read Message.type
                    messageType = message.getType();
                    // read Message.body
                    messageBody = message.getBody();
                    // read Message.isGoneQA()
                    messageIsGoneQA = message.isGoneQA();
                    // read Message.isGoneOfficialReply()
                    messageIsGoneOfficialReply = message.isGoneOfficialReply();
                    // read Message.isGoneTravel()
                    messageIsGoneTravel = message.isGoneTravel();
                    // read Message.isGoneReply()
                    messageIsGoneReply = message.isGoneReply();
                }


                // read (Message.type) != (4)
                messageTypeImage = messageType != 4;
                // read (Message.type) != (9)
                messageTypeCard = messageType != 9;
                // read !Message.isGoneQA()
                messageNotGoneQA = !messageIsGoneQA;
            // Bits 0x4 to 0x80 live only in the local copy and pick which operand of the chained
            // ternaries below must be computed: 0x8 when the QA section is not gone, 0x4 when it
            // is, so the reply flag is consulted only in the second case.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageNotGoneQA) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A null body leaves title, contents, icon and nickname null, which also skips the
                // contents reads below.
                if (messageBody != null) {
                    // read Message.body.title
                    messageBodyTitle = messageBody.getTitle();
                    // read Message.body.contents
                    messageBodyContents = messageBody.getContents();
                    // read Message.body.wx_icon
                    messageBodyWx_icon = messageBody.getWx_icon();
                    // read Message.body.wx_nickname
                    messageBodyWx_nickname = messageBody.getWx_nickname();
                }


                if (messageBodyContents != null) {
                    // read Message.body.contents.firstPhoto
                    firstPhoto = messageBodyContents.getFirstPhoto();
                    // read Message.body.contents.text1
                    messageBodyContentsText1 = messageBodyContents.isText1();
                    // read Message.body.contents.text1Display
                    messageBodyContentsText1Display = messageBodyContents.getText1Display();
                    // read Message.body.contents.textDisplay
                    messageBodyContentsTextDisplay = messageBodyContents.getTextDisplay();
                    // read Message.body.contents.text2
                    messageBodyContentsText2 = messageBodyContents.getText2();
                    // read Message.body.contents.type
                    messageBodyContentsType = messageBodyContents.getType();
                }

                // read (Message.body.contents.type) != (2)
                messageBodyContentsTypeNot2 = messageBodyContentsType != 2;
                // read (Message.body.contents.type) != (1)
                messageBodyContentsTypeNot1 = messageBodyContentsType != 1;
                // read !Message.body.contents.text1
                messageBodyContentsNotText1 = !messageBodyContentsText1;
        }

        // Reached only when bit 0x4 was set, that is when the QA section is gone and the reply
        // flag must decide.
        if ((dirtyFlags & 0x4L) != 0) {

                // read !Message.isGoneReply()
                notGoneQAOrReply = !messageIsGoneReply;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read !Message.isGoneQA() ? true : !Message.isGoneReply()
                notGoneQAOrReply = messageNotGoneQA ? true : notGoneQAOrReply;
            // Same pattern one level down: 0x20 when QA or reply is shown, otherwise 0x10 asks for
            // the travel flag.
            if((dirtyFlags & 0x3L) != 0) {
                if(notGoneQAOrReply) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                // read !Message.isGoneTravel()
                notGoneQAReplyOrTravel = !messageIsGoneTravel;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read (!Message.isGoneQA() ? true : !Message.isGoneReply()) ? true : !Message.isGoneTravel()
                notGoneQAReplyOrTravel = notGoneQAOrReply ? true : notGoneQAReplyOrTravel;
            if((dirtyFlags & 0x3L) != 0) {
                if(notGoneQAReplyOrTravel) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Reached only when QA, reply and travel are all gone, leaving the official reply flag to
        // decide.
        if ((dirtyFlags & 0x40L) != 0) {

                // read !Message.isGoneOfficialReply()
                anySectionShown = !messageIsGoneOfficialReply;
        }

        // Example: with isGoneQA false, bit 0x8 is set and the chain yields true at every step
        // without reading the other flags. With all four gone flags true, bits 0x4, 0x10 and 0x40
        // are set, each step reads its own negated flag, and anySectionShown ends false.
        if ((dirtyFlags & 0x3L) != 0) {

                // true when any of the QA, reply, travel or official reply sections is shown
                anySectionShown = notGoneQAReplyOrTravel ? true : anySectionShown;
        }

        // Every bound view is written on each full or model pass; the slot 24 to 28 views and the
        // ivVoice fields are never written here.
        if ((dirtyFlags & 0x3L) != 0) {

            // layoutVoice gets text1 and mboundView5 gets its negation, so exactly one of the two
            // receives true.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.layoutVoice, messageBodyContentsText1);
            // layoutVoice1 receives true for any contents type other than 2 and mboundView11 for
            // any type other than 1; with the default type 0 both receive true.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.layoutVoice1, messageBodyContentsTypeNot2);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView1, messageBodyWx_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, messageBodyContentsText1Display);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView11, messageBodyContentsTypeNot1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, messageBodyContentsTextDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView13, messageIsGoneOfficialReply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, messageBodyContentsTextDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, messageBodyContentsText1Display);
            // mboundView16 receives false only when all four section gone flags are true, and true
            // whenever the message is null.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView16, anySectionShown);
            // These two checks use the message type, not the contents type: mboundView18 receives
            // false only for type 4, and mboundView19 only for type 9.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView18, messageTypeImage);
            // firstPhoto is loaded into mboundView18 and mboundView23 whatever gone state they
            // were just given.
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView18, firstPhoto);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView19, messageTypeCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageBodyTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, messageBodyContentsText2);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView21, messageIsGoneTravel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, messageBodyContentsTextDisplay);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.load(this.mboundView23, firstPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageCreated);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView4, messageIsGoneQA);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView5, messageBodyContentsNotText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, messageBodyContentsTextDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView8, messageIsGoneReply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, messageBodyWx_nickname);
            // The same textDisplay string fills mboundView11, mboundView14, mboundView22,
            // mboundView7 and tvContent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, messageBodyContentsTextDisplay);
        }
    }
}
