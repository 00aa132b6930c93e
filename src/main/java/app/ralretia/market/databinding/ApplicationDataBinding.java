/*
 * Declares the typed view handles and the ApplicationModel variable for the
 * home_normal_content_item layout. Static inflate and bind methods return a binding for that
 * layout. Overloads without a component argument forward DataBindingUtil's default component.
 * Overloads that take one pass it to the base class together with this layout id, and the result
 * is typed or cast to this class.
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
import app.ralretia.market.data.model.ApplicationModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ApplicationDataBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View installLayout;

  @NonNull
  public final RoundedImageView thumbNail;

  @NonNull
  public final CustomTextView title;

  /**
   * Holds the current model; only subclasses write it, through setData, and getData returns it as
   * is, possibly null.
   */
  @Bindable
  protected ApplicationModel mData;

  protected ApplicationDataBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull View divider, @NonNull View installLayout,
      @NonNull RoundedImageView thumbNail, @NonNull CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.installLayout = installLayout;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  /**
   * ApplicationDataBindingImpl stores the given model, null included, and schedules a rebind.
   */
  public abstract void setData(@Nullable ApplicationModel data);

  @Nullable
  public ApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static ApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated row is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ApplicationDataBinding>inflateInternal(inflater, R.layout.home_normal_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ApplicationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached and without parent layout parameters.
    return ViewDataBinding.<ApplicationDataBinding>inflateInternal(inflater, R.layout.home_normal_content_item, null, false, component);
  }

  @NonNull
  public static ApplicationDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_normal_content_item layout, and the returned
    // binding is cast to this type.
    return (ApplicationDataBinding)bind(component, view, R.layout.home_normal_content_item);
  }
}
