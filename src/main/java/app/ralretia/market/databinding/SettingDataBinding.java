/*
 * Declares the binding for the fragment_setting layout: public final references to its views and
 * to four included item bindings, plus four nullable Boolean settings for notify updates,
 * automatic update, place base offer and dark mode. The getters return the stored fields, and the
 * setters are left abstract so the implementing class can also mark them dirty and schedule a
 * rebind. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_setting, and the non-deprecated ones supply DataBindingUtil's default
 * component.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomTextView;

public abstract class SettingDataBinding extends ViewDataBinding {
    /**
     * Included setting_switch_item rows are exposed as their own bindings rather than as views.
     * The same holds for darkMode, notifyUpdatesLayout and placeBaseOfferLayout, while
     * changeLanguage is a setting_normal_item binding.
     */
    @NonNull
    public final SettingSwitchItemBinding automaticUpdateLayout;
    @NonNull
    public final SettingNormalItemBinding changeLanguage;
    @NonNull
    public final RelativeLayout childRalretiaLayout;
    @NonNull
    public final Switch childRalretiaSwitch;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SettingSwitchItemBinding darkMode;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SettingSwitchItemBinding notifyUpdatesLayout;
    @NonNull
    public final SettingSwitchItemBinding placeBaseOfferLayout;
    @NonNull
    public final CustomTextView title;
    /**
     * The toolbar is held only as a plain View, so callers must cast it themselves to reach
     * anything more specific.
     */
    @NonNull
    public final View toolbar;
    /**
     * These boxed Boolean fields may be null until their setter is called, and the getters return
     * them as they are, with no default.
     */
    @Bindable
    protected Boolean mNotifyUpdate;
    @Bindable
    protected Boolean mAutomaticUpdate;
    @Bindable
    protected Boolean mPlaceBaseOffer;
    @Bindable
    protected Boolean mIsDarkMode;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
     * the subclass tracks; the view arguments are stored unchanged.
     */
    protected SettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingSwitchItemBinding automaticUpdateLayout, SettingNormalItemBinding changeLanguage, RelativeLayout childRalretiaLayout, Switch childRalretiaSwitch, LinearLayout container, SettingSwitchItemBinding darkMode, ImageView imageView, SettingSwitchItemBinding notifyUpdatesLayout, SettingSwitchItemBinding placeBaseOfferLayout, CustomTextView title, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.automaticUpdateLayout = automaticUpdateLayout;
        this.changeLanguage = changeLanguage;
        this.childRalretiaLayout = childRalretiaLayout;
        this.childRalretiaSwitch = childRalretiaSwitch;
        this.container = container;
        this.darkMode = darkMode;
        this.imageView = imageView;
        this.notifyUpdatesLayout = notifyUpdatesLayout;
        this.placeBaseOfferLayout = placeBaseOfferLayout;
        this.title = title;
        this.toolbar = toolbar;
    }
    public abstract void setNotifyUpdate(@Nullable Boolean NotifyUpdate);
    @Nullable
    public Boolean getNotifyUpdate() {
        return mNotifyUpdate;
    }
    public abstract void setAutomaticUpdate(@Nullable Boolean AutomaticUpdate);
    @Nullable
    public Boolean getAutomaticUpdate() {
        return mAutomaticUpdate;
    }
    public abstract void setPlaceBaseOffer(@Nullable Boolean PlaceBaseOffer);
    @Nullable
    public Boolean getPlaceBaseOffer() {
        return mPlaceBaseOffer;
    }
    public abstract void setIsDarkMode(@Nullable Boolean IsDarkMode);
    @Nullable
    public Boolean getIsDarkMode() {
        return mIsDarkMode;
    }
    @NonNull
    public static SettingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingDataBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }
    @NonNull
    public static SettingDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated root is returned
        // unattached and without parent layout params.
        return ViewDataBinding.<SettingDataBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }
    public static SettingDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_setting layout; the library's bind
        // result is cast to this type.
        return (SettingDataBinding)bind(component, view, R.layout.fragment_setting);
    }
}
