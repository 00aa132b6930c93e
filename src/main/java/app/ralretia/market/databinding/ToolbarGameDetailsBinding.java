/*
 * Abstract binding for the toolbar_game_details layout, holding its back, bookmark and share image
 * views and a bindable GameDetailsModel. The static inflate and bind methods go through
 * ViewDataBinding.inflateInternal or bind with that layout id, which return the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil's default component. setGameModel is
 * left to the subclass, which decides how the model reaches the views.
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
import app.ralretia.market.data.model.GameDetailsModel;

public abstract class ToolbarGameDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bookMarkIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Holds the last model given to setGameModel. It is null until then, and getGameModel returns it
   * as is.
   */
  @Bindable
  protected GameDetailsModel mGameModel;

  /**
   * The subclass passes the three views already cast, in back, bookmark, share order, along with
   * the number of observable fields it watches.
   */
  protected ToolbarGameDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView bookMarkIcon, ImageView shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.bookMarkIcon = bookMarkIcon;
    this.shareIcon = shareIcon;
  }

  public abstract void setGameModel(@Nullable GameDetailsModel gameModel);

  @Nullable
  public GameDetailsModel getGameModel() {
    return mGameModel;
  }

  @NonNull
  public static ToolbarGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; root may be null when not
    // attaching.
    return ViewDataBinding.<ToolbarGameDetailsBinding>inflateInternal(inflater, R.layout.toolbar_game_details, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ToolbarGameDetailsBinding>inflateInternal(inflater, R.layout.toolbar_game_details, null, false, component);
  }

  @NonNull
  public static ToolbarGameDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from toolbar_game_details.
    return (ToolbarGameDetailsBinding)bind(component, view, R.layout.toolbar_game_details);
  }
}
