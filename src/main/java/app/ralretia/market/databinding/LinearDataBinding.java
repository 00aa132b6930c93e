/*
 * Declares the binding for the linear_application_list_recycler_item layout, exposing price, title
 * and thumbnail views and holding one bindable ApplicationModel. The static inflate and bind
 * overloads supply the layout id and, when none is given, the default component, and delegate to
 * ViewDataBinding. The object they return is the concrete subclass, which turns the model's name,
 * icon and price into view content on each binding pass.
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

public abstract class LinearDataBinding extends ViewDataBinding {
  /**
   * Shows either a free label or a currency-formatted price, depending on whether the model's
   * price is null.
   */
  @NonNull
  public final CustomTextView price;

  /**
   * Filled by loadImage with the model's icon string.
   */
  @NonNull
  public final RoundedImageView thumbNail;

  @NonNull
  public final CustomTextView title;

  /**
   * May be null; a null model is shown with a null title, a null icon and the free label.
   */
  @Bindable
  protected ApplicationModel mData;

  protected LinearDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView price, RoundedImageView thumbNail, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  /**
   * Abstract so the implementing class can mark its dirty bit and schedule a rebind after storing
   * the model.
   */
  public abstract void setData(@Nullable ApplicationModel Data);

  @Nullable
  public ApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static LinearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<LinearDataBinding>inflateInternal(inflater, R.layout.linear_application_list_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static LinearDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent-derived layout params for the inflated root.
    return ViewDataBinding.<LinearDataBinding>inflateInternal(inflater, R.layout.linear_application_list_recycler_item, null, false, component);
  }

  @NonNull
  public static LinearDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated linear_application_list_recycler_item layout; the
    // result is cast to this class.
    return (LinearDataBinding)bind(component, view, R.layout.linear_application_list_recycler_item);
  }
}
