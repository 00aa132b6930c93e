/*
 * Binds the profile screen: a root LinearLayout holding a divider view and eighteen included row
 * bindings (one login header, fourteen total-style rows, three reference-style rows). Setters
 * store user state, and four of them also set a bit in mDirtyFlags, notify listeners and schedule
 * a rebind. executeBindings later takes and clears the flags and applies only the parts whose bits
 * are set. Bit 0x800000, set by invalidateAll, forces every static icon, label and colour to be
 * applied, while bits 0x1 to 0x10000 record changes reported by the seventeen observed child
 * bindings. Each pass ends by running every child binding, so values pushed into them appear in
 * the same pass.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

/**
 * Owns the root and inner LinearLayout plus the login header binding; the other seventeen child
 * bindings and the divider view are held by the superclass, which receives them in the
 * constructor.
 */
public class ProfileDataBindingImpl extends ProfileDataBinding  {

    /**
     * Describes which layouts are included and where, so mapBindings can inflate the children into
     * the bindings array at fixed indices.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings array slots for plain views that are looked up by id rather than
     * by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 21 must equal the slot count passed to mapBindings: slots 0 and 1 are the
        // layouts, slot 2 is the divider, and slots 3 to 20 are the included rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The three parallel arrays must stay the same length and in the same order; entry k
        // places the layout named at position k into slot k+3 inside the view in slot 1. For
        // example, the first entry puts the login layout into slot 3, and the last puts a
        // reference row into slot 20.
        sIncludes.setIncludes(1, 
            new String[] {"profile_list_item_login", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_total", "profile_list_item_reference", "profile_list_item_reference", "profile_list_item_reference"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20},
            new int[] {R.layout.profile_list_item_login, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_total, R.layout.profile_list_item_reference, R.layout.profile_list_item_reference, R.layout.profile_list_item_reference});
        // Only the divider is found by id; it lands in slot 2 and reaches the superclass as a
        // plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner layout that the included rows are attached to, as the index 1 in setIncludes
     * shows.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The login header is kept here rather than in the superclass, so only this class pushes
     * isLogin, the user name and the image into it.
     */
    @NonNull
    private final app.ralretia.market.databinding.ProfileListItemLoginBinding mboundView11;

