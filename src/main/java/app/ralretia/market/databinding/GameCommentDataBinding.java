/*
 * Holds the views of the game_activity_comment_content_item layout and the comment model bound to
 * them, and offers factories that inflate or bind that layout. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or bind with that same layout id. A concrete
 * subclass implements setData and performs the actual view updates.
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

public abstract class GameCommentDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView commentText;

  @NonNull
  public final CustomTextView createDate;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final CustomTextView scoreNumber;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final CustomTextView userName;

  /**
   * Set through the subclass's setData and null until then; getData returns it as stored.
   */
  @Bindable
  protected GameCommentModel mData;

  /**
   * The view arguments arrive already cast from the slot array the subclass builds and are stored
   * as they are; the local field count tells the base class how many observable fields it watches.
   */
  protected GameCommentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView commentText, CustomTextView createDate, LinearLayout ratingLayout,
      RatingBar ratingbar, CustomTextView scoreNumber, RoundedImageView userImage,
      CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.createDate = createDate;
    this.ratingLayout = ratingLayout;
    this.ratingbar = ratingbar;
    this.scoreNumber = scoreNumber;
    this.userImage = userImage;
    this.userName = userName;
  }

  public abstract void setData(@Nullable GameCommentModel data);

  @Nullable
  public GameCommentModel getData() {
    return mData;
  }

  @NonNull
  public static GameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; when attachToRoot is true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_activity_comment_content_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal, which inflates the
    // comment item layout and returns its binding.
    return ViewDataBinding.<GameCommentDataBinding>inflateInternal(inflater, R.layout.game_activity_comment_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameCommentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.game_activity_comment_content_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GameCommentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<GameCommentDataBinding>inflateInternal(inflater, R.layout.game_activity_comment_content_item, null, false, component);
  }

  public static GameCommentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static GameCommentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the comment item layout.
    return (GameCommentDataBinding)bind(component, view, R.layout.game_activity_comment_content_item);
  }
}
