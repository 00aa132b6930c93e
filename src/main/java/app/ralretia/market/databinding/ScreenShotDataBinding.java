/*
 * Declares the binding for a screenshot item whose layout, item_screen_shot_image, exposes one
 * ImageView. It holds the ScreenShotModel that the subclass's setData displays. The inflate
 * overloads all end in inflateInternal for that layout, with the default component when none is
 * given, and the bind overloads wrap a view already inflated from it.
 */
package app.ralretia.market.databinding;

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
import app.ralretia.market.data.model.ScreenShotModel;

public abstract class ScreenShotDataBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Backing value returned by getData and written by the subclass's setData; it is null until a
   * model is set.
   */
  @Bindable
  protected ScreenShotModel mData;

  protected ScreenShotDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
  }

  public abstract void setData(@Nullable ScreenShotModel data);

  @Nullable
  public ScreenShotModel getData() {
    return mData;
  }

  @NonNull
  public static ScreenShotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenShotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScreenShotDataBinding>inflateInternal(inflater, R.layout.item_screen_shot_image, root, attachToRoot, component);
  }

  @NonNull
  public static ScreenShotDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScreenShotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned view is not added to any
    // container.
    return ViewDataBinding.<ScreenShotDataBinding>inflateInternal(inflater, R.layout.item_screen_shot_image, null, false, component);
  }

  public static ScreenShotDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScreenShotDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view and layout id; the view must come
    // from item_screen_shot_image.
    return (ScreenShotDataBinding)bind(component, view, R.layout.item_screen_shot_image);
  }
}
