/*
 * Declares the last-update layout's two text views and its bindable model, with static inflate and
 * bind methods for R.layout.game_activity_last_update. Its model is set through
 * setGameDetailsModel, which a subclass implements to fill in the version and changelog views.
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
import app.ralretia.market.data.model.GameDetailsModel;
import app.ralretia.market.view.components.CustomTextView;

public abstract class GameActivityLastUpdateBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView gameLastUpdate;

  @NonNull
  public final CustomTextView gameVersion;

  /**
   * The model is kept under this name rather than the mGameModel used by the sibling header,
   * developer and score bindings.
   */
  @Bindable
  protected GameDetailsModel mGameDetailsModel;

  /**
   * Both views are stored once in final fields; the field count goes to ViewDataBinding unchanged.
   */
  protected GameActivityLastUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView gameLastUpdate, CustomTextView gameVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameLastUpdate = gameLastUpdate;
    this.gameVersion = gameVersion;
  }

  /**
   * Only the signature is declared here; storing the model and refreshing the views are left to
   * the subclass.
   */
  public abstract void setGameDetailsModel(@Nullable GameDetailsModel gameDetailsModel);

  @Nullable
  public GameDetailsModel getGameDetailsModel() {
    return mGameDetailsModel;
  }

  @NonNull
  public static GameActivityLastUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityLastUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<GameActivityLastUpdateBinding>inflateInternal(inflater, R.layout.game_activity_last_update, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityLastUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityLastUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the result is returned unattached.
    return ViewDataBinding.<GameActivityLastUpdateBinding>inflateInternal(inflater, R.layout.game_activity_last_update, null, false, component);
  }

  public static GameActivityLastUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityLastUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated for this layout id and casts the result to this type.
    return (GameActivityLastUpdateBinding)bind(component, view, R.layout.game_activity_last_update);
  }
}
