/*
 * Declares the binding type for the activity_create_profile layout. It holds final references to
 * the included row bindings, the submit button and the toolbar view, plus static inflate and bind
 * factories. Each factory ends in either inflateInternal or ViewDataBinding.bind with that one
 * layout id. The overloads without a component pass DataBindingUtil's default component, so the
 * concrete instance comes from the data binding runtime instead of being constructed here.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomLoadingButton;

public abstract class CreateProfileDataBinding extends ViewDataBinding {
  @NonNull
  public final ItemProfileTextBinding birthDateLayout;

  @NonNull
  public final ItemProfileSpinnerBinding countryLayout;

  @NonNull
  public final CustomEditTextDataBinding emailLayout;

  @NonNull
  public final ItemProfileSpinnerBinding genderLayout;

  @NonNull
  public final CustomEditTextDataBinding nameLayout;

  @NonNull
  public final ItemAddImageBinding profileImage;

  @NonNull
  public final CustomLoadingButton submitButton;

  /**
   * The toolbar is typed as a plain View, so toolbar-specific methods need a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final CustomEditTextDataBinding userNameLayout;

  /**
   * Each reference is assigned once here and is final. _localFieldCount tells the base class how
   * many observed slots to allocate.
   */
  protected CreateProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemProfileTextBinding birthDateLayout, ItemProfileSpinnerBinding countryLayout,
      CustomEditTextDataBinding emailLayout, ItemProfileSpinnerBinding genderLayout,
      CustomEditTextDataBinding nameLayout, ItemAddImageBinding profileImage,
      CustomLoadingButton submitButton, View toolbar, CustomEditTextDataBinding userNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthDateLayout = birthDateLayout;
    this.countryLayout = countryLayout;
    this.emailLayout = emailLayout;
    this.genderLayout = genderLayout;
    this.nameLayout = nameLayout;
    this.profileImage = profileImage;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.userNameLayout = userNameLayout;
  }

  @NonNull
  public static CreateProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CreateProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root the layout
    // parameters from the XML have no parent to be resolved against.
    return ViewDataBinding.<CreateProfileDataBinding>inflateInternal(inflater, R.layout.activity_create_profile, root, attachToRoot, component);
  }

  @NonNull
  public static CreateProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CreateProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<CreateProfileDataBinding>inflateInternal(inflater, R.layout.activity_create_profile, null, false, component);
  }

  public static CreateProfileDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CreateProfileDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_create_profile layout, and the
    // result is cast to this type.
    return (CreateProfileDataBinding)bind(component, view, R.layout.activity_create_profile);
  }
}
