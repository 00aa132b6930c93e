package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.UserModel;

/**
 * Represents Binding for layout
 * R.layout.activity_edit_profile
 */
public abstract class EditProfileProfileDataBinding extends ViewDataBinding {

    /**
     * Binded field type name app.ralretia.market.databinding.ItemProfileTextBinding
     * Field name birthDateLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.ItemProfileTextBinding birthDateLayout;

    /**
     * Binded field type name app.ralretia.market.databinding.ItemProfileSpinnerBinding
     * Field name countryLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.ItemProfileSpinnerBinding countryLayout;

    /**
     * Binded field type name app.ralretia.market.databinding.CustomEditTextDataBinding
     * Field name emailLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.CustomEditTextDataBinding emailLayout;

    /**
     * Binded field type name app.ralretia.market.databinding.ItemProfileSpinnerBinding
     * Field name genderLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.ItemProfileSpinnerBinding genderLayout;

    /**
     * Binded field type name app.ralretia.market.databinding.CustomEditTextDataBinding
     * Field name nameLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.CustomEditTextDataBinding nameLayout;

    /**
     * Binded field type name android.view.View
     * Field name pageIndicator
     */
    @NonNull
    public final android.view.View pageIndicator;

    /**
     * Binded field type name app.ralretia.market.databinding.ItemAddImageBinding
     * Field name profileImage
     */
    @NonNull
    public final app.ralretia.market.databinding.ItemAddImageBinding profileImage;

    /**
     * Binded field type name app.ralretia.market.view.components.CustomLoadingButton
     * Field name submitButton
     */
    @NonNull
    public final app.ralretia.market.view.components.CustomLoadingButton submitButton;

    /**
     * Binded field type name android.view.View
     * Field name toolbar
     */
    @NonNull
    public final android.view.View toolbar;

    /**
     * Binded field type name app.ralretia.market.databinding.CustomEditTextDataBinding
     * Field name userNameLayout
     */
    @NonNull
    public final app.ralretia.market.databinding.CustomEditTextDataBinding userNameLayout;

    /**
     * Used to get the field with name "hasError"
     */
    @Nullable
    public Boolean getHasError() {
        // May return null. A null is treated like false when deciding whether the page indicator
        // shows.
        return mHasError;
    }

    /**
     * Used to set the field with name "hasError"
     *
     * @param hasError new hasError argument
     */
    public abstract void setHasError(@Nullable Boolean hasError);


    /**
     * Null is allowed and counts as no error.
     */
    @Nullable
    @Bindable
    protected Boolean mHasError;

    /**
     * Used to get the field with name "userModel"
     */
    @Nullable
    public UserModel getUserModel() {
        // Returns the last value passed to setUserModel. Null hides the scrolling form and lets
        // the page indicator show when there is no error.
        return mUserModel;
    }

    /**
     * Used to set the field with name "userModel"
     *
     * @param userModel new userModel argument
     */
    public abstract void setUserModel(@Nullable UserModel userModel);


    /**
     * Written by setUserModel and read once per binding pass. Changes made inside the model are
     * not tracked, so call setUserModel again to refresh the views.
     */
    @Nullable
    @Bindable
    protected UserModel mUserModel;

    /**
     * View Binder constructor
     */
    protected EditProfileProfileDataBinding(@Nullable Object _bindingComponent,
                                            @NonNull View _root, int _localFieldCount, @NonNull app.ralretia.market.databinding.ItemProfileTextBinding birthDateLayout,
                                            @NonNull app.ralretia.market.databinding.ItemProfileSpinnerBinding countryLayout,
                                            @NonNull app.ralretia.market.databinding.CustomEditTextDataBinding emailLayout,
                                            @NonNull app.ralretia.market.databinding.ItemProfileSpinnerBinding genderLayout,
                                            @NonNull app.ralretia.market.databinding.CustomEditTextDataBinding nameLayout,
                                            @NonNull android.view.View pageIndicator,
                                            @NonNull app.ralretia.market.databinding.ItemAddImageBinding profileImage,
                                            @NonNull app.ralretia.market.view.components.CustomLoadingButton submitButton,
                                            @NonNull android.view.View toolbar,
                                            @NonNull app.ralretia.market.databinding.CustomEditTextDataBinding userNameLayout) {
        // Seven of the ten fields are bindings of included layouts. The subclass passes 7 as the
        // local field count, one per included binding; pageIndicator, submitButton and toolbar are
        // plain views.
        super(_bindingComponent, _root, _localFieldCount);
    this.birthDateLayout = birthDateLayout;
        this.countryLayout = countryLayout;
        this.emailLayout = emailLayout;
        this.genderLayout = genderLayout;
        this.nameLayout = nameLayout;
        this.pageIndicator = pageIndicator;
        this.profileImage = profileImage;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.userNameLayout = userNameLayout;
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater    a LayoutInflater
     * @param root        the root view the binding must be attached to
     * @param attachToRoot defines if this binding must should be attached to its root
     * @return binding for the inflated view
     */
    @NonNull
    public static EditProfileProfileDataBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload that takes a component explicitly is
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater      a LayoutInflater
     * @param root          the root view the binding must be attached to
     * @param bindingComponent custom binding component
     * @param attachToRoot  defines if this binding must should be attached to its root
     * @return binding for the inflated view
     * @deprecated In favor of inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Deprecated
    @NonNull
    public static EditProfileProfileDataBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflater adds the new view to root, so root must not be null
        // in that case.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater a LayoutInflater
     * @return binding for the inflated view
     */
    @NonNull
    public static EditProfileProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; see the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater      a LayoutInflater
     * @param bindingComponent custom binding component
     * @return binding for the inflated view
     * @deprecated In favor of inflate(LayoutInflater)
     */
    @Deprecated
    @NonNull
    public static EditProfileProfileDataBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // With no parent, the inflater ignores the layout_ attributes on the layout's root
        // element; set layout params when adding the view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_edit_profile, null, false, bindingComponent);
    }

    /**
     * Method used to bind the view and instantiate the binding.
     *
     * @param view the root view the binding must be attached to
     * @return binding for the inflated view
     */
    @NonNull
    public static EditProfileProfileDataBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to bind the view and instantiate the binding.
     *
     * @param view      the root view the binding must be attached to
     * @param bindingComponent custom binding component
     * @return binding for the inflated view
     * @deprecated In favor of bind(View)
     */
    @Deprecated
    @NonNull
    public static EditProfileProfileDataBinding bind(@NonNull View view,
                                                     @Nullable Object bindingComponent) {
        // The layout id is fixed, so the view passed in must be the root of
        // R.layout.activity_edit_profile for the cast to hold.
        return (EditProfileProfileDataBinding) bind(bindingComponent, view, R.layout.activity_edit_profile);
    }
}
