/*
 * Declares the binding type for the item_profile_edit_text layout. It holds references to the
 * clear icon, the CustomEditText, its hint label and the inner RelativeLayout, plus three bindable
 * properties: isSecure, label and value. The getters read the protected fields directly, and the
 * setters are abstract so the concrete binding can mark dirty bits and request a rebind. Static
 * inflate and bind factories pass that single layout id to the data binding runtime.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomEditText;
import app.ralretia.market.view.components.CustomTextView;

public abstract class CustomEditTextDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearText;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final CustomTextView hintView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Written by the subclass setters; the getters return the last value set, including null.
   */
  @Bindable
  protected Boolean mIsSecure;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mValue;

  protected CustomEditTextDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearText, CustomEditText editText, CustomTextView hintView,
      RelativeLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.editText = editText;
    this.hintView = hintView;
    this.mainLayout = mainLayout;
  }

  /**
   * Implementations store the value, mark a dirty bit and schedule a rebind; a null value is bound
   * as false.
   */
  public abstract void setIsSecure(@Nullable Boolean isSecure);

  @Nullable
  public Boolean getIsSecure() {
    return mIsSecure;
  }

  /**
   * The label drives both the edit text's hint and the hintView text.
   */
  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  /**
   * Sets the text shown in the edit text at the next bind.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static CustomEditTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomEditTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same layout id that CreateProfileDataBindingImpl includes for its name, user
    // name and email rows, which is why those rows are typed as this binding.
    return ViewDataBinding.<CustomEditTextDataBinding>inflateInternal(inflater, R.layout.item_profile_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEditTextDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomEditTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomEditTextDataBinding>inflateInternal(inflater, R.layout.item_profile_edit_text, null, false, component);
  }

  public static CustomEditTextDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CustomEditTextDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomEditTextDataBinding)bind(component, view, R.layout.item_profile_edit_text);
  }
}