    /**
     * Public entry point: it fills a 21-slot array from the inflated root and hands it to the
     * private constructor.
     */
    public ProfileDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected type. The slot numbers here must match the indices given in
     * setIncludes, or a cast fails or a row is bound to the wrong field.
     */
    private ProfileDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of local field ids watched for changes. It matches onFieldChange
        // cases 0 to 16 and the seventeen child bindings passed after it; the last argument is the
        // divider view from slot 2.
        super(bindingComponent, root, 17
            , (app.ralretia.market.databinding.ProfileListItemReferenceBinding) bindings[19]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[7]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[4]
            , (app.ralretia.market.databinding.ProfileListItemReferenceBinding) bindings[20]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[16]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[12]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[17]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[5]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[9]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[15]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[6]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[14]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[11]
            , (app.ralretia.market.databinding.ProfileListItemReferenceBinding) bindings[18]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[10]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[13]
            , (android.view.View) bindings[2]
            , (app.ralretia.market.databinding.ProfileListItemTotalBinding) bindings[8]
            );
        // Linking each child binding as contained lets its changes reach this binding through
        // onFieldChange and lets this binding drive its execution.
        setContainedBinding(this.applicationLink);
        setContainedBinding(this.bookmarkGamesItem);
        setContainedBinding(this.editProfileItem);
        setContainedBinding(this.exit);
        setContainedBinding(this.faqLayoutItem);
        setContainedBinding(this.giftCardRecoverItem);
        setContainedBinding(this.helpLayoutItem);
        setContainedBinding(this.lastDownloadedApplicationItem);
        // Clearing the tags on both layouts stops them from being taken for binding roots of their
        // own.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 holds the login header, which is the first entry of the includes table.
        this.mboundView11 = (app.ralretia.market.databinding.ProfileListItemLoginBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        setContainedBinding(this.myCommentsItem);
        setContainedBinding(this.myFinancialItem);
        setContainedBinding(this.myGamesItem);
        setContainedBinding(this.myReactionsItem);
        setContainedBinding(this.paysItem);
        setContainedBinding(this.privacy);
        setContainedBinding(this.settingItem);
        setContainedBinding(this.submitReactionItem);
        setContainedBinding(this.updatesLayoutItem);
        // Tags the root with this binding so it can later be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind once the children are linked. This
        // must come last, because invalidateAll touches every child field, and a child still unset
        // here would throw.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single 0x800000 bit. Its masks in executeBindings cover
     * every block, so the next pass reapplies all values, not just the changed ones. The field
     * starts as all ones, but the constructor call to this method narrows it at once.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setters also change under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // Each child is invalidated too, so the whole tree is rebound, and not only this level.
        mboundView11.invalidateAll();
        editProfileItem.invalidateAll();
        lastDownloadedApplicationItem.invalidateAll();
        myGamesItem.invalidateAll();
        bookmarkGamesItem.invalidateAll();
        updatesLayoutItem.invalidateAll();
        myCommentsItem.invalidateAll();
        settingItem.invalidateAll();
        paysItem.invalidateAll();
        giftCardRecoverItem.invalidateAll();
        submitReactionItem.invalidateAll();
        myReactionsItem.invalidateAll();
        myFinancialItem.invalidateAll();
        faqLayoutItem.invalidateAll();
        helpLayoutItem.invalidateAll();
        privacy.invalidateAll();
        applicationLink.invalidateAll();
        exit.invalidateAll();
        // Schedules the pass that runs executeBindings; flags set above are consumed there.
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit set, or if any child has pending work. The
     * first true result ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag read happens under the lock; the child checks run after it is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (editProfileItem.hasPendingBindings()) {
            return true;
        }
        if (lastDownloadedApplicationItem.hasPendingBindings()) {
            return true;
        }
        if (myGamesItem.hasPendingBindings()) {
            return true;
        }
        if (bookmarkGamesItem.hasPendingBindings()) {
            return true;
        }
        if (updatesLayoutItem.hasPendingBindings()) {
            return true;
        }
        if (myCommentsItem.hasPendingBindings()) {
            return true;
        }
        if (settingItem.hasPendingBindings()) {
            return true;
        }
        if (paysItem.hasPendingBindings()) {
            return true;
        }
        if (giftCardRecoverItem.hasPendingBindings()) {
            return true;
        }
        if (submitReactionItem.hasPendingBindings()) {
            return true;
        }
        if (myReactionsItem.hasPendingBindings()) {
            return true;
        }
        if (myFinancialItem.hasPendingBindings()) {
            return true;
        }
        if (faqLayoutItem.hasPendingBindings()) {
            return true;
        }
        if (helpLayoutItem.hasPendingBindings()) {
            return true;
        }
        if (privacy.hasPendingBindings()) {
            return true;
        }
        if (applicationLink.hasPendingBindings()) {
            return true;
        }
        if (exit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the matching typed setter. The ids are the same ones
     * each setter passes to notifyPropertyChanged. The value is cast without checking, so a value
     * of the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setUserImage((String) variable);
        }
        else if (18 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setNotificationNumber((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setInventory((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setUpdateNumber((java.lang.Integer) variable);
        }
        else {
            // Unknown ids are ignored and reported with false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the image, sets bit 0x20000, notifies observers of property 35 and schedules a
     * rebind. In executeBindings that bit, through mask 0x820000, pushes the image into the login
     * header.
     */
    @Override
    public void setUserImage(@Nullable String UserImage) {
        this.mUserImage = UserImage;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 falls within mask 0x840000, which drives every visibility change and the login
     * header's login state in the next pass.
     */
    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 is tested by mask 0x880000, which forwards the name to the login header.
     */
    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind is issued, and executeBindings
     * never reads this field.
     */
    @Override
    public void setNotificationNumber(@Nullable java.lang.Integer NotificationNumber) {
        this.mNotificationNumber = NotificationNumber;
    }
    /**
     * Only stores the value, like setNotificationNumber, so setting it by itself triggers no view
     * update.
     */
    @Override
    public void setInventory(@Nullable java.lang.String Inventory) {
        this.mInventory = Inventory;
    }
    /**
     * Bit 0x400000, through mask 0xc00000, forwards the count to the updates row as its
     * notification value.
     */
    @Override
    public void setUpdateNumber(@Nullable java.lang.Integer UpdateNumber) {
        this.mUpdateNumber = UpdateNumber;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Passes the same owner down to every child so they observe lifecycle-aware data under the
     * same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        editProfileItem.setLifecycleOwner(lifecycleOwner);
        lastDownloadedApplicationItem.setLifecycleOwner(lifecycleOwner);
        myGamesItem.setLifecycleOwner(lifecycleOwner);
        bookmarkGamesItem.setLifecycleOwner(lifecycleOwner);
        updatesLayoutItem.setLifecycleOwner(lifecycleOwner);
        myCommentsItem.setLifecycleOwner(lifecycleOwner);
        settingItem.setLifecycleOwner(lifecycleOwner);
        paysItem.setLifecycleOwner(lifecycleOwner);
        giftCardRecoverItem.setLifecycleOwner(lifecycleOwner);
        submitReactionItem.setLifecycleOwner(lifecycleOwner);
        myReactionsItem.setLifecycleOwner(lifecycleOwner);
        myFinancialItem.setLifecycleOwner(lifecycleOwner);
        faqLayoutItem.setLifecycleOwner(lifecycleOwner);
        helpLayoutItem.setLifecycleOwner(lifecycleOwner);
        privacy.setLifecycleOwner(lifecycleOwner);
        applicationLink.setLifecycleOwner(lifecycleOwner);
        exit.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed child reports a change. localFieldId is the child's position in the
     * order given to the superclass constructor, and the result says whether this binding must
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps one local id to one child and to one bit, with id n setting bit 1<<n. For
        // example, id 5 is the privacy row and sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftCardRecoverItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 1 :
                return onChangeBookmarkGamesItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 2 :
                return onChangeHelpLayoutItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 3 :
                return onChangeMyReactionsItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 4 :
                return onChangeSettingItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 5 :
                return onChangePrivacy((app.ralretia.market.databinding.ProfileListItemReferenceBinding) object, fieldId);
            case 6 :
                return onChangeEditProfileItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 7 :
                return onChangeUpdatesLayoutItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 8 :
                return onChangeMyFinancialItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 9 :
                return onChangeSubmitReactionItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 10 :
                return onChangeApplicationLink((app.ralretia.market.databinding.ProfileListItemReferenceBinding) object, fieldId);
            case 11 :
                return onChangeMyGamesItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 12 :
                return onChangePaysItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 13 :
                return onChangeFaqLayoutItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 14 :
                return onChangeMyCommentsItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
            case 15 :
                return onChangeExit((app.ralretia.market.databinding.ProfileListItemReferenceBinding) object, fieldId);
            case 16 :
                return onChangeLastDownloadedApplicationItem((app.ralretia.market.databinding.ProfileListItemTotalBinding) object, fieldId);
        }
        // Ids outside 0 to 16 are not watched here, so no rebind is requested.
        return false;
    }
    /**
     * Only field id 0, the change for the whole child, sets this row's bit 0x1; other field ids
     * are ignored.
     */
    private boolean onChangeGiftCardRecoverItem(app.ralretia.market.databinding.ProfileListItemTotalBinding GiftCardRecoverItem, int fieldId) {
        // The handlers that follow share this pattern, each differing only in its child and its
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookmarkGamesItem(app.ralretia.market.databinding.ProfileListItemTotalBinding BookmarkGamesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelpLayoutItem(app.ralretia.market.databinding.ProfileListItemTotalBinding HelpLayoutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyReactionsItem(app.ralretia.market.databinding.ProfileListItemTotalBinding MyReactionsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingItem(app.ralretia.market.databinding.ProfileListItemTotalBinding SettingItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacy(app.ralretia.market.databinding.ProfileListItemReferenceBinding Privacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditProfileItem(app.ralretia.market.databinding.ProfileListItemTotalBinding EditProfileItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdatesLayoutItem(app.ralretia.market.databinding.ProfileListItemTotalBinding UpdatesLayoutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyFinancialItem(app.ralretia.market.databinding.ProfileListItemTotalBinding MyFinancialItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitReactionItem(app.ralretia.market.databinding.ProfileListItemTotalBinding SubmitReactionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplicationLink(app.ralretia.market.databinding.ProfileListItemReferenceBinding ApplicationLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyGamesItem(app.ralretia.market.databinding.ProfileListItemTotalBinding MyGamesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaysItem(app.ralretia.market.databinding.ProfileListItemTotalBinding PaysItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqLayoutItem(app.ralretia.market.databinding.ProfileListItemTotalBinding FaqLayoutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyCommentsItem(app.ralretia.market.databinding.ProfileListItemTotalBinding MyCommentsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExit(app.ralretia.market.databinding.ProfileListItemReferenceBinding Exit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 sets 0x10000, the highest child bit; bit 0x20000 and above belong to this binding's
     * own variables.
     */
    private boolean onChangeLastDownloadedApplicationItem(app.ralretia.market.databinding.ProfileListItemTotalBinding LastDownloadedApplicationItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It takes the dirty bits, reads the current variables, derives the
     * visibility values, updates only the parts whose masks match, and then runs every child
     * binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so the whole pass works from one consistent snapshot.
        java.lang.String userImage = mUserImage;
        java.lang.Boolean isLogin = mIsLogin;
        java.lang.String userName = mUserName;
        java.lang.Integer updateNumber = mUpdateNumber;
        // All three values stay 0 (VISIBLE) when their block is skipped, but they are then unused,
        // because the block that applies them tests the same mask.
        int isLoginViewVISIBLEViewGONE = 0;
        int isLoginViewVISIBLEViewINVISIBLE = 0;
        int loggedInOnlyVisibility = 0;

        // Runs when isLogin changed or everything was invalidated. safeUnbox turns a null isLogin
        // into false. Example: isLogin = false gives GONE for the first value and INVISIBLE for
        // the second, so hidden rows either collapse or keep their space.
        if ((dirtyFlags & 0x840000L) != 0) {
                // read safeUnbox(isLogin)
                boolean isLoginUnboxed = ViewDataBinding.safeUnbox(isLogin);

                // read isLogin ? View.VISIBLE : View.GONE
                isLoginViewVISIBLEViewGONE = ((isLoginUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLogin ? View.VISIBLE : View.INVISIBLE
                isLoginViewVISIBLEViewINVISIBLE = ((isLoginUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // these items are hidden whatever the login state
                loggedInOnlyVisibility = android.view.View.GONE;
        }
        // Applies the derived values. The bookmark, financial and reactions rows collapse when
        // logged out. The exit row only turns invisible, keeping its space. The gift card,
        // comments and pays rows are hidden in both states.
        if ((0x840000L & dirtyFlags) != 0) {
            // The raw Boolean is passed here, not the unboxed value, so a null isLogin reaches the
            // row as null.
            this.applicationLink.setHasLine(isLogin);
            this.bookmarkGamesItem.getRoot().setVisibility(isLoginViewVISIBLEViewGONE);
            this.exit.getRoot().setVisibility(isLoginViewVISIBLEViewINVISIBLE);
            this.giftCardRecoverItem.getRoot().setVisibility(loggedInOnlyVisibility);
            // The login header receives the same flag so it can switch its own content; it takes
            // effect when executeBindingsOn runs it below.
            this.mboundView11.setIsLogin(isLogin);
            this.myCommentsItem.getRoot().setVisibility(loggedInOnlyVisibility);
            this.myFinancialItem.getRoot().setVisibility(isLoginViewVISIBLEViewGONE);
            this.myReactionsItem.getRoot().setVisibility(isLoginViewVISIBLEViewGONE);
            this.paysItem.getRoot().setVisibility(loggedInOnlyVisibility);
        }
        // Only the invalidate bit reaches this block, so icons, labels and colours are set on the
        // first pass and after each invalidateAll, never on an ordinary variable change.
        if ((0x800000L & dirtyFlags) != 0) {
            // The icon is resolved through AppCompatResources with the root's context, so theme
            // attributes inside the drawable resolve against this screen's theme.
            this.applicationLink.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_info_48));
            this.applicationLink.setSubjectText(this.getRoot().getResources().getString(R.string.app_name));
            this.applicationLink.setTextColor(this.getColorFromResource(this.getRoot(), R.color.profile_icon_color));
            this.bookmarkGamesItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_bookmark_48));
            this.bookmarkGamesItem.setSubjectText(this.getRoot().getResources().getString(R.string.bookmark_games));
            this.editProfileItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.settings));
            this.editProfileItem.setSubjectText(this.getRoot().getResources().getString(R.string.edit_profile));
            this.exit.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_exit_to_app_48));
            this.exit.setSubjectText(this.getRoot().getResources().getString(R.string.exit));
            this.exit.setTextColor(this.getColorFromResource(this.getRoot(), R.color.red));
            this.faqLayoutItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_question_answer_48));
            this.faqLayoutItem.setSubjectText(this.getRoot().getResources().getString(R.string.faq));
            this.giftCardRecoverItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.settings));
            this.giftCardRecoverItem.setSubjectText(this.getRoot().getResources().getString(R.string.gift_card_recover));
            this.helpLayoutItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_live_help_48));
            this.helpLayoutItem.setSubjectText(this.getRoot().getResources().getString(R.string.help));
            this.lastDownloadedApplicationItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_calendar_today_48));
            this.lastDownloadedApplicationItem.setSubjectText(this.getRoot().getResources().getString(R.string.download_history));
            // The comments row is given a label only; no icon is set for it in this block.
            this.myCommentsItem.setSubjectText(this.getRoot().getResources().getString(R.string.my_comments));
            this.myFinancialItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_receipt_48));
            this.myFinancialItem.setSubjectText(this.getRoot().getResources().getString(R.string.financial));
            this.myGamesItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_check_circle_48));
            this.myGamesItem.setSubjectText(this.getRoot().getResources().getString(R.string.my_games));
            this.myReactionsItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.settings));
            this.myReactionsItem.setSubjectText(this.getRoot().getResources().getString(R.string.my_reactions));
            this.paysItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.settings));
            this.paysItem.setSubjectText(this.getRoot().getResources().getString(R.string.pays));
            // The privacy row always shows its line, while the application link row's line follows
            // the login state set above.
            this.privacy.setHasLine(true);
            this.privacy.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_privacy_48));
            this.privacy.setSubjectText(this.getRoot().getResources().getString(R.string.privacy));
            this.privacy.setTextColor(this.getColorFromResource(this.getRoot(), R.color.profile_icon_color));
            this.settingItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_settings_48));
            this.settingItem.setSubjectText(this.getRoot().getResources().getString(R.string.setting));
            this.submitReactionItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_feedback_48));
            this.submitReactionItem.setSubjectText(this.getRoot().getResources().getString(R.string.submit_reaction));
            this.updatesLayoutItem.setImageIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_baseline_get_app_48));
            this.updatesLayoutItem.setSubjectText(this.getRoot().getResources().getString(R.string.updates));
        }
        // Mask 0x820000: runs when the image changed or on a full invalidate, so a null image is
        // also forwarded then.
        if ((0x820000L & dirtyFlags) != 0) {
            this.mboundView11.setProfileImage(userImage);
        }
        if ((0x880000L & dirtyFlags) != 0) {
            this.mboundView11.setUserName(userName);
        }
        // Mask 0xc00000 joins the update-count bit with the invalidate bit, so the first pass sets
        // the count even if it was never assigned.
        if ((0xc00000L & dirtyFlags) != 0) {
            this.updatesLayoutItem.setNotification(updateNumber);
        }
        // The children run after their inputs are set above, so they apply those values in this
        // same pass rather than waiting for another one.
        executeBindingsOn(mboundView11);
        executeBindingsOn(editProfileItem);
        executeBindingsOn(lastDownloadedApplicationItem);
        executeBindingsOn(myGamesItem);
        executeBindingsOn(bookmarkGamesItem);
        executeBindingsOn(updatesLayoutItem);
        executeBindingsOn(myCommentsItem);
        executeBindingsOn(settingItem);
        executeBindingsOn(paysItem);
        executeBindingsOn(giftCardRecoverItem);
        executeBindingsOn(submitReactionItem);
        executeBindingsOn(myReactionsItem);
        executeBindingsOn(myFinancialItem);
        executeBindingsOn(faqLayoutItem);
        executeBindingsOn(helpLayoutItem);
        executeBindingsOn(privacy);
        executeBindingsOn(applicationLink);
        executeBindingsOn(exit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
