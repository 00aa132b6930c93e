/*
 * Abstract binding for the home_advertisement_content_item layout. It exposes the layout's
 * RoundedImageView and a bindable ApplicationModel, whose setter a subclass provides. The static
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads resolve the layout and return the binding cast to this
 * type.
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

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AdvertisementDataBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView backgroundImage;

  /**
   * Set through setData in the subclass and read there when bindings execute. It is null until
   * data is set.
   */
  @Bindable
  protected ApplicationModel mData;

  protected AdvertisementDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
  }

  public abstract void setData(@Nullable ApplicationModel data);

  @Nullable
  public ApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static AdvertisementDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvertisementDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdvertisementDataBinding>inflateInternal(inflater, R.layout.home_advertisement_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdvertisementDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdvertisementDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add binding.getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<AdvertisementDataBinding>inflateInternal(inflater, R.layout.home_advertisement_content_item, null, false, component);
  }

  public static AdvertisementDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdvertisementDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_advertisement_content_item layout for the cast
    // to this type to hold.
    return (AdvertisementDataBinding)bind(component, view, R.layout.home_advertisement_content_item);
  }
}
