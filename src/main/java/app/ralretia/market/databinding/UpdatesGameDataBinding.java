/*
 * Abstract binding for the item_update_app_layout layout. It exposes eleven child views (a
 * thumbnail, a title, the customTextView text views, an arrow icon and the arrowDown container,
 * the changeLogLayout with its textLog text, the installButton view and a progress bar) plus a
 * bindable UpdateGameModel. The static inflate and bind methods resolve the concrete binding
 * through ViewDataBinding with that layout id. Overloads without a component argument use
 * DataBindingUtil's default component. setGameModel is abstract, so the subclass decides how the
 * model reaches these views.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.UpdateGameModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class UpdatesGameDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout arrowDown;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout changeLogLayout;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomTextView customTextView10;

  @NonNull
  public final CustomTextView customTextView7;

  /**
   * Typed as a plain View, so button-specific methods need a cast by the caller.
   */
  @NonNull
  public final View installButton;

  /**
   * A standard ProgressBar; nothing here sets its progress or visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView textLog;

  @NonNull
  public final RoundedImageView thumbNail;

  @NonNull
  public final CustomTextView title;

  /**
   * The last model given to setGameModel. getGameModel returns it as is, and it is null until set.
   */
  @Bindable
  protected UpdateGameModel mGameModel;

  /**
   * Views arrive already cast and are stored one to one, so the subclass must pass them in exactly
   * this parameter order; a mismatch between two views of the same type would not be caught by the
   * compiler.
   */
  protected UpdatesGameDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout arrowDown, ImageView arrowIcon, LinearLayout changeLogLayout,
      CustomTextView customTextView, CustomTextView customTextView10, CustomTextView customTextView7,
      View installButton, ProgressBar progressBar, CustomTextView textLog,
      RoundedImageView thumbNail, CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.arrowIcon = arrowIcon;
    this.changeLogLayout = changeLogLayout;
    this.customTextView = customTextView;
    this.customTextView10 = customTextView10;
    this.customTextView7 = customTextView7;
    this.installButton = installButton;
    this.progressBar = progressBar;
    this.textLog = textLog;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  public abstract void setGameModel(@Nullable UpdateGameModel gameModel);

  @Nullable
  public UpdateGameModel getGameModel() {
    return mGameModel;
  }

  @NonNull
  public static UpdatesGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; the view is attached to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdatesGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_update_app_layout and returns its binding; root may be null when not
    // attaching.
    return ViewDataBinding.<UpdatesGameDataBinding>inflateInternal(inflater, R.layout.item_update_app_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpdatesGameDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdatesGameDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<UpdatesGameDataBinding>inflateInternal(inflater, R.layout.item_update_app_layout, null, false, component);
  }

  @NonNull
  public static UpdatesGameDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdatesGameDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_update_app_layout.
    return (UpdatesGameDataBinding)bind(component, view, R.layout.item_update_app_layout);
  }
}
