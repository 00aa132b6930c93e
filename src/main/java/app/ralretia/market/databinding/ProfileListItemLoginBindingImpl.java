/*
 * Implements the login item binding by tracking changed values in a bit mask, so the next rebind
 * updates only the views those values affect. Each setter stores its value, sets its own bit,
 * notifies listeners and requests a rebind; invalidateAll sets a separate bit that marks
 * everything stale. executeBindings snapshots and clears the mask under the lock. It then picks
 * the button label and the name text from the login flag and loads the profile image. The bits are
 * 0x1 image, 0x2 login flag, 0x4 user name and 0x8 full refresh.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class ProfileListItemLoginBindingImpl extends ProfileListItemLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProfileListItemLoginBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped: index 0 is the root layout, 1 the image, 2 the name text and
        // 3 the button. There are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileListItemLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomButton) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        // Each located view's tag is cleared after lookup, and setRootTag then marks the root with
        // this binding.
        this.login.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views reflect the initial null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, because 0x8 alone stands for every
                // value and each check in executeBindings includes that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the numbers each setter passes to notifyPropertyChanged. An unknown id returns
        // false and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (27 == variableId) {
            setProfileImage((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileImage(@Nullable java.lang.String ProfileImage) {
        this.mProfileImage = ProfileImage;
        synchronized(this) {
            // Bit 0x1 marks only the image as stale, so the next executeBindings reloads the image
            // and leaves both texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter that runs during binding
            // keeps its bit for the next pass instead of having it cleared with this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isLoginCanyonMasterCustomTextViewUserName = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsLogin = false;
        java.lang.String isLoginCanyonMasterLoginEntertext = null;
        java.lang.String userName = mUserName;
        java.lang.Boolean isLogin = mIsLogin;
        java.lang.String profileImage = mProfileImage;

        // 0xe covers the login flag, the user name and a full refresh, which are the inputs of the
        // name text; safeUnbox treats a null flag as false.
        if ((dirtyFlags & 0xeL) != 0) {
            androidXDatabindingViewDataBindingSafeUnboxIsLogin = androidx.databinding.ViewDataBinding.safeUnbox(isLogin);
            if ((dirtyFlags & 0xeL) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxIsLogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxIsLogin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // The button label depends only on the flag (mask 0xa): logged in gives
                // edit_profile, otherwise enter.
                isLoginCanyonMasterLoginEntertext = ((androidXDatabindingViewDataBindingSafeUnboxIsLogin) ? login.getResources().getString(R.string.edit_profile) : login.getResources().getString(R.string.enter));
            }
                // Example: with the flag true and a name set, that name is shown; with the flag
                // false or null, the profile string is shown and the name value is ignored.
                isLoginCanyonMasterCustomTextViewUserName = ((androidXDatabindingViewDataBindingSafeUnboxIsLogin) ? userName : this.userName.getResources().getString(R.string.profile));
        }

        if ((dirtyFlags & 0xaL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, isLoginCanyonMasterLoginEntertext);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Mask 0x9 reloads the image only for a new image value or a full refresh, so
                // changing the name or the flag never reloads it.
                app.ralretia.market.utils.DataBindingAdapterKt.loadProfileImage(this.profileImage, profileImage);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, isLoginCanyonMasterCustomTextViewUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
