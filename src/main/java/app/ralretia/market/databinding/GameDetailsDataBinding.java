/*
 * Exposes the views and bindable values of the fragment_game_details layout: the game model, a
 * download state and a download percent, plus the nested developer binding and the bottom install
 * button. Callers set values through the three abstract setters, which the subclass implements by
 * marking dirty bits and scheduling a rebind, and read them back through the getters. Every static
 * inflate and bind overload resolves to the same layout id.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.DownloadState;
import app.ralretia.market.data.model.GameDetailsModel;
import app.ralretia.market.view.components.CustomButton;

public abstract class GameDetailsDataBinding extends ViewDataBinding {
  @NonNull
  public final View developerAppsLayout;

  /**
   * Holds the binding of an included layout, not a view; the subclass refreshes it as part of its
   * own passes.
   */
  @NonNull
  public final GameActivityDeveloperBinding developerLayout;

  @NonNull
  public final CustomButton installButtonBottom;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final View relatedAppsLayout;

  /**
   * Null until setData is called; getData returns it as stored.
   */
  @Bindable
  protected GameDetailsModel mData;

  /**
   * May be null; the subclass gives null the same result as any state other than pending, progress
   * or completed, leaving the install button visible.
   */
  @Bindable
  protected DownloadState mDownloadState;

  /**
   * A primitive int, so it reads 0 until setDownloadPercent is first called.
   */
  @Bindable
  protected int mDownloadPercent;

  /**
   * Stores the five objects handed in from the subclass's slot array; the local field count is how
   * many observable fields the base class watches.
   */
  protected GameDetailsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View developerAppsLayout, GameActivityDeveloperBinding developerLayout,
      CustomButton installButtonBottom, NestedScrollView mainLayout, View relatedAppsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.developerAppsLayout = developerAppsLayout;
    this.developerLayout = developerLayout;
    this.installButtonBottom = installButtonBottom;
    this.mainLayout = mainLayout;
    this.relatedAppsLayout = relatedAppsLayout;
  }

  public abstract void setData(@Nullable GameDetailsModel data);

  @Nullable
  public GameDetailsModel getData() {
    return mData;
  }

  public abstract void setDownloadState(@Nullable DownloadState downloadState);

  @Nullable
  public DownloadState getDownloadState() {
    return mDownloadState;
  }

  public abstract void setDownloadPercent(int downloadPercent);

  public int getDownloadPercent() {
    return mDownloadPercent;
  }

  @NonNull
  public static GameDetailsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_game_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameDetailsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameDetailsDataBinding>inflateInternal(inflater, R.layout.fragment_game_details, root, attachToRoot, component);
  }

  @NonNull
  public static GameDetailsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_game_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameDetailsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<GameDetailsDataBinding>inflateInternal(inflater, R.layout.fragment_game_details, null, false, component);
  }

  public static GameDetailsDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameDetailsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_game_details.
    return (GameDetailsDataBinding)bind(component, view, R.layout.fragment_game_details);
  }
}
