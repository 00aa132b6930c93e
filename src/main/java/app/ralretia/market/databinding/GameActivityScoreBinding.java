/*
 * Declares the score layout's comment-count and rating views with their parent layouts, plus a
 * bindable game model, and static factories that inflate or bind R.layout.game_activity_score. A
 * caller gets an instance from inflate or bind and passes the model to setGameModel, which a
 * subclass implements to refresh the views.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.GameDetailsModel;
import app.ralretia.market.view.components.CustomTextView;

public abstract class GameActivityScoreBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView commentNumber;

  @NonNull
  public final LinearLayout commentParent;

  @NonNull
  public final LinearLayout ratingParent;

  @NonNull
  public final CustomTextView totalRating;

  /**
   * Holds the model the subclass stores; getGameModel returns it as is, and it is null before any
   * model is set.
   */
  @Bindable
  protected GameDetailsModel mGameModel;

  /**
   * The four views are assigned once to final fields, in the order the subclass passes them.
   */
  protected GameActivityScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView commentNumber, LinearLayout commentParent, LinearLayout ratingParent,
      CustomTextView totalRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentNumber = commentNumber;
    this.commentParent = commentParent;
    this.ratingParent = ratingParent;
    this.totalRating = totalRating;
  }

  /**
   * Only the signature is declared here; how the model reaches the views is left to the subclass.
   */
  public abstract void setGameModel(@Nullable GameDetailsModel gameModel);

  @Nullable
  public GameDetailsModel getGameModel() {
    return mGameModel;
  }

  @NonNull
  public static GameActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<GameActivityScoreBinding>inflateInternal(inflater, R.layout.game_activity_score, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the layout is returned unattached.
    return ViewDataBinding.<GameActivityScoreBinding>inflateInternal(inflater, R.layout.game_activity_score, null, false, component);
  }

  public static GameActivityScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from the score layout id and casts the result to this
    // type.
    return (GameActivityScoreBinding)bind(component, view, R.layout.game_activity_score);
  }
}
