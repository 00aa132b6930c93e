/*
 * Gives typed access to the arrow icon and title text views of the profile_list_item_value layout
 * and holds two bindable strings, a subject text and an inventory value. The static factories
 * inflate the layout or bind an existing view with the default component. The getters return the
 * stored strings. The setters are abstract, so a subclass must record and apply changes.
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

public abstract class ProfileListItemValueBinding extends ViewDataBinding {
  /**
   * Typed as a text view, not an image view, so anything set on it goes through text view methods.
   */
  @NonNull
  public final CustomTextView arrowIcon;

  @NonNull
  public final CustomTextView title;

  @Bindable
  protected String mSubjectText;

  /**
   * Stored as a string and may be null; only subclass setters assign it.
   */
  @Bindable
  protected String mInventory;

  protected ProfileListItemValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView arrowIcon, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.title = title;
  }

  public abstract void setSubjectText(@Nullable String subjectText);

  @Nullable
  public String getSubjectText() {
    return mSubjectText;
  }

  public abstract void setInventory(@Nullable String inventory);

  @Nullable
  public String getInventory() {
    return mInventory;
  }

  @NonNull
  public static ProfileListItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the value item layout and lets the base class inflate it and build the binding.
    return ViewDataBinding.<ProfileListItemValueBinding>inflateInternal(inflater, R.layout.profile_list_item_value, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileListItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller adds the returned root view where needed.
    return ViewDataBinding.<ProfileListItemValueBinding>inflateInternal(inflater, R.layout.profile_list_item_value, null, false, component);
  }

  public static ProfileListItemValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileListItemValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the value item layout and casts the result to this type.
    return (ProfileListItemValueBinding)bind(component, view, R.layout.profile_list_item_value);
  }
}
