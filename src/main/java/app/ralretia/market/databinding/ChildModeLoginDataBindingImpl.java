/*
 * Concrete binding for the child-mode login screen. A root RelativeLayout includes one
 * item_profile_edit_text binding for the phone number, and a password_layout view and two buttons
 * are found by id. mapBindings fills a five-slot array, and the constructor passes the slots to
 * the superclass and registers the include as contained. invalidateAll and
 * onChangePhoneNumberLayout set bits in mDirtyFlags; executeBindings clears them, sets the phone
 * number label when bit 0x2 is set, then rebinds the include.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.BR;
import app.ralretia.market.R;

public class ChildModeLoginDataBindingImpl extends ChildModeLoginDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is password_layout, 2 is the phone number include, and 3
        // and 4 are the buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly in the root (slot 0) and gets slot 2.
        sIncludes.setIncludes(0,
                new String[] {"item_profile_edit_text"},
                new int[] {2},
                new int[] {R.layout.item_profile_edit_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // password_layout is found by id only, not as an include, so it is a plain View with no
        // binding of its own.
        sViewsWithIds.put(R.id.password_layout, 1);
        sViewsWithIds.put(R.id.prevButton, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChildModeLoginDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChildModeLoginDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the phone number include, which matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[4]
            , (android.view.View) bindings[1]
            , (app.ralretia.market.databinding.CustomEditTextDataBinding) bindings[2]
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.phoneNumberLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit with no backing field. Setting it makes the next pass apply the
                // phone number label.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its own bindings also run again.
        phoneNumberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the include also counts as pending here.
        if (phoneNumberLayout.hasPendingBindings()) {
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
        // Passes the owner down, so the include shares the lifecycle of this binding.
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumberLayout((app.ralretia.market.databinding.CustomEditTextDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneNumberLayout(app.ralretia.market.databinding.CustomEditTextDataBinding PhoneNumberLayout, int fieldId) {
        // Only a whole-object change of the include sets 0x1. Other field ids are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, an include change alone leaves the flags at 0x1, and 0x1 & 0x2 is 0, so the
        // label is not reset and only the include is rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            this.phoneNumberLayout.setLabel(getRoot().getResources().getString(R.string.phone_number));
        }
        // The include is rebound on every pass, whichever bits were set.
        executeBindingsOn(phoneNumberLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumberLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
