/*
 * Declares the binding for the item_profile_text layout: it exposes the value CustomTextView and
 * holds two bindable strings, a label and a value. Each static inflate and bind overload passes
 * the layout id to ViewDataBinding.inflateInternal or bind. When no component is given, it uses
 * DataBindingUtil.getDefaultComponent. The concrete subclass stores the strings, tracks which ones
 * changed and pushes them into the views on the next binding pass.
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
import app.ralretia.market.view.components.CustomTextView;

public abstract class ItemProfileTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView textView;

  /**
   * Only the subclass's setLabel writes this field, and getLabel returns it as stored, null
   * included.
   */
  @Bindable
  protected String mLabel;

  @Bindable
  protected String mValue;

  protected ItemProfileTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Abstract so the implementing class can store the label, mark its own dirty bit and schedule a
   * rebind in one step.
   */
  public abstract void setLabel(@Nullable String Label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  /**
   * Same contract as setLabel, but for the string shown in textView.
   */
  public abstract void setValue(@Nullable String Value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static ItemProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ItemProfileTextBinding>inflateInternal(inflater, R.layout.item_profile_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return ViewDataBinding.<ItemProfileTextBinding>inflateInternal(inflater, R.layout.item_profile_text, null, false, component);
  }

  @NonNull
  public static ItemProfileTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated item_profile_text layout, since the result is
    // cast straight to this class.
    return (ItemProfileTextBinding)bind(component, view, R.layout.item_profile_text);
  }
}
