/*
 * Declares the binding for the setting_switch_item row: public references to its icon, switch and
 * title views and three bindable values. These are a nullable String subject, a nullable Boolean
 * checked state and a nullable Drawable icon. The getters return the stored fields, and the
 * setters are abstract so an implementation can record the change and rebind. The static inflate
 * and bind methods all resolve to R.layout.setting_switch_item, and the non-deprecated ones use
 * DataBindingUtil's default component.
 */
package app.ralretia.market.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomTextView;

public abstract class SettingSwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Switch switchWidget;
    @NonNull
    public final CustomTextView title;
    @Bindable
    protected String mSubject;
    /**
     * Boxed so it can be null, which is distinct from false. SettingDataBindingImpl passes its own
     * possibly null Boolean settings straight into setChecked.
     */
    @Bindable
    protected Boolean mChecked;
    @Bindable
    protected Drawable mImageIcon;

    /**
     * Stores the views as given and hands _localFieldCount to ViewDataBinding unchanged.
     */
    protected SettingSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, Switch switchWidget, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.switchWidget = switchWidget;
        this.title = title;
    }
    public abstract void setSubject(@Nullable String Subject);
    @Nullable
    public String getSubject() {
        return mSubject;
    }
    public abstract void setChecked(@Nullable Boolean Checked);
    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }
    public abstract void setImageIcon(@Nullable Drawable ImageIcon);
    @Nullable
    public Drawable getImageIcon() {
        return mImageIcon;
    }
    @NonNull
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingSwitchItemBinding>inflateInternal(inflater, R.layout.setting_switch_item, root, attachToRoot, component);
    }
    @NonNull
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root view is returned detached.
        return ViewDataBinding.<SettingSwitchItemBinding>inflateInternal(inflater, R.layout.setting_switch_item, null, false, component);
    }
    public static SettingSwitchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated setting_switch_item layout; the library's
        // result is cast to this type.
        return (SettingSwitchItemBinding)bind(component, view, R.layout.setting_switch_item);
    }
}
