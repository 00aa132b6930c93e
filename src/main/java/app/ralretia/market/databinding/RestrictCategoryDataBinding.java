/*
 * Declares the binding for one restrict-category row. It exposes the button, image and title views
 * as public fields and holds the ChildModeCategory that the subclass's setData will display. Every
 * inflate overload ends in inflateInternal for the item_restrict_category layout, and the bind
 * overloads attach to a view already inflated from that layout. The short forms supply the default
 * binding component.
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
import app.ralretia.market.data.model.ChildModeCategory;

public abstract class RestrictCategoryDataBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final app.ralretia.market.view.components.CustomButton block;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView categoryImage;

  @NonNull
  public final app.ralretia.market.view.components.CustomTextView title;

  /**
   * Backing value returned by getData and written by the subclass's setData; it stays null until a
   * category is set.
   */
  @Bindable
  protected ChildModeCategory mData;

  protected RestrictCategoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.ralretia.market.view.components.CustomButton block,
      com.makeramen.roundedimageview.RoundedImageView categoryImage,
      app.ralretia.market.view.components.CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.block = block;
    this.categoryImage = categoryImage;
    this.title = title;
  }

  public abstract void setData(@Nullable ChildModeCategory data);

  @Nullable
  public ChildModeCategory getData() {
    return mData;
  }

  @NonNull
  public static RestrictCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the new view is added to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RestrictCategoryDataBinding>inflateInternal(inflater, R.layout.item_restrict_category, root, attachToRoot, component);
  }

  @NonNull
  public static RestrictCategoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictCategoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned view is not added to any
    // container.
    return ViewDataBinding.<RestrictCategoryDataBinding>inflateInternal(inflater, R.layout.item_restrict_category, null, false, component);
  }

  public static RestrictCategoryDataBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from item_restrict_category for the cast in
    // the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RestrictCategoryDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view and layout id.
    return (RestrictCategoryDataBinding)bind(component, view, R.layout.item_restrict_category);
  }
}
