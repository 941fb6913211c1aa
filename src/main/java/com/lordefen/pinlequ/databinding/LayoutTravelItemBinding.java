/*
 * Abstract base for the travel-photo row, bound to a TravelPhotoModel rather than a reply. It
 * holds ten views: a Banner, four IconFontButtons for comment, delete, share and zan, a follow
 * Button, a show-all icon, content and page text views, and a user-info container. The subclass
 * fills these from its mapped slot array through the protected constructor. The inflate and bind
 * helpers resolve layout_travel_item, and the shorter overloads pass DataBindingUtil's default
 * component. The subclass implements setModel, and callers read the value back with getModel.
 */
package com.lordefen.pinlequ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.R;
import com.lordefen.pinlequ.view.weight.IconFontButton;
import com.lordefen.pinlequ.view.weight.IconFontView;
import com.youth.banner.Banner;

public abstract class LayoutTravelItemBinding extends ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontButton buttonComment;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontButton buttonDel;
    @NonNull
    public final android.widget.Button buttonFollow;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontButton buttonShare;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontButton buttonZan;
    @NonNull
    public final com.lordefen.pinlequ.view.weight.IconFontView iconShowAll;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvPage;
    @NonNull
    public final android.widget.LinearLayout userInfo;
    /**
     * This is the bindable model; it stays null until setModel is called and is read by the
     * subclass when it rebinds.
     */
    @Bindable
    protected com.lordefen.pinlequ.model.TravelPhotoModel mModel;
    /**
     * The ten views arrive already cast, and the subclass's super call must pass them in this
     * exact order.
     */
    protected LayoutTravelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , IconFontButton buttonComment
        , IconFontButton buttonDel
        , Button buttonFollow
        , IconFontButton buttonShare
        , IconFontButton buttonZan
        , IconFontView iconShowAll
        , TextView tvContent
        , TextView tvPage
        , LinearLayout userInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.buttonComment = buttonComment;
        this.buttonDel = buttonDel;
        this.buttonFollow = buttonFollow;
        this.buttonShare = buttonShare;
        this.buttonZan = buttonZan;
        this.iconShowAll = iconShowAll;
        this.tvContent = tvContent;
        this.tvPage = tvPage;
        this.userInfo = userInfo;
    }
    /**
     * The subclass stores the model and schedules a rebind; views change on the next binding pass.
     */
    public abstract void setModel(@Nullable com.lordefen.pinlequ.model.TravelPhotoModel Model);
    @Nullable
    public com.lordefen.pinlequ.model.TravelPhotoModel getModel() {
        // This returns the model last passed to setModel, or null.
        return mModel;
    }
    @NonNull
    public static LayoutTravelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTravelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which binding class is built, so the result applies only to
        // layout_travel_item.
        return androidx.databinding.ViewDataBinding.<LayoutTravelItemBinding>inflateInternal(inflater, R.layout.layout_travel_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutTravelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTravelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The tree is inflated with no parent and is not attached; the caller adds the root view.
        return androidx.databinding.ViewDataBinding.<LayoutTravelItemBinding>inflateInternal(inflater, R.layout.layout_travel_item, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutTravelItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTravelItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view is the root of layout_travel_item.
        return (LayoutTravelItemBinding)bind(bindingComponent, view, R.layout.layout_travel_item);
    }
}
