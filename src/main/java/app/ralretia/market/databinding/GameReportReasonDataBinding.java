/*
 * Abstract binding for the fragment_report_game layout: it holds final references to the report
 * screen's views (text input, error text, radio group, scroll view, loading submit button,
 * thumbnail and title) and one bindable GameDetailsModel. Callers get an instance from one of the
 * inflate or bind methods, and each of them resolves to R.layout.fragment_report_game through
 * ViewDataBinding. Callers then call setData, which the subclass implements to store the model and
 * schedule the rebind that fills the views.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.GameDetailsModel;
import app.ralretia.market.view.components.CustomEditText;
import app.ralretia.market.view.components.CustomLoadingButton;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class GameReportReasonDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText body;

  @NonNull
  public final CustomTextView errorText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomLoadingButton submit;

  @NonNull
  public final RoundedImageView thumbNail;

  @NonNull
  public final CustomTextView title;

  /**
   * Read by getData and written only through the subclass's setData. Null is allowed: on the next
   * rebind the title and thumbnail get null values and the purchase label is hidden.
   */
  @Bindable
  protected GameDetailsModel mData;

  protected GameReportReasonDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText body, CustomTextView errorText, RadioGroup radioGroup,
      NestedScrollView scrollView, CustomLoadingButton submit, RoundedImageView thumbNail,
      CustomTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.errorText = errorText;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.submit = submit;
    this.thumbNail = thumbNail;
    this.title = title;
  }

  public abstract void setData(@Nullable GameDetailsModel data);

  @Nullable
  public GameDetailsModel getData() {
    return mData;
  }

  @NonNull
  public static GameReportReasonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. If attachToRoot is true, the inflated root is
    // added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameReportReasonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameReportReasonDataBinding>inflateInternal(inflater, R.layout.fragment_report_game, root, attachToRoot, component);
  }

  @NonNull
  public static GameReportReasonDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameReportReasonDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to its container.
    return ViewDataBinding.<GameReportReasonDataBinding>inflateInternal(inflater, R.layout.fragment_report_game, null, false, component);
  }

  public static GameReportReasonDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameReportReasonDataBinding bind(@NonNull View view, @Nullable Object component) {
    // bind creates the binding for view from the fragment_report_game layout id, so view must be
    // the root of that layout for the cast to hold.
    return (GameReportReasonDataBinding)bind(component, view, R.layout.fragment_report_game);
  }
}
