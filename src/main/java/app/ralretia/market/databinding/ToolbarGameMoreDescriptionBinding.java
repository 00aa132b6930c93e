/*
 * Abstract binding for the toolbar_game_more_description layout. It exposes the layout's rounded
 * app icon, app name text, back icon and title text, plus a bindable GameDetailsModel. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal; bind attaches to a view
 * already inflated from it. Overloads without a component argument use DataBindingUtil's default
 * component. setGameModel is abstract, so how the model reaches the views is decided by the
 * subclass.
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
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ToolbarGameMoreDescriptionBinding extends ViewDataBinding {
  /**
   * A RoundedImageView from the makeramen library, not a plain ImageView.
   */
  @NonNull
  public final RoundedImageView appIcon;

  @NonNull
  public final CustomTextView appName;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CustomTextView title;

  /**
   * The last model given to setGameModel. getGameModel returns it as is, and it is null until set.
   */
  @Bindable
  protected GameDetailsModel mGameModel;

  /**
   * The subclass passes the four views already cast, in the parameter order shown, and each is
   * stored once in a final field.
   */
  protected ToolbarGameMoreDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView appIcon, CustomTextView appName, ImageView backIcon,
      CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.backIcon = backIcon;
    this.title = title;
  }

  public abstract void setGameModel(@Nullable GameDetailsModel gameModel);

  @Nullable
  public GameDetailsModel getGameModel() {
    return mGameModel;
  }

  @NonNull
  public static ToolbarGameMoreDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; the view is attached to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameMoreDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarGameMoreDescriptionBinding>inflateInternal(inflater, R.layout.toolbar_game_more_description, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarGameMoreDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameMoreDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root that the caller must place itself.
    return ViewDataBinding.<ToolbarGameMoreDescriptionBinding>inflateInternal(inflater, R.layout.toolbar_game_more_description, null, false, component);
  }

  @NonNull
  public static ToolbarGameMoreDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarGameMoreDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from toolbar_game_more_description.
    return (ToolbarGameMoreDescriptionBinding)bind(component, view, R.layout.toolbar_game_more_description);
  }
}
