/*
 * Declares the binding for the linear_game_comment_item layout. It exposes seven views: comment,
 * date, user name and avatar, plus a score number, rating bar and rating container. It holds one
 * bindable GameCommentModel. The static inflate and bind overloads supply the layout id and, when
 * none is given, the default component, and delegate to ViewDataBinding. The concrete subclass
 * copies avatar, user, send date and comment from the model into four of these views.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.GameCommentModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LinearGameCommentDataBinding extends ViewDataBinding {
  /**
   * Receives the model's comment text during a binding pass.
   */
  @NonNull
  public final CustomTextView commentText;

  /**
   * Receives the model's sendDate string unchanged.
   */
  @NonNull
  public final CustomTextView createDate;

  /**
   * The implementing class's binding pass never writes to this view or the two below it; their
   * content comes from the layout or from callers using these fields.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final CustomTextView scoreNumber;

  /**
   * Filled by loadImage with the model's avatar string.
   */
  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final CustomTextView userName;

  /**
   * May be null; a null model blanks the four bound views and passes null to loadImage.
   */
  @Bindable
  protected GameCommentModel mData;

  protected LinearGameCommentDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView commentText, CustomTextView createDate,
      LinearLayout ratingLayout, RatingBar ratingbar, CustomTextView scoreNumber,
      RoundedImageView userImage, CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.createDate = createDate;
    this.ratingLayout = ratingLayout;
    this.ratingbar = ratingbar;
    this.scoreNumber = scoreNumber;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Abstract so the implementing class can record the change and schedule a rebind.
   */
  public abstract void setData(@Nullable GameCommentModel Data);

  @Nullable
  public GameCommentModel getData() {
    return mData;
  }

  @NonNull
  public static LinearGameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearGameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the inflated view stays
    // detached.
    return ViewDataBinding.<LinearGameCommentDataBinding>inflateInternal(inflater, R.layout.linear_game_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static LinearGameCommentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearGameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root without parent-derived layout params.
    return ViewDataBinding.<LinearGameCommentDataBinding>inflateInternal(inflater, R.layout.linear_game_comment_item, null, false, component);
  }

  @NonNull
  public static LinearGameCommentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearGameCommentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated linear_game_comment_item layout, since the result
    // is cast to this class.
    return (LinearGameCommentDataBinding)bind(component, view, R.layout.linear_game_comment_item);
  }
}
