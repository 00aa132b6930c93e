/*
 * Gives typed access to the arrow icon, icon and title of the profile_list_item_total layout and
 * holds three bindable values: subject text, icon drawable and a notification count. The static
 * factories inflate the layout or bind an existing view through the default component. The getters
 * return the stored values, and the abstract setters hand change tracking to the subclass.
 */
package app.ralretia.market.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomTextView;

public abstract class ProfileListItemTotalBinding extends ViewDataBinding {
  /**
   * Exposed for direct use; no bindable value feeds it, so callers must configure it themselves.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  @Bindable
  protected String mSubjectText;

  @Bindable
  protected Drawable mImageIcon;

  /**
   * A boxed count that may be null. The implementation shows it as text in a separate view and
   * hides that view when the count unboxes to 0.
   */
  @Bindable
  protected Integer mNotification;

  /**
   * The views arrive already located, in the order arrow icon, icon, title.
   */
  protected ProfileListItemTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIcon, ImageView icon, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setSubjectText(@Nullable String subjectText);

  @Nullable
  public String getSubjectText() {
    return mSubjectText;
  }

  public abstract void setImageIcon(@Nullable Drawable imageIcon);

  @Nullable
  public Drawable getImageIcon() {
    return mImageIcon;
  }

  public abstract void setNotification(@Nullable Integer notification);

  @Nullable
  public Integer getNotification() {
    return mNotification;
  }

  @NonNull
  public static ProfileListItemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the total item layout id; the base class inflates it and builds the matching binding.
    return ViewDataBinding.<ProfileListItemTotalBinding>inflateInternal(inflater, R.layout.profile_list_item_total, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileListItemTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, leaving the caller to place the root view.
    return ViewDataBinding.<ProfileListItemTotalBinding>inflateInternal(inflater, R.layout.profile_list_item_total, null, false, component);
  }

  public static ProfileListItemTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileListItemTotalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileListItemTotalBinding)bind(component, view, R.layout.profile_list_item_total);
  }
}
