/*
 * Declares the binding for the item_last_downloaded_application layout, exposing a rounded
 * thumbnail image and a title text view and holding one bindable LastDownloadedApplicationModel.
 * The static inflate and bind overloads supply the layout id and, when none is given, the default
 * component, and delegate to ViewDataBinding. The object they return is the concrete subclass,
 * which copies the model's icon and name into these two views during a binding pass.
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
import app.ralretia.market.data.model.LastDownloadedApplicationModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LastDownloadedApplicationDataBinding extends ViewDataBinding {
  /**
   * Receives the model's icon string through loadImage during the implementing class's binding
   * pass.
   */
  @NonNull
  public final RoundedImageView thumbNail;

  /**
   * Receives the model's name through TextViewBindingAdapter.setText.
   */
  @NonNull
  public final CustomTextView title;

  /**
   * May be null; binding a null model sets a null title and passes a null icon to loadImage.
   */
  @Bindable
  protected LastDownloadedApplicationModel mData;

  protected LastDownloadedApplicationDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView thumbNail, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbNail = thumbNail;
    this.title = title;
  }

  /**
   * Abstract so the implementing class can record the change in its dirty mask and schedule a
   * rebind.
   */
  public abstract void setData(@Nullable LastDownloadedApplicationModel Data);

  @Nullable
  public LastDownloadedApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static LastDownloadedApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastDownloadedApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the new view stays detached.
    return ViewDataBinding.<LastDownloadedApplicationDataBinding>inflateInternal(inflater, R.layout.item_last_downloaded_application, root, attachToRoot, component);
  }

  @NonNull
  public static LastDownloadedApplicationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastDownloadedApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the inflated root no parent-derived layout params.
    return ViewDataBinding.<LastDownloadedApplicationDataBinding>inflateInternal(inflater, R.layout.item_last_downloaded_application, null, false, component);
  }

  @NonNull
  public static LastDownloadedApplicationDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LastDownloadedApplicationDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of an inflated item_last_downloaded_application layout, since
    // the result is cast to this class.
    return (LastDownloadedApplicationDataBinding)bind(component, view, R.layout.item_last_downloaded_application);
  }
}
