/*
 * Declares the views of the fragment_child_mode_setting layout, four of which are included
 * setting-item bindings, plus one bindable Boolean variable with a getter and an abstract setter.
 * The static inflate and bind overloads supply DataBindingUtil's default component where none is
 * given and cast the result to this type.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract: a subclass implements setChildOfocado and the binding logic that uses the
 * value.
 */
public abstract class ChildModeSettingDataBinding extends ViewDataBinding {
    @NonNull
    public final app.ralretia.market.databinding.SettingSwitchItemBinding childOfocadoLayout;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final app.ralretia.market.databinding.SettingNormalItemBinding prohibitedCategories;
    @NonNull
    public final app.ralretia.market.databinding.SettingNormalItemBinding prohibitedGames;
    @NonNull
    public final app.ralretia.market.databinding.SettingNormalItemBinding restrictBirthDate;
    /**
     * Nullable; it is null until something assigns it.
     */
    @Bindable
    protected Boolean mChildOfocado;

    protected ChildModeSettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ralretia.market.databinding.SettingSwitchItemBinding childOfocadoLayout
        , android.widget.LinearLayout container
        , app.ralretia.market.databinding.SettingNormalItemBinding prohibitedCategories
        , app.ralretia.market.databinding.SettingNormalItemBinding prohibitedGames
        , app.ralretia.market.databinding.SettingNormalItemBinding restrictBirthDate
    ) {
        // The container and each included binding are final and assigned once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.childOfocadoLayout = childOfocadoLayout;
        this.container = container;
        this.prohibitedCategories = prohibitedCategories;
        this.prohibitedGames = prohibitedGames;
        this.restrictBirthDate = restrictBirthDate;
    }
    /**
     * The setter is abstract here, and getChildOfocado only returns mChildOfocado, so the value
     * read back depends on what the implementing setter stores.
     */
    public abstract void setChildOfocado(@Nullable Boolean childOfocado);
    @Nullable
    public Boolean getChildOfocado() {
        return mChildOfocado;
    }
    @NonNull
    public static ChildModeSettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so binding adapters come from DataBindingUtil's
        // global setting.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeSettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params and, when attachToRoot is true, also receives the
        // inflated layout.
        return (ChildModeSettingDataBinding)androidx.databinding.ViewDataBinding.<ChildModeSettingDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ChildModeSettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves it to the caller to attach the root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeSettingDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached.
        return (ChildModeSettingDataBinding)androidx.databinding.ViewDataBinding.<ChildModeSettingDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_setting, null, false, component);
    }
    public static ChildModeSettingDataBinding bind(@NonNull android.view.View view) {
        // Binds an existing view, which must have been inflated from fragment_child_mode_setting.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChildModeSettingDataBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast succeeds only when the binding found for the view is of this type.
        return (ChildModeSettingDataBinding)bind(component, view, app.ralretia.market.R.layout.fragment_child_mode_setting);
    }
}
