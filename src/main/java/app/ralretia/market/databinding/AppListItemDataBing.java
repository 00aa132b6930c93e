/*
 * Abstract binding for the app_list_item layout. It exposes the install button, a progress bar, a
 * rounded thumbnail and a title text view, plus a bindable InstalledApplicationModel whose setter
 * a subclass provides. Static inflate and bind overloads without a component delegate to
 * deprecated ones using DataBindingUtil's default component.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.InstalledApplicationModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AppListItemDataBing extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can rely only on View methods such as click listeners and
   * visibility.
   */
  @NonNull
  public final View installButton;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RoundedImageView thumbNail;

  @NonNull
  public final CustomTextView title;

  /**
   * Set through the subclass's setData and null until then.
   */
  @Bindable
  protected InstalledApplicationModel mData;

  protected AppListItemDataBing(Object _bindingComponent, View _root, int _localFieldCount,
      View installButton, ProgressBar progressBar2, RoundedImageView thumbNail, CustomTextView title) {
    // The views are assigned after the base constructor, so they are available before the subclass
    // binds any data.
    super(_bindingComponent, _root, _localFieldCount);
    this.installButton = installButton;
    this.progressBar2 = progressBar2;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  public abstract void setData(@Nullable InstalledApplicationModel data);

  @Nullable
  public InstalledApplicationModel getData() {
    return mData;
  }

  @NonNull
  public static AppListItemDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. Lists usually pass false so the adapter can attach
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListItemDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppListItemDataBing>inflateInternal(inflater, R.layout.app_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppListItemDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppListItemDataBing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must attach the root view and supply its layout parameters.
    return ViewDataBinding.<AppListItemDataBing>inflateInternal(inflater, R.layout.app_list_item, null, false, component);
  }

  public static AppListItemDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppListItemDataBing bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an app_list_item layout for the cast to this type to hold.
    return (AppListItemDataBing)bind(component, view, R.layout.app_list_item);
  }
}
