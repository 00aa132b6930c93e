/*
 * Declares the binding for the fragment_profile layout. It exposes 18 non-null final references
 * set once in the constructor: three ProfileListItemReferenceBinding rows, fourteen
 * ProfileListItemTotalBinding rows and a plain toolbar View. Six nullable variables hold the user
 * image, user name, login state, inventory and the notification and update counts. Their getters
 * return the stored fields, and their abstract setters must be implemented by a subclass. The
 * static inflate and bind overloads resolve a binding component and the fragment_profile layout
 * id, then delegate to ViewDataBinding.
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

public abstract class ProfileDataBinding extends ViewDataBinding {

    @NonNull
    public final ProfileListItemReferenceBinding applicationLink;

    @NonNull
    public final ProfileListItemTotalBinding bookmarkGamesItem;

    @NonNull
    public final ProfileListItemTotalBinding editProfileItem;

    @NonNull
    public final ProfileListItemReferenceBinding exit;

    @NonNull
    public final ProfileListItemTotalBinding faqLayoutItem;

    @NonNull
    public final ProfileListItemTotalBinding giftCardRecoverItem;

    @NonNull
    public final ProfileListItemTotalBinding helpLayoutItem;

    @NonNull
    public final ProfileListItemTotalBinding lastDownloadedApplicationItem;

    @NonNull
    public final ProfileListItemTotalBinding myCommentsItem;

    @NonNull
    public final ProfileListItemTotalBinding myFinancialItem;

    @NonNull
    public final ProfileListItemTotalBinding myGamesItem;

    @NonNull
    public final ProfileListItemTotalBinding myReactionsItem;

    @NonNull
    public final ProfileListItemTotalBinding paysItem;

    @NonNull
    public final ProfileListItemReferenceBinding privacy;

    @NonNull
    public final ProfileListItemTotalBinding settingItem;

    @NonNull
    public final ProfileListItemTotalBinding submitReactionItem;

    /**
     * Held as a plain View rather than a nested binding, so any data shown in it is set through
     * view calls.
     */
    @NonNull
    public final View toolBar;

    @NonNull
    public final ProfileListItemTotalBinding updatesLayoutItem;

    @Nullable
    public String getUserImage() {
        // Each getter returns the last stored value with no default, so all six return null until
        // their setter runs.
        return mUserImage;
    }

    @Nullable
    public String getUserName() {
        return mUserName;
    }

    @Nullable
    public Boolean getIsLogin() {
        // Boxed Boolean, so the result may be null; unboxing it to boolean without a null check
        // throws NullPointerException.
        return mIsLogin;
    }

    @Nullable
    public String getInventory() {
        return mInventory;
    }

    @Nullable
    public Integer getNotificationNumber() {
        // Boxed Integer for the same reason: callers must handle null before doing any arithmetic.
        return mNotificationNumber;
    }

    @Nullable
    public Integer getUpdateNumber() {
        return mUpdateNumber;
    }

    /**
     * Implementations must assign the matching protected field so the getters above see the new
     * value.
     */
    public abstract void setUserImage(@Nullable String UserImage);

    public abstract void setUserName(@Nullable String UserName);

    public abstract void setIsLogin(@Nullable Boolean IsLogin);

    public abstract void setInventory(@Nullable String Inventory);

    public abstract void setNotificationNumber(@Nullable Integer NotificationNumber);

    public abstract void setUpdateNumber(@Nullable Integer UpdateNumber);

    @Bindable
    protected String mUserImage;

    @Bindable
    protected String mUserName;

    @Bindable
    protected Boolean mIsLogin;
    @Bindable
    protected String mInventory;

    @Bindable
    protected Integer mNotificationNumber;

    @Bindable
    protected Integer mUpdateNumber;

    protected ProfileDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileListItemReferenceBinding applicationLink, ProfileListItemTotalBinding bookmarkGamesItem
        , ProfileListItemTotalBinding editProfileItem, ProfileListItemReferenceBinding exit
        , ProfileListItemTotalBinding faqLayoutItem, ProfileListItemTotalBinding giftCardRecoverItem
        , ProfileListItemTotalBinding helpLayoutItem, ProfileListItemTotalBinding lastDownloadedApplicationItem
        , ProfileListItemTotalBinding myCommentsItem, ProfileListItemTotalBinding myFinancialItem
        , ProfileListItemTotalBinding myGamesItem, ProfileListItemTotalBinding myReactionsItem
        , ProfileListItemTotalBinding paysItem, ProfileListItemReferenceBinding privacy
        , ProfileListItemTotalBinding settingItem, ProfileListItemTotalBinding submitReactionItem
        , View toolBar, ProfileListItemTotalBinding updatesLayoutItem
    ) {
        // _localFieldCount goes straight to ViewDataBinding; it is not used anywhere else in this
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged, so callers must pass the row bindings in this exact
        // parameter order. Swapping two rows of the same type would compile but point a field at
        // the wrong row.
        this.applicationLink = applicationLink;
        this.bookmarkGamesItem = bookmarkGamesItem;
        this.editProfileItem = editProfileItem;
        this.exit = exit;
        this.faqLayoutItem = faqLayoutItem;
        this.giftCardRecoverItem = giftCardRecoverItem;
        this.helpLayoutItem = helpLayoutItem;
        this.lastDownloadedApplicationItem = lastDownloadedApplicationItem;
        this.myCommentsItem = myCommentsItem;
        this.myFinancialItem = myFinancialItem;
        this.myGamesItem = myGamesItem;
        this.myReactionsItem = myReactionsItem;
        this.paysItem = paysItem;
        this.privacy = privacy;
        this.settingItem = settingItem;
        this.submitReactionItem = submitReactionItem;
        this.toolBar = toolBar;
        this.updatesLayoutItem = updatesLayoutItem;
    }
    public static ProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument variant, always with the
        // fragment_profile layout id.
        return ViewDataBinding.<ProfileDataBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
    @NonNull
    public static ProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that the caller must add
        // to a container itself.
        return ViewDataBinding.<ProfileDataBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    public static ProfileDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_profile, the layout id passed to
        // bind.
        return (ProfileDataBinding)bind(component, view, R.layout.fragment_profile);
    }
}
