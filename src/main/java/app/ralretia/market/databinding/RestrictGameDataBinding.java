/*
 * Declares the binding for one restricted-game row from the item_child_mode_restrict_game layout.
 * It exposes the block button, a divider, the thumbnail and the title as public fields, and holds
 * the ChildModeApplicationModel that the subclass's setData displays. The inflate overloads all
 * reach inflateInternal for that layout, with the default component when none is given. The bind
 * overloads wrap a view already inflated from the same layout.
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
import app.ralretia.market.data.model.ChildModeApplicationModel;

public abstract class RestrictGameDataBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final app.ralretia.market.view.components.CustomButton block;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView thumbNail;

  @NonNull
  public final app.ralretia.market.view.components.CustomTextView title;

  /**
   * Backing value returned by getData and written by the subclass's setData; it is null until a
   * model is set.
   */
  @Bindable
  protected ChildModeApplicationModel mData;

  protected RestrictGameDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.ralretia.market.view.components.CustomButton block, android.view.View divider,
      com.makeramen.roundedimageview.RoundedImageView thumbNail,
      app.ralretia.market.view.components.CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.block = block;
    this.divider = divider;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  public abstract void setData(@Nullable ChildModeApplicationModel data);

  @Nullable
  public ChildModeApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static RestrictGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RestrictGameDataBinding>inflateInternal(inflater, R.layout.item_child_mode_restrict_game, root, attachToRoot, component);
  }

  @NonNull
  public static RestrictGameDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned view is not added to any
    // container.
    return ViewDataBinding.<RestrictGameDataBinding>inflateInternal(inflater, R.layout.item_child_mode_restrict_game, null, false, component);
  }

  public static RestrictGameDataBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from item_child_mode_restrict_game for the
    // cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RestrictGameDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view and layout id.
    return (RestrictGameDataBinding)bind(component, view, R.layout.item_child_mode_restrict_game);
  }
}
