/*
 * Declares the view handles and the BoughtApplicationModel variable for the
 * item_bought_application layout: amount, date, refId and result texts, the application layout,
 * and the thumbnail. The static inflate and bind methods return a binding for that layout. The
 * short overloads supply DataBindingUtil's default component, and the longer ones pass the layout
 * id to the base class. The model is changed only through setTransactionModel, whose
 * implementation records it and refreshes the views.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.BoughtApplicationModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BoughtApplicationDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amount;

  @NonNull
  public final RelativeLayout applicationLayout;

  @NonNull
  public final CustomTextView date;

  @NonNull
  public final CustomTextView refId;

  @NonNull
  public final CustomTextView result;

  @NonNull
  public final RoundedImageView thumbNail;

  /**
   * The current transaction, null until set; getTransactionModel returns it unchanged.
   */
  @Bindable
  protected BoughtApplicationModel mTransactionModel;

  protected BoughtApplicationDataBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CustomTextView amount, @NonNull RelativeLayout applicationLayout,
      @NonNull CustomTextView date, @NonNull CustomTextView refId, @NonNull CustomTextView result,
      @NonNull RoundedImageView thumbNail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.applicationLayout = applicationLayout;
    this.date = date;
    this.refId = refId;
    this.result = result;
    this.thumbNail = thumbNail;
  }

  /**
   * A null model is accepted, and BoughtApplicationDataBindingImpl then shows the unSuccess text
   * in red, because a null status never equals PAID.
   */
  public abstract void setTransactionModel(@Nullable BoughtApplicationModel transactionModel);

  @Nullable
  public BoughtApplicationModel getTransactionModel() {
    return mTransactionModel;
  }

  @NonNull
  public static BoughtApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the row is added to root
    // or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoughtApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoughtApplicationDataBinding>inflateInternal(inflater, R.layout.item_bought_application, root, attachToRoot, component);
  }

  @NonNull
  public static BoughtApplicationDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoughtApplicationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row with no parent, so it is not attached anywhere.
    return ViewDataBinding.<BoughtApplicationDataBinding>inflateInternal(inflater, R.layout.item_bought_application, null, false, component);
  }

  @NonNull
  public static BoughtApplicationDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoughtApplicationDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_bought_application; the result of the base-class bind is cast
    // to this type.
    return (BoughtApplicationDataBinding)bind(component, view, R.layout.item_bought_application);
  }
}
