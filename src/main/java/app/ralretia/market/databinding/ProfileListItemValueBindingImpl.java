/*
 * Binds two nullable strings into a list row: subjectText goes to the title view and inventory
 * goes to the arrowIcon view. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object lock, and queues a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose bits are set. invalidateAll sets a separate bit that refreshes both views,
 * and the constructor calls it so the first pass fills everything.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileListItemValueBindingImpl extends app.ralretia.market.databinding.ProfileListItemValueBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileListItemValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array: slot 0 is the root layout,
        // slot 1 the title and slot 2 the arrow icon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileListItemValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views in the tree.
        this.arrowIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; bit 0x4 alone
                // refreshes both views because it lies inside both masks, 0x6 and 0x5.
                mDirtyFlags = 0x4L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false and changes nothing, and a non-String value throws on the cast.
        if (30 == variableId) {
            setSubjectText((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setInventory((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubjectText(@Nullable java.lang.String SubjectText) {
        this.mSubjectText = SubjectText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for this property hear of the change before the rebind is queued.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setInventory(@Nullable java.lang.String Inventory) {
        this.mInventory = Inventory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs after this point
            // leaves its bit for the next pass rather than losing it.
            mDirtyFlags = 0;
        }
        java.lang.String subjectText = mSubjectText;
        java.lang.String inventory = mInventory;
        // Example: after only setInventory the bits are 0x2; 0x2 & 0x6 is nonzero, so arrowIcon is
        // updated, while 0x2 & 0x5 is zero, so title is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.arrowIcon, inventory);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, subjectText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subjectText
        flag 1 (0x2L): inventory
        flag 2 (0x4L): null
    flag mapping end*/
}
