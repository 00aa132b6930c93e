/*
 * Declares the binding for the setting_normal_item row: public references to its arrow icon, hint
 * and title views and one nullable String subject. getSubject returns the stored field, and
 * setSubject is abstract so the implementing class can also mark it dirty. The static inflate and
 * bind methods resolve to R.layout.setting_normal_item, and the non-deprecated overloads pass
 * DataBindingUtil's default component.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomTextView;

public abstract class SettingNormalItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final CustomTextView hint;
    @NonNull
    public final CustomTextView title;
    /**
     * This is null until setSubject is first called; it is the value the implementation writes
     * into the title.
     */
    @Bindable
    protected String mSubject;

    /**
     * The arguments are stored as given, and _localFieldCount goes to ViewDataBinding as the
     * number of observed fields.
     */
    protected SettingNormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowIcon, CustomTextView hint, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.hint = hint;
        this.title = title;
    }
    public abstract void setSubject(@Nullable String Subject);
    @Nullable
    public String getSubject() {
        return mSubject;
    }
    @NonNull
    public static SettingNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingNormalItemBinding>inflateInternal(inflater, R.layout.setting_normal_item, root, attachToRoot, component);
    }
    @NonNull
    public static SettingNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingNormalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached.
        return ViewDataBinding.<SettingNormalItemBinding>inflateInternal(inflater, R.layout.setting_normal_item, null, false, component);
    }
    public static SettingNormalItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingNormalItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated setting_normal_item layout; the library's
        // result is cast to this type.
        return (SettingNormalItemBinding)bind(component, view, R.layout.setting_normal_item);
    }
}
