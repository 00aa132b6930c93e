/*
 * Concrete binding for the profile-creation screen. It maps eleven view slots from the inflated
 * tree, registers seven included row bindings as contained children, and sets six row labels from
 * string resources. The screen declares no variables, so its only dirty sources are the children
 * (bits 0x1 to 0x40) and invalidate-all (0x80). executeBindings clears the bits under the lock,
 * applies the labels only when 0x80 was set, then flushes every child.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomLoadingButton;

public class CreateProfileDataBindingImpl extends CreateProfileDataBinding  {

    /**
     * Slot 1, the inner LinearLayout, hosts seven includes placed in slots 3 to 9. The three
     * arrays are parallel, so the first name, first index and first layout id describe the same
     * include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"item_add_image", "item_profile_edit_text", "item_profile_edit_text", "item_profile_text", "item_profile_edit_text", "item_profile_spinner", "item_profile_spinner"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.item_add_image, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_text, app.ralretia.market.R.layout.item_profile_edit_text, app.ralretia.market.R.layout.item_profile_spinner, app.ralretia.market.R.layout.item_profile_spinner});
        // The toolbar and submit button have ids but no binding tags, so they are resolved by id
        // into slots 2 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.submit_button, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CreateProfileDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the highest slot index, 10, plus one; mapBindings fills each slot by tag,
        // include or id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CreateProfileDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 7 observed local fields, one per included binding, numbered as in
        // onFieldChange. Slots go in superclass parameter order: for example, slot 6 becomes
        // birthDateLayout, slot 9 countryLayout, slot 3 profileImage and slot 10 the submit
        // button.
        super(bindingComponent, root, 7
            , (app.ralretia.market.databinding.ItemProfileTextBinding) bindings[6]
            , (app.ralretia.market.databinding.ItemProfileSpinnerBinding) bindings[9]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[7]
            , (app.ralretia.market.databinding.ItemProfileSpinnerBinding) bindings[8]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[4]
            , (app.ralretia.market.databinding.ItemAddImageBinding) bindings[3]
            , (CustomLoadingButton) bindings[10]
            , (View) bindings[2]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[5]
            );
        // Contained children forward their rebind requests to this parent, so their updates run
        // inside this binding's pass.
        setContainedBinding(this.birthDateLayout);
        setContainedBinding(this.countryLayout);
        setContainedBinding(this.emailLayout);
        setContainedBinding(this.genderLayout);
        // The binding tags that mapBindings read are cleared once these views are captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.nameLayout);
        setContainedBinding(this.profileImage);
        setContainedBinding(this.userNameLayout);
        setRootTag(root);
        // This replaces the all-ones start value with just 0x80 and schedules the first bind,
        // which sets all six labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeGenderLayout((app.ralretia.market.databinding.ItemProfileSpinnerBinding) object, fieldId);
            case 1 :
                return onChangeProfileImage((app.ralretia.market.databinding.ItemAddImageBinding) object, fieldId);
            case 2 :
                return onChangeUserNameLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 3 :
                return onChangeEmailLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 4 :
                return onChangeBirthDateLayout((app.ralretia.market.databinding.ItemProfileTextBinding) object, fieldId);
            case 5 :
                return onChangeCountryLayout((app.ralretia.market.databinding.ItemProfileSpinnerBinding) object, fieldId);
            case 6 :
                return onChangeNameLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object change id 0 sets the bit; other property ids return false and are
     * handled by the child's own binding. The handlers below follow the same rule.
     */
    private boolean onChangeGenderLayout(app.ralretia.market.databinding.ItemProfileSpinnerBinding GenderLayout, int fieldId) {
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
    private boolean onChangeEmailLayout(app.ralretia.market.databinding.CustomEditTextDataBinding EmailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthDateLayout(app.ralretia.market.databinding.ItemProfileTextBinding BirthDateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountryLayout(app.ralretia.market.databinding.ItemProfileSpinnerBinding CountryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLayout(app.ralretia.market.databinding.CustomEditTextDataBinding NameLayout, int fieldId) {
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
        // Child bits alone, such as 0x4 after userNameLayout changes, skip the labels; only 0x80
        // sets them again. profileImage receives no label.
        if ((dirtyFlags & 0x80L) != 0) {
                // For the edit-text rows, setLabel stores the label, marks bit 0x2 and requests a
                // rebind, which the executeBindingsOn calls below carry out in this same pass.
                this.birthDateLayout.setLabel(getRoot().getResources().getString(R.string.birth_date));
                this.countryLayout.setLabel(getRoot().getResources().getString(R.string.country));
                this.emailLayout.setLabel(getRoot().getResources().getString(R.string.email));
                this.genderLayout.setLabel(getRoot().getResources().getString(R.string.gender));
                this.nameLayout.setLabel(getRoot().getResources().getString(R.string.name));
                this.userNameLayout.setLabel(getRoot().getResources().getString(R.string.user_name));
        }
        // The children run last, after their labels are set, in the same order used by
        // invalidateAll.
        executeBindingsOn(profileImage);
        executeBindingsOn(nameLayout);
        executeBindingsOn(userNameLayout);
        executeBindingsOn(birthDateLayout);
        executeBindingsOn(emailLayout);
        executeBindingsOn(genderLayout);
        executeBindingsOn(countryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genderLayout
        flag 1 (0x2L): profileImage
        flag 2 (0x4L): userNameLayout
        flag 3 (0x8L): emailLayout
        flag 4 (0x10L): birthDateLayout
        flag 5 (0x20L): countryLayout
        flag 6 (0x40L): nameLayout
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
