/*
 * Declares the developer layout's two view references and its bindable game model, together with
 * static factories that inflate or bind R.layout.game_activity_developer and return the result as
 * this type. A caller gets an instance from inflate or bind and then calls setGameModel, which a
 * subclass implements to refresh the views.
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

public abstract class GameActivityDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView developerLink;

  @NonNull
  public final CustomTextView developerName;

  /**
   * Holds whatever the subclass stores when setGameModel runs; getGameModel returns it as is, so
   * the result can be null before any model is set.
   */
  @Bindable
  protected GameDetailsModel mGameModel;

  /**
   * The field count goes straight to ViewDataBinding; both views are kept as given and, being
   * final, are never reassigned.
   */
  protected GameActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView developerLink, CustomTextView developerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.developerLink = developerLink;
    this.developerName = developerName;
  }

  public abstract void setGameModel(@Nullable GameDetailsModel gameModel);

  @Nullable
  public GameDetailsModel getGameModel() {
    return mGameModel;
  }

  @NonNull
  public static GameActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below lets a caller
    // supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root or a false attachToRoot leaves the inflated layout detached from any parent.
    return ViewDataBinding.<GameActivityDeveloperBinding>inflateInternal(inflater, R.layout.game_activity_developer, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout is inflated with root null and attachToRoot false, so it is
    // returned unattached.
    return ViewDataBinding.<GameActivityDeveloperBinding>inflateInternal(inflater, R.layout.game_activity_developer, null, false, component);
  }

  public static GameActivityDeveloperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityDeveloperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, using the developer layout id, and casts the result
    // to this type.
    return (GameActivityDeveloperBinding)bind(component, view, R.layout.game_activity_developer);
  }
}
