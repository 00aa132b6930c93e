/*
 * Abstract binding for the item_download_progress layout: it exposes a cancel text view and a
 * ProgressBar and holds two bindable values, a DownloadState and an integer percent. Callers get
 * it through inflate or bind for R.layout.item_download_progress and then drive it with
 * setDownloadState and setDownloadPercent. The subclass implements the two setters separately, so
 * either value can change without the other.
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
import app.ralretia.market.data.model.DownloadState;
import app.ralretia.market.view.components.CustomTextView;

public abstract class ItemDownloadProgressBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView downloadCancel;

  @NonNull
  public final ProgressBar myProgressBar;

  /**
   * The subclass compares this only against PENDING, so null counts as not pending.
   */
  @Bindable
  protected DownloadState mDownloadState;

  /**
   * Stays 0 until it is set. The subclass passes it both to the progress bar and to the
   * downloading text.
   */
  @Bindable
  protected int mDownloadPercent;

  protected ItemDownloadProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView downloadCancel, ProgressBar myProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCancel = downloadCancel;
    this.myProgressBar = myProgressBar;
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
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item_download_progress layout into root. With attachToRoot false, root only
    // provides layout parameters.
    return ViewDataBinding.<ItemDownloadProgressBinding>inflateInternal(inflater, R.layout.item_download_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller adds the returned root view to its
    // container.
    return ViewDataBinding.<ItemDownloadProgressBinding>inflateInternal(inflater, R.layout.item_download_progress, null, false, component);
  }

  public static ItemDownloadProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_download_progress layout, because the result is cast to
    // this type.
    return (ItemDownloadProgressBinding)bind(component, view, R.layout.item_download_progress);
  }
}
