/*
 * Declares the header layout's view references, including a nested download-progress binding, and
 * three bindable values: a game model, a DownloadState and an int download percent. Each value has
 * a getter here and an abstract setter that a subclass implements to push it into the views. The
 * static inflate and bind methods produce an instance for R.layout.game_activity_header, using
 * either DataBindingUtil's default component or one passed in by the caller. The protected
 * constructor assigns all nineteen references once.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.DownloadState;
import app.ralretia.market.data.model.GameDetailsModel;
import app.ralretia.market.view.components.CustomButton;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class GameActivityHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ageRateLay;

  @NonNull
  public final LinearLayout categoryLay;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final CustomTextView customTextView3;

  @NonNull
  public final CustomTextView customTextView4;

  @NonNull
  public final CustomTextView customTextView5;

  @NonNull
  public final CustomTextView customTextView6;

  @NonNull
  public final CustomTextView customTextView8;

  @NonNull
  public final LinearLayout downloadContLay;

  @NonNull
  public final CustomTextView gameAge;

  @NonNull
  public final CustomTextView gameCreator;

  @NonNull
  public final RoundedImageView gameThumbnail;

  @NonNull
  public final CustomTextView gameTitle;

  @NonNull
  public final CustomButton installButton;

  /**
   * This is a binding object, not a view, so its own views are reached through it.
   */
  @NonNull
  public final ItemDownloadProgressBinding progressBar;

  @NonNull
  public final LinearLayout ratingParent;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final CustomTextView scoreNumber;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Like the next two fields, it is read by a getter here and written according to the subclass's
   * setter.
   */
  @Bindable
  protected GameDetailsModel mGameModel;

  /**
   * This is null until a state is set, and getDownloadState then returns null.
   */
  @Bindable
  protected DownloadState mDownloadState;

  /**
   * As a plain int it starts at 0, and nothing here limits its range.
   */
  @Bindable
  protected int mDownloadPercent;

  /**
   * The argument order must match the order in which the subclass passes the mapped objects; each
   * one is stored in the final field of the same name.
   */
  protected GameActivityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ageRateLay, LinearLayout categoryLay, CustomTextView customTextView2,
      CustomTextView customTextView3, CustomTextView customTextView4,
      CustomTextView customTextView5, CustomTextView customTextView6,
      CustomTextView customTextView8, LinearLayout downloadContLay, CustomTextView gameAge,
      CustomTextView gameCreator, RoundedImageView gameThumbnail, CustomTextView gameTitle,
      CustomButton installButton, ItemDownloadProgressBinding progressBar,
      LinearLayout ratingParent, RatingBar ratingbar, CustomTextView scoreNumber,
      ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRateLay = ageRateLay;
    this.categoryLay = categoryLay;
    this.customTextView2 = customTextView2;
    this.customTextView3 = customTextView3;
    this.customTextView4 = customTextView4;
    this.customTextView5 = customTextView5;
    this.customTextView6 = customTextView6;
    this.customTextView8 = customTextView8;
    this.downloadContLay = downloadContLay;
    this.gameAge = gameAge;
    this.gameCreator = gameCreator;
    this.gameThumbnail = gameThumbnail;
    this.gameTitle = gameTitle;
    this.installButton = installButton;
    this.progressBar = progressBar;
    this.ratingParent = ratingParent;
    this.ratingbar = ratingbar;
    this.scoreNumber = scoreNumber;
    this.topLayout = topLayout;
  }

  /**
   * Only the signature is declared here; how the model is stored and shown is left to the
   * subclass.
   */
  public abstract void setGameModel(@Nullable GameDetailsModel gameModel);

  @Nullable
  public GameDetailsModel getGameModel() {
    return mGameModel;
  }

  /**
   * The subclass decides how a null state is shown.
   */
  public abstract void setDownloadState(@Nullable DownloadState downloadState);

  @Nullable
  public DownloadState getDownloadState() {
    return mDownloadState;
  }

  /**
   * No check is made here, so any int, including a negative one, reaches the subclass.
   */
  public abstract void setDownloadPercent(int downloadPercent);

  public int getDownloadPercent() {
    return mDownloadPercent;
  }

  @NonNull
  public static GameActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout and attaches it to root only when root is non-null and
    // attachToRoot is true.
    return ViewDataBinding.<GameActivityHeaderBinding>inflateInternal(inflater, R.layout.game_activity_header, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with root null and attachToRoot false, so the header is returned unattached.
    return ViewDataBinding.<GameActivityHeaderBinding>inflateInternal(inflater, R.layout.game_activity_header, null, false, component);
  }

  public static GameActivityHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from the header layout id and casts the result to this
    // type.
    return (GameActivityHeaderBinding)bind(component, view, R.layout.game_activity_header);
  }
}
