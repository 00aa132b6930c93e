/*
 * Declares the view fields for the fragment_child_mode_check_is_registered layout, plus static
 * entry points that inflate or bind that layout into this type. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated twin, which
 * passes the fixed layout id to ViewDataBinding. The constructor only stores the views it is
 * given.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract: a subclass supplies the slot mapping and binding logic, and every field
 * here is final and set once in the constructor.
 */
public abstract class ChildModeCheckIsRegisteredDataBinding extends ViewDataBinding {
    @NonNull
    public final com.hbb20.CountryCodePicker countryCodePicker;
    @NonNull
    public final app.ralretia.market.view.components.CustomLoadingButton nextButton;
    @NonNull
    public final app.ralretia.market.view.components.CustomEditText phoneNumber;
    @NonNull
    public final app.ralretia.market.view.components.CustomLoadingButton prevButton;
    @NonNull
    public final android.widget.RelativeLayout rlPhoneCode;
    @NonNull
    public final app.ralretia.market.view.components.CustomTextView titleDescription;

    protected ChildModeCheckIsRegisteredDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hbb20.CountryCodePicker countryCodePicker, app.ralretia.market.view.components.CustomLoadingButton nextButton
        , app.ralretia.market.view.components.CustomEditText phoneNumber, app.ralretia.market.view.components.CustomLoadingButton prevButton
        , android.widget.RelativeLayout rlPhoneCode, app.ralretia.market.view.components.CustomTextView titleDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodePicker = countryCodePicker;
        this.nextButton = nextButton;
        this.phoneNumber = phoneNumber;
        this.prevButton = prevButton;
        this.rlPhoneCode = rlPhoneCode;
        this.titleDescription = titleDescription;
    }
    @NonNull
    public static ChildModeCheckIsRegisteredDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so binding adapters come from DataBindingUtil's global
        // setting.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeCheckIsRegisteredDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params and, when attachToRoot is true, also receives the
        // inflated layout.
        return (ChildModeCheckIsRegisteredDataBinding)androidx.databinding.ViewDataBinding.<ChildModeCheckIsRegisteredDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_check_is_registered, root, attachToRoot, component);
    }
    @NonNull
    public static ChildModeCheckIsRegisteredDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves it to the caller to attach the root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeCheckIsRegisteredDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached and has no
        // parent layout params.
        return (ChildModeCheckIsRegisteredDataBinding)androidx.databinding.ViewDataBinding.<ChildModeCheckIsRegisteredDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_check_is_registered, null, false, component);
    }
    public static ChildModeCheckIsRegisteredDataBinding bind(@NonNull android.view.View view) {
        // Binds a view that already exists instead of inflating one, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChildModeCheckIsRegisteredDataBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from
        // fragment_child_mode_check_is_registered, which is the layout id passed here.
        return (ChildModeCheckIsRegisteredDataBinding)bind(component, view, app.ralretia.market.R.layout.fragment_child_mode_check_is_registered);
    }
}
