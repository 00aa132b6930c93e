/*
 * Binds a UserModel and a hasError flag to the edit-profile screen, which contains seven included
 * child bindings for the image, the text fields and the spinners. The setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots those bits, works out the visibility
 * of the scrolling form and the page indicator, pushes labels and user values into the children,
 * then runs each child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all fan out to the same seven children, as does onFieldChange through its local field ids.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ralretia.market.R;
import app.ralretia.market.data.model.UserModel;

/**
 * Represents Binder for layout
 * R.layout.activity_edit_profile
 */
public class EditProfileProfileDataBindingImpl extends EditProfileProfileDataBinding {

        
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // There are fourteen binding slots in total, matching the count passed to mapBindings. The
        // seven layouts included inside view slot 3 take slots 6 to 12 in list order: image 6,
        // name 7, user name 8, birth date 9, email 10, gender 11, country 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"item_add_image", "item_profile_edit_text", "item_profile_edit_text", "item_profile_text", "item_profile_edit_text", "item_profile_spinner", "item_profile_spinner"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {app.ralretia.market.R.layout.item_add_image, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_text, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_spinner, app.ralretia.market.R.layout.item_profile_spinner});
        // These slots are for views found by id: toolbar in slot 4, page indicator in 5 and submit
        // button in 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(app.ralretia.market.R.id.pageIndicator, 5);
        sViewsWithIds.put(app.ralretia.market.R.id.submitButton, 13);
    }
        
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Starts with every bit set, so the binding reports pending work until its first pass. Bits
     * 0x1 to 0x40 track the seven children, 0x80 userModel, 0x100 hasError and 0x200 a full
     * refresh. Bits 0x400 and above only ever appear in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public EditProfileProfileDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EditProfileProfileDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, one for each included child, numbered 0 to 6 as in
        // onFieldChange. The slots are passed in parameter order, not slot order: birth date comes
        // first but is slot 9.
        super(bindingComponent, root, 7
            , (app.ralretia.market.databinding.ItemProfileTextBinding) bindings[9]
            , (app.ralretia.market.databinding.ItemProfileSpinnerBinding) bindings[12]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[10]
            , (app.ralretia.market.databinding.ItemProfileSpinnerBinding) bindings[11]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[7]
            , (android.view.View) bindings[5]
            , (app.ralretia.market.databinding.ItemAddImageBinding) bindings[6]
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[13]
            , (android.view.View) bindings[4]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[8]
            );
        // Links each included binding to this one as a contained child.
        setContainedBinding(this.birthDateLayout);
        setContainedBinding(this.countryLayout);
        setContainedBinding(this.emailLayout);
        setContainedBinding(this.genderLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.nameLayout);
        setContainedBinding(this.profileImage);
        setContainedBinding(this.userNameLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit. That bit lies inside
                // every mask executeBindings tests, so all labels, values and visibilities are
                // recomputed.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated as well, because their views are filled by their own
        // executeBindings.
        profileImage.invalidateAll();
        nameLayout.invalidateAll();
        userNameLayout.invalidateAll();
        birthDateLayout.invalidateAll();
        emailLayout.invalidateAll();
        genderLayout.invalidateAll();
        countryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in turn; the first child with
        // pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileImage.hasPendingBindings()) {
            return true;
        }
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (userNameLayout.hasPendingBindings()) {
            return true;
        }
        if (birthDateLayout.hasPendingBindings()) {
            return true;
        }
        if (emailLayout.hasPendingBindings()) {
            return true;
        }
        if (genderLayout.hasPendingBindings()) {
            return true;
        }
        if (countryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 36 is userModel and 12 is hasError. Any other id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // variable ids of "userModel" and "hasError"
        if (36 == variableId) {
            setUserModel((UserModel) variable);
        }
        else if (12 == variableId) {
            setHasError((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserModel(@Nullable UserModel UserModel) {
        this.mUserModel = UserModel;
        synchronized(this) {
            // Bit 0x80 falls inside both the 0x280 mask for the form values and the 0x380 mask for
            // the page indicator.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setHasError(@Nullable Boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            // Bit 0x100 is only in the 0x380 mask. A hasError change therefore updates the page
            // indicator but leaves the form values and the scroll view as they are.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each included child.
        super.setLifecycleOwner(lifecycleOwner);
        profileImage.setLifecycleOwner(lifecycleOwner);
        nameLayout.setLifecycleOwner(lifecycleOwner);
        userNameLayout.setLifecycleOwner(lifecycleOwner);
        birthDateLayout.setLifecycleOwner(lifecycleOwner);
        emailLayout.setLifecycleOwner(lifecycleOwner);
        genderLayout.setLifecycleOwner(lifecycleOwner);
        countryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the children: 0 gender, 1 image, 2 user name, 3 country, 4 name,
        // 5 email, 6 birth date. Each one sets a single bit from 0x1 to 0x40, and unknown ids
        // return false.
        switch (localFieldId) { 
            case 0 :
                return onChangeGenderLayout((app.ralretia.market.databinding.ItemProfileSpinnerBinding) object, fieldId);
            case 1 :
                return onChangeProfileImage((app.ralretia.market.databinding.ItemAddImageBinding) object, fieldId);
            case 2 :
                return onChangeUserNameLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 3 :
                return onChangeCountryLayout((app.ralretia.market.databinding.ItemProfileSpinnerBinding) object, fieldId);
            case 4 :
                return onChangeNameLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 5 :
                return onChangeEmailLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 6 :
                return onChangeBirthDateLayout((app.ralretia.market.databinding.ItemProfileTextBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property of the contained binding changed
    private boolean onChangeGenderLayout(app.ralretia.market.databinding.ItemProfileSpinnerBinding GenderLayout, int fieldId) {
        // Only field id 0 marks the child dirty; a change to any single named property returns
        // false and sets nothing. The child bits are in none of the masks executeBindings tests,
        // so they only keep hasPendingBindings true until the next pass clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileImage(app.ralretia.market.databinding.ItemAddImageBinding ProfileImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserNameLayout(app.ralretia.market.databinding.CustomEditTextDataBinding UserNameLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountryLayout(app.ralretia.market.databinding.ItemProfileSpinnerBinding CountryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLayout(app.ralretia.market.databinding.CustomEditTextDataBinding NameLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailLayout(app.ralretia.market.databinding.CustomEditTextDataBinding EmailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthDateLayout(app.ralretia.market.databinding.ItemProfileTextBinding BirthDateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.UserModel userModel = mUserModel;
        int userModelVisibility = 0;
        java.lang.String userModelName = null;
        java.lang.String userModelAvatar = null;
        java.lang.String userModelUsername = null;
        java.lang.String userModelBirthday = null;
        java.lang.Boolean hasError = mHasError;
        boolean userModelNull = false;
        int pageIndicatorVisibility = 0;
        java.lang.String userModelEmail = null;
        boolean userModelNullAndNoError = false;

        if ((dirtyFlags & 0x380L) != 0) {
            // The getters are read only when the model has changed or a full refresh is pending.
            // On a change to hasError alone these strings stay null, but the 0x280 block that
            // would apply them is skipped as well.
            if ((dirtyFlags & 0x280L) != 0) {

                if (userModel != null) {
                    // read userModel.name
                    userModelName = userModel.getName();
                    // read userModel.avatar
                    userModelAvatar = userModel.getAvatar();
                    // read userModel.username
                    userModelUsername = userModel.getUsername();
                    // read userModel.birthday
                    userModelBirthday = userModel.getBirthday();
                    // read userModel.email
                    userModelEmail = userModel.getEmail();
                }
            }
            // read userModel == null
            userModelNull = (userModel) == (null);
            // These branch bits go only into the local copy, where they steer the later blocks of
            // this same pass.
            if(userModelNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            // A null model hides the scroll view with GONE. Any model shows it, even one whose
            // getters all return null.
            if((dirtyFlags & 0x280L) != 0) {
                if(userModelNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }


                // read userModel == null ? View.GONE : View.VISIBLE
                userModelVisibility = ((userModelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // hasError is read only when the model is null, because a non-null model forces the
        // indicator off anyway. safeUnbox turns a null Boolean into false, so a null hasError
        // counts as no error.
        if ((dirtyFlags & 0x800L) != 0) {

                // read !(hasError)
                userModelNullAndNoError = !(ViewDataBinding.safeUnbox(hasError));
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // read userModel == null && !(hasError)
                if (!userModelNull) {
                        userModelNullAndNoError = false;
                }
                // Examples: a null model with hasError null or FALSE gives true and VISIBLE; a
                // null model with hasError TRUE gives GONE; any non-null model gives GONE.
                if(userModelNullAndNoError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }


                // read userModel == null && !(hasError) ? View.VISIBLE : View.GONE
                pageIndicatorVisibility = ((userModelNullAndNoError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The labels come from string resources and are set only on a full refresh, since they do
        // not depend on either variable.
        if ((dirtyFlags & 0x200L) != 0) {

            this.birthDateLayout.setLabel(getRoot().getResources().getString(R.string.birth_date));
            this.countryLayout.setLabel(getRoot().getResources().getString(R.string.country));
            this.emailLayout.setLabel(getRoot().getResources().getString(R.string.email));
            this.genderLayout.setLabel(getRoot().getResources().getString(R.string.gender));
            this.nameLayout.setLabel(getRoot().getResources().getString(R.string.name));
            this.userNameLayout.setLabel(getRoot().getResources().getString(R.string.user_name));
        }
        // Pushes the user values into the children and sets the scroll view's visibility. With a
        // null model, every child setter receives null.
        if ((dirtyFlags & 0x280L) != 0) {

            this.birthDateLayout.setValue(userModelBirthday);
            this.emailLayout.setValue(userModelEmail);
            this.mboundView2.setVisibility(userModelVisibility);
            this.nameLayout.setValue(userModelName);
            this.profileImage.setImage(userModelAvatar);
            this.userNameLayout.setValue(userModelUsername);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.pageIndicator.setVisibility(pageIndicatorVisibility);
        }
        // Runs each child's pending bindings now, so the labels and values just set reach their
        // views in this same pass.
        executeBindingsOn(profileImage);
        executeBindingsOn(nameLayout);
        executeBindingsOn(userNameLayout);
        executeBindingsOn(birthDateLayout);
        executeBindingsOn(emailLayout);
        executeBindingsOn(genderLayout);
        executeBindingsOn(countryLayout);
    }
}
/* flag mapping
    flag 0 (0x1L): genderLayout
    flag 1 (0x2L): profileImage
    flag 2 (0x4L): userNameLayout
    flag 3 (0x8L): countryLayout
    flag 4 (0x10L): nameLayout
    flag 5 (0x20L): emailLayout
    flag 6 (0x40L): birthDateLayout
    flag 7 (0x80L): userModel
    flag 8 (0x100L): hasError
    flag 9 (0x200L): null
    flag 10 (0x400L): userModel == null false
    flag 11 (0x800L): userModel == null true
    flag 12 (0x1000L): userModel == null && !(hasError) false
    flag 13 (0x2000L): userModel == null && !(hasError) true
    flag 14 (0x4000L): userModel == null ? View.GONE : View.VISIBLE false
    flag 15 (0x8000L): userModel == null ? View.GONE : View.VISIBLE true
flag mapping end*/
