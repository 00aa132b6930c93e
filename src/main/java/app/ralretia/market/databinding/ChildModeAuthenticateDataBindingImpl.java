/*
 * Binds the child-mode authenticate screen, which has a root RelativeLayout, a LinearLayout
 * holding four included item_profile_edit_text bindings, and views found by id for the button row.
 * mapBindings fills a nine-slot array from the static include and id tables. The private
 * constructor hands those slots to the superclass and registers the four includes as contained
 * bindings. invalidateAll and the onChange handlers set bits in mDirtyFlags; executeBindings reads
 * and clears them, applies the fixed labels and secure flags when bit 0x10 is set, then rebinds
 * every child.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.BR;
import app.ralretia.market.R;

public class ChildModeAuthenticateDataBindingImpl extends ChildModeAuthenticateDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the inner LinearLayout, 2 to 5 are the included
        // edit-text bindings, and 6 to 8 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // All four includes sit inside slot 1 and reuse the same layout, so each one gets its own
        // slot index and its own binding object.
        sIncludes.setIncludes(1,
                new String[] {"item_profile_edit_text", "item_profile_edit_text", "item_profile_edit_text", "item_profile_edit_text"},
                new int[] {2, 3, 4, 5},
                new int[] {R.layout.item_profile_edit_text, R.layout.item_profile_edit_text,
                        R.layout.item_profile_edit_text, R.layout.item_profile_edit_text});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonsLayout, 6);
        sViewsWithIds.put(R.id.prevButton, 7);
        sViewsWithIds.put(R.id.nextButton, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ChildModeAuthenticateDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChildModeAuthenticateDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, which matches cases 0 to 3 in
        // onFieldChange. Each cast must agree with the slot type set up by the static tables.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[5]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[3]
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[8]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[4]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[2]
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[7]
            );
        // Each include is registered as contained by this binding, so this binding can drive its
        // rebinding.
        setContainedBinding(this.confirmPasswordLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.nameLayout);
        setContainedBinding(this.passwordLayout);
        setContainedBinding(this.phoneNumberLayout);
        setRootTag(root);
        // This call replaces the all-ones initial value of mDirtyFlags with 0x10, so the first
        // bind pass applies the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit with no backing field and the only bit that executeBindings
                // tests, so setting it alone makes the next pass reapply the constant labels.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, because their labels and secure flags only reach the
        // views through their own bind passes.
        phoneNumberLayout.invalidateAll();
        nameLayout.invalidateAll();
        passwordLayout.invalidateAll();
        confirmPasswordLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in any child counts as pending for this binding, so a caller that waits
        // on hasPendingBindings also waits for the included edit texts.
        if (phoneNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (nameLayout.hasPendingBindings()) {
            return true;
        }
        if (passwordLayout.hasPendingBindings()) {
            return true;
        }
        if (confirmPasswordLayout.hasPendingBindings()) {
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
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
        nameLayout.setLifecycleOwner(lifecycleOwner);
        passwordLayout.setLifecycleOwner(lifecycleOwner);
        confirmPasswordLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to a dirty bit: 0 to password (0x1), 1 to phone number (0x2), 2
        // to name (0x4) and 3 to confirm password (0x8). Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 1 :
                return onChangePhoneNumberLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 2 :
                return onChangeNameLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
            case 3 :
                return onChangeConfirmPasswordLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordLayout(app.ralretia.market.databinding.CustomEditTextDataBinding PasswordLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other field id is ignored and
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberLayout(app.ralretia.market.databinding.CustomEditTextDataBinding PhoneNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLayout(app.ralretia.market.databinding.CustomEditTextDataBinding NameLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPasswordLayout(app.ralretia.market.databinding.CustomEditTextDataBinding ConfirmPasswordLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while bindings
            // run sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x10 reapplies the labels. For example, after a passwordLayout change the flags
        // are 0x1, and 0x1 & 0x10 is 0, so this block is skipped and only the child rebinds below
        // run.
        if ((dirtyFlags & 0x10L) != 0) {
            this.confirmPasswordLayout.setIsSecure(java.lang.Boolean.TRUE);
            this.confirmPasswordLayout.setLabel(getRoot().getResources().getString(R.string.confirm_password));
            this.nameLayout.setLabel(getRoot().getResources().getString(R.string.name));
            this.passwordLayout.setIsSecure(java.lang.Boolean.TRUE);
            this.passwordLayout.setLabel(getRoot().getResources().getString(R.string.password));
            this.phoneNumberLayout.setLabel(getRoot().getResources().getString(R.string.phone_number));
        }
        // The children rebind on every pass, whichever bits were set.
        executeBindingsOn(phoneNumberLayout);
        executeBindingsOn(nameLayout);
        executeBindingsOn(passwordLayout);
        executeBindingsOn(confirmPasswordLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passwordLayout
        flag 1 (0x2L): phoneNumberLayout
        flag 2 (0x4L): nameLayout
        flag 3 (0x8L): confirmPasswordLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
