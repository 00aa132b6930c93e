/*
 * Gives typed access to the icon and title views of the profile_list_item_reference layout and
 * holds four bindable values: subject text, icon drawable, text color and a line flag. The static
 * factories inflate that layout or bind an existing view, and the getters return the stored
 * values. The setters are abstract, leaving change recording and view refreshes to the
 * implementing subclass.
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

public abstract class ProfileListItemReferenceBinding extends ViewDataBinding {
  /**
   * Only the icon and title are exposed; the root and the line view stay private inside the
   * implementation.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView title;

  @Bindable
  protected String mSubjectText;

  @Bindable
  protected Drawable mImageIcon;

  /**
   * Boxed so it may be null; the implementation unboxes a null color to 0 when it applies it.
   */
  @Bindable
  protected Integer mTextColor;

  /**
   * The implementation reads null as false, which makes the separate line view invisible.
   */
  @Bindable
  protected Boolean mHasLine;

  protected ProfileListItemReferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return mTextColor;
  }

  public abstract void setHasLine(@Nullable Boolean hasLine);

  @Nullable
  public Boolean getHasLine() {
    return mHasLine;
  }

  @NonNull
  public static ProfileListItemReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the reference item layout id and lets the base class inflate it and build the
    // matching binding.
    return ViewDataBinding.<ProfileListItemReferenceBinding>inflateInternal(inflater, R.layout.profile_list_item_reference, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileListItemReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied and the caller
    // attaches the view.
    return ViewDataBinding.<ProfileListItemReferenceBinding>inflateInternal(inflater, R.layout.profile_list_item_reference, null, false, component);
  }

  public static ProfileListItemReferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileListItemReferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from the reference item layout and casts the result to this
    // type.
    return (ProfileListItemReferenceBinding)bind(component, view, R.layout.profile_list_item_reference);
  }
}
