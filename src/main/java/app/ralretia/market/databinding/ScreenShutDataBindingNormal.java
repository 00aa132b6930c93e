/*
 * Declares a binding for the item_game_screen_shot_image layout. It exposes that layout's rounded
 * image view and holds a ScreenShotModel, the same model type as ScreenShotDataBinding but used
 * with a different layout and view class. setData is left to a subclass. The inflate overloads
 * reach inflateInternal, supplying the default component when none is given, and the bind
 * overloads wrap a view already inflated from the layout.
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
import app.ralretia.market.data.model.ScreenShotModel;

public abstract class ScreenShutDataBindingNormal extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView backgroundImage;

  /**
   * Backing value returned by getData and written by the subclass's setData; it is null until a
   * model is set.
   */
  @Bindable
  protected ScreenShotModel mData;

  protected ScreenShutDataBindingNormal(Object _bindingComponent, View _root, int _localFieldCount,
      com.makeramen.roundedimageview.RoundedImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
  }

  public abstract void setData(@Nullable ScreenShotModel data);

  @Nullable
  public ScreenShotModel getData() {
    return mData;
  }

  @NonNull
  public static ScreenShutDataBindingNormal inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenShutDataBindingNormal inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenShutDataBindingNormal>inflateInternal(inflater, R.layout.item_game_screen_shot_image, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenShutDataBindingNormal inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenShutDataBindingNormal inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned view is not added to any
    // container.
    return ViewDataBinding.<ScreenShutDataBindingNormal>inflateInternal(inflater, R.layout.item_game_screen_shot_image, null, false, component);
  }

  public static ScreenShutDataBindingNormal bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenShutDataBindingNormal bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view and layout id; the view must come
    // from item_game_screen_shot_image.
    return (ScreenShutDataBindingNormal)bind(component, view, R.layout.item_game_screen_shot_image);
  }
}
