/*
 * Abstract binding for the item_update_all_updates layout, exposing its update-all CustomButton
 * and a bindable int count. The inflate and bind overloads resolve the concrete binding through
 * ViewDataBinding with that layout id. Overloads without a component argument pass
 * DataBindingUtil's default component. setNumber is left to the subclass.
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
import app.ralretia.market.view.components.CustomButton;

public abstract class UpdateAllDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton updateAllButton;

  /**
   * A primitive int, so it reads 0 until setNumber is called; getNumber returns it directly.
   */
  @Bindable
  protected int mNumber;

  /**
   * The subclass supplies the button already cast, together with the number of observable fields
   * it watches.
   */
  protected UpdateAllDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton updateAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateAllButton = updateAllButton;
  }

  public abstract void setNumber(int number);

  public int getNumber() {
    return mNumber;
  }

  @NonNull
  public static UpdateAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.<UpdateAllDataBinding>inflateInternal(inflater, R.layout.item_update_all_updates, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateAllDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateAllDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<UpdateAllDataBinding>inflateInternal(inflater, R.layout.item_update_all_updates, null, false, component);
  }

  @NonNull
  public static UpdateAllDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateAllDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_update_all_updates.
    return (UpdateAllDataBinding)bind(component, view, R.layout.item_update_all_updates);
  }
}
