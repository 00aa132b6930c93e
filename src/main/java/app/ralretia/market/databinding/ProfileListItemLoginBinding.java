/*
 * Gives typed access to the views of the profile_list_item_login layout and holds three bindable
 * values: a profile image string, a login flag and a user name. The static inflate and bind
 * factories create or attach a binding for that layout. The getters read the stored values. The
 * setters are abstract, so the implementing subclass records each change and schedules a view
 * update.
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
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileListItemLoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton login;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final CustomTextView userName;

  /**
   * Backing values for the bindable properties. Each may be null, and only the subclass setters
   * write them.
   */
  @Bindable
  protected String mProfileImage;

  @Bindable
  protected Boolean mIsLogin;

  @Bindable
  protected String mUserName;

  /**
   * Receives the views already located in the inflated layout; _localFieldCount is passed straight
   * through to ViewDataBinding.
   */
  protected ProfileListItemLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton login, RoundedImageView profileImage, CustomTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.profileImage = profileImage;
    this.userName = userName;
  }

  public abstract void setProfileImage(@Nullable String profileImage);

  @Nullable
  public String getProfileImage() {
    return mProfileImage;
  }

  public abstract void setIsLogin(@Nullable Boolean isLogin);

  @Nullable
  public Boolean getIsLogin() {
    return mIsLogin;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static ProfileListItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileListItemLoginBinding>inflateInternal(inflater, R.layout.profile_list_item_login, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileListItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileListItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ProfileListItemLoginBinding>inflateInternal(inflater, R.layout.profile_list_item_login, null, false, component);
  }

  public static ProfileListItemLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileListItemLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the login item layout; the cast expects the bind call to
    // return an instance of this type.
    return (ProfileListItemLoginBinding)bind(component, view, R.layout.profile_list_item_login);
  }
}
