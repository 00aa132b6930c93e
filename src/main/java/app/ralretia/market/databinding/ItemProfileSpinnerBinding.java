/*
 * Abstract binding for the item_profile_spinner layout, exposing the Spinner view and a bindable
 * label string. Instances come from inflate or bind for R.layout.item_profile_spinner. This
 * binding sets nothing on the spinner itself. The label is set through setLabel, which the
 * subclass implements to update a text view.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public abstract class ItemProfileSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  /**
   * The subclass writes this to the layout's text view, and null is passed through to that view.
   */
  @Bindable
  protected String mLabel;

  protected ItemProfileSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static ItemProfileSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item_profile_spinner layout into root, attaching it there only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemProfileSpinnerBinding>inflateInternal(inflater, R.layout.item_profile_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller adds the returned root view to its
    // container.
    return ViewDataBinding.<ItemProfileSpinnerBinding>inflateInternal(inflater, R.layout.item_profile_spinner, null, false, component);
  }

  public static ItemProfileSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_profile_spinner layout, because the result is cast to this
    // type.
    return (ItemProfileSpinnerBinding)bind(component, view, R.layout.item_profile_spinner);
  }
}
