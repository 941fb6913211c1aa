/*
 * Fills the views of layout_qa_item_follow from a QuestionModel and its reply, and feeds level
 * values to an included layout_level_small binding. The constructor maps the views and the
 * included binding through mapBindings, registers the child with setContainedBinding and calls
 * invalidateAll. setQuestion and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, writes texts, an avatar, setIsGone
 * flags and the child's level values, then runs the child's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to the child.
 */
package com.lordefen.pinlequ.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;

public class LayoutQaItemFollowBindingImpl extends LayoutQaItemFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 8 hold views with expressions, slot 9 is reserved for the included binding,
        // and slots 10 to 18 hold the id-only views, which makes 19 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside the view at slot 2, and its binding is stored in slot 9, which
        // the constructor reads as mboundView21.
        sIncludes.setIncludes(2, 
            new String[] {"layout_level_small"},
            new int[] {9},
            new int[] {R.layout.layout_level_small});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qaUserInfo, 10);
        sViewsWithIds.put(R.id.contentTitle, 11);
        sViewsWithIds.put(R.id.textViewContent, 12);
        sViewsWithIds.put(R.id.layoutVoice, 13);
        sViewsWithIds.put(R.id.ivVoice, 14);
        sViewsWithIds.put(R.id.tvVoice, 15);
        sViewsWithIds.put(R.id.contentBottom, 16);
        sViewsWithIds.put(R.id.recyclerViewTags, 17);
        sViewsWithIds.put(R.id.layoutZan, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.gcssloop.widget.RCImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * This child binding receives level and levelName, and its invalidation, pending state and
     * lifecycle owner follow this binding's.
     */
    @Nullable
    private final com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public LayoutQaItemFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 19 slots, creating the included binding as well as locating the
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutQaItemFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[6]
            , (pl.droidsonroids.gif.GifImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.ns.yc.yccustomtextlib.edit.view.HyperTextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.lordefen.pinlequ.view.weight.IconFontView) bindings[8]
            );
        this.content.setTag(null);
        this.iconShowAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gcssloop.widget.RCImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lordefen.pinlequ.databinding.LayoutLevelSmallBinding) bindings[9];
        // Registering the child makes this binding its container, so the child's rebinds run from
        // this binding's executeBindings.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvZan.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and invalidates the child before the first pass, so the
        // iconShowAll text is written at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rewrites the level views.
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
        // Pending work in the child counts as pending here, so a caller checking before
        // executePendingBindings also sees the include's state.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id of "question"
        if (13 == variableId) {
            setQuestion((com.lordefen.pinlequ.model.QuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.lordefen.pinlequ.model.QuestionModel Question) {
        // The question is assigned before bit 0x1 is set, so the scheduled pass reads the new
        // value; property 13 listeners are notified before the rebind is requested.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the child observe LiveData with the same lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordefen.pinlequ.model.ReplyModel questionReplies = null;
        java.lang.String usersHabitNickname = null;
        java.lang.String usersHabitWx_icon = null;
        com.lordefen.pinlequ.model.QuestionModel question = mQuestion;
        java.lang.String usersHabitLevel_name = null;
        java.lang.String usersHabitLevelDisplay = null;
        java.lang.String questionRepliesZanDisplay = null;
        java.lang.String questionContentsDisplay = null;
        int questionRepliesType = 0;
        boolean intComparisonTypeInt2 = false;
        boolean intComparisonTypeInt1 = false;

        // 0x3 covers the question and invalidate bits. A null question or reply leaves every
        // string null and type at 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (question != null) {
                    // read question.replys
                    questionReplies = question.getReplys();
                    // read question.contentsDisplay
                    questionContentsDisplay = question.getContentsDisplay();
                }

                if (questionReplies != null) {
                    // read question.replys.zanDisplay
                    questionRepliesZanDisplay = questionReplies.getZanDisplay();
                    // read question.replys.type
                    questionRepliesType = questionReplies.getType();
                    // read question.replys.nickname
                    usersHabitNickname = questionReplies.getNickname();
                    // read question.replys.wx_icon
                    usersHabitWx_icon = questionReplies.getWx_icon();
                    // read question.replys.level_name
                    usersHabitLevel_name = questionReplies.getLevel_name();
                    // read question.replys.levelDisplay
                    usersHabitLevelDisplay = questionReplies.getLevelDisplay();
                }

                // read (question.replys.type) != (2)
                intComparisonTypeInt2 = (questionRepliesType) != (2);
                // read (question.replys.type) != (1)
                intComparisonTypeInt1 = (questionRepliesType) != (1);
        }
        // Example: type 1 makes intComparisonTypeInt1 false and intComparisonTypeInt2 true, and
        // type 2 gives the reverse. Other types, and 0 for a missing reply, set both true.
        if ((dirtyFlags & 0x3L) != 0) {
            // content gets the type != 1 flag and mboundView7 the type != 2 flag. The nickname,
            // avatar and level values all come from question.replys despite the usersHabit names.
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.content, intComparisonTypeInt1);
            com.lordefen.pinlequ.extension.ImageView_ExtensionKt.loadAvatar(this.mboundView1, usersHabitWx_icon);
            // Setting the child's variables only marks it dirty; the values reach its views when
            // executeBindingsOn runs at the end.
            this.mboundView21.setLevel(usersHabitLevelDisplay);
            this.mboundView21.setLevelName(usersHabitLevel_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, usersHabitNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionContentsDisplay);
            com.lordefen.pinlequ.extension.View_ExtensionKt.setIsGone(this.mboundView7, intComparisonTypeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZan, questionRepliesZanDisplay);
        }
        // Only the invalidate bit reaches this branch, so setQuestion never rewrites iconShowAll.
        // The text is a fixed literal followed by the ic_arrow_down string resource read from the
        // view's resources.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconShowAll, "\u663e\u793a\u5168\u90e8" + iconShowAll.getResources().getString(R.string.ic_arrow_down));
        }
        // The child's pending bindings run last, so they see the level values set above in this
        // same pass.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
