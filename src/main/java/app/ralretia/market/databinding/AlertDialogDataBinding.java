/*
 * Abstract binding for the fragment_alert_bottom_dialog layout. It exposes its cancel and done
 * CustomButtons and five bindable values: title, content, done text, cancel text and a
 * cancel-visibility flag. Getters live here and setters are left to a subclass, which pushes the
 * values into the views. Static inflate and bind overloads without a component delegate to
 * deprecated ones using DataBindingUtil's default component.
 */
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
import app.ralretia.market.view.components.CustomButton;

public abstract class AlertDialogDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final CustomButton doneButton;

  /**
   * Each bindable value stays null until its setter runs. A null text is passed on to the views as
   * is.
   */
  @Bindable
  protected String mCancelText;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mDoneText;

  /**
   * A boxed Boolean that may be null. The concrete binding unboxes it with safeUnbox, so null
   * behaves like false and hides the cancel button.
   */
  @Bindable
  protected Boolean mShowCancel;

  @Bindable
  protected String mTitle;

  protected AlertDialogDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton cancelButton, CustomButton doneButton) {
    // The buttons are assigned after the base constructor, so they are set before any binding pass
    // uses them.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  public abstract void setCancelText(@Nullable String cancelText);

  public abstract void setContent(@Nullable String content);

  public abstract void setDoneText(@Nullable String doneText);

  public abstract void setShowCancel(@Nullable Boolean showCancel);

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getContent() {
    return mContent;
  }

  @Nullable
  public String getDoneText() {
    return mDoneText;
  }

  @Nullable
  public String getCancelText() {
    return mCancelText;
  }

  @Nullable
  public Boolean getShowCancel() {
    return mShowCancel;
  }

  @NonNull
  public static AlertDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the dialog view to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDialogDataBinding>inflateInternal(inflater, R.layout.fragment_alert_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDialogDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view, for example as a dialog's
    // content.
    return ViewDataBinding.<AlertDialogDataBinding>inflateInternal(inflater, R.layout.fragment_alert_bottom_dialog, null, false, component);
  }

  public static AlertDialogDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_alert_bottom_dialog layout for the cast to hold.
    return (AlertDialogDataBinding)bind(component, view, R.layout.fragment_alert_bottom_dialog);
  }
}
