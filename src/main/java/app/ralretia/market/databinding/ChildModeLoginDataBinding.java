/*
 * Declares the view fields for the fragment_child_mode_ralretia_login layout, plus static inflate
 * and bind entry points that produce this type. The overloads that are not deprecated fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the fixed
 * layout id to ViewDataBinding.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_child_mode_ralretia_login. passwordLayout is held as a plain View, while
 * phoneNumberLayout is an included binding.
 */
public abstract class ChildModeLoginDataBinding extends ViewDataBinding {
    @NonNull
    public final app.ralretia.market.view.components.CustomLoadingButton nextButton;
    @NonNull
    public final android.view.View passwordLayout;
    /**
     * ChildModeLoginDataBindingImpl sets the label of this included binding and drives its
     * rebinding.
     */
    @NonNull
    public final app.ralretia.market.databinding.CustomEditTextDataBinding phoneNumberLayout;
    @NonNull
    public final app.ralretia.market.view.components.CustomLoadingButton prevButton;

    protected ChildModeLoginDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ralretia.market.view.components.CustomLoadingButton nextButton, android.view.View passwordLayout
        , app.ralretia.market.databinding.CustomEditTextDataBinding phoneNumberLayout
        , app.ralretia.market.view.components.CustomLoadingButton prevButton
    ) {
        // These fields are final and assigned only here, so each holds the same view for the whole
        // life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.passwordLayout = passwordLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.prevButton = prevButton;
    }
    @NonNull
    public static ChildModeLoginDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so binding adapters come from DataBindingUtil's
        // global setting.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeLoginDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params and, when attachToRoot is true, also receives the
        // inflated layout.
        return (ChildModeLoginDataBinding)androidx.databinding.ViewDataBinding.<ChildModeLoginDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_ralretia_login, root, attachToRoot, component);
    }
    @NonNull
    public static ChildModeLoginDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves it to the caller to attach the root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChildModeLoginDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached.
        return (ChildModeLoginDataBinding)androidx.databinding.ViewDataBinding.<ChildModeLoginDataBinding>inflateInternal(inflater, app.ralretia.market.R.layout.fragment_child_mode_ralretia_login, null, false, component);
    }
    public static ChildModeLoginDataBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChildModeLoginDataBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must have been inflated from fragment_child_mode_ralretia_login, because that
        // layout id is passed to bind.
        return (ChildModeLoginDataBinding)bind(component, view, app.ralretia.market.R.layout.fragment_child_mode_ralretia_login);
    }
}
