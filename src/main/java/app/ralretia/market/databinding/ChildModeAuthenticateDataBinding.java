/*
 * Exposes the views of the fragment_child_mode_authenticate layout. These are four
 * CustomEditTextDataBinding fields for name, phone number, password and confirm password, previous
 * and next CustomLoadingButtons, and the LinearLayout holding the buttons. There is no bindable
 * variable, so no setter or rebind logic lives here, and callers read these handles after
 * inflating or binding. The static methods follow the other binding classes: the short forms
 * supply DataBindingUtil's default component, and the long forms call the base class with this
 * layout id.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomLoadingButton;

public abstract class ChildModeAuthenticateDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Each of the four input fields holds a nested CustomEditTextDataBinding rather than a plain
   * view, so that field's widgets are reached through its own binding object.
   */
  @NonNull
  public final CustomEditTextDataBinding confirmPasswordLayout;

  @NonNull
  public final CustomEditTextDataBinding nameLayout;

  /**
   * The previous and next buttons are CustomLoadingButton instances and are exposed directly,
   * unlike the input fields.
   */
  @NonNull
  public final CustomLoadingButton nextButton;

  @NonNull
  public final CustomEditTextDataBinding passwordLayout;

  @NonNull
  public final CustomEditTextDataBinding phoneNumberLayout;

  @NonNull
  public final CustomLoadingButton prevButton;

  protected ChildModeAuthenticateDataBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull LinearLayout buttonsLayout,
      @NonNull CustomEditTextDataBinding confirmPasswordLayout,
      @NonNull CustomEditTextDataBinding nameLayout, @NonNull CustomLoadingButton nextButton,
      @NonNull CustomEditTextDataBinding passwordLayout,
      @NonNull CustomEditTextDataBinding phoneNumberLayout,
      @NonNull CustomLoadingButton prevButton) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.nameLayout = nameLayout;
    this.nextButton = nextButton;
    this.passwordLayout = passwordLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.prevButton = prevButton;
  }

  @NonNull
  public static ChildModeAuthenticateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the fragment layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildModeAuthenticateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChildModeAuthenticateDataBinding>inflateInternal(inflater, R.layout.fragment_child_mode_authenticate, root, attachToRoot, component);
  }

  @NonNull
  public static ChildModeAuthenticateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildModeAuthenticateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated layout stays detached and takes no layout parameters
    // from a container.
    return ViewDataBinding.<ChildModeAuthenticateDataBinding>inflateInternal(inflater, R.layout.fragment_child_mode_authenticate, null, false, component);
  }

  @NonNull
  public static ChildModeAuthenticateDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildModeAuthenticateDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_child_mode_authenticate, and the result of the
    // base-class bind is cast to this type.
    return (ChildModeAuthenticateDataBinding)bind(component, view, R.layout.fragment_child_mode_authenticate);
  }
}
