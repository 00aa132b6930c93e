/*
 * Turns a single int count into three pieces of row state: a text line formatted from the
 * game_ready_to_update string, that line's visibility, and whether the update-all button is
 * enabled. setNumber stores the count, sets bit 0x1 and requests a rebind. executeBindings swaps
 * out the dirty bits; when the count bit or the all bit 0x2 is set, it derives all three values
 * together and writes them, so they never disagree. A count of zero makes the text INVISIBLE,
 * which keeps its space in the layout, and disables the button.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class UpdateAllDataBindingImpl extends UpdateAllDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView2;

    public UpdateAllDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 the button and 2 the text view. There is no
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UpdateAllDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (app.ralretia.market.view.components.CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.updateAllButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit and falls inside the 0x3 mask. The first pass formats the
                // text with the initial count 0, leaving it invisible and the button disabled.
                mDirtyFlags = 0x2L;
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
        if (25 == variableId) {
            // The value is cast to Integer and unboxed into setNumber(int). A null value throws
            // NullPointerException, and a non-Integer throws ClassCastException.
            setNumber((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumber(int Number) {
        // The count is stored before its bit is set, so the pass that runs reads the new value.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing outside setNumber
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are swapped out under the same lock setNumber uses, so a call during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int number = mNumber;
        java.lang.String mboundView2AndroidStringGameReadyToUpdateNumber = null;
        boolean updateAllButtonJavaLangObjectNull = false;
        boolean numberEqualsZero = false;
        int mboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewINVISIBLE = 0;

        // 0x3 is the count bit 0x1 or the all bit 0x2. The enabled state, the formatted string and
        // the zero test are all computed from the same snapshot of the count.
        if ((dirtyFlags & 0x3L) != 0) {


                // read number != 0
                updateAllButtonJavaLangObjectNull = (number) != (0);
                // read @string/game_ready_to_update
                mboundView2AndroidStringGameReadyToUpdateNumber = mboundView2.getResources().getString(R.string.game_ready_to_update, number);
                // read number==0
                numberEqualsZero = (number) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(numberEqualsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read number==0 ? View.INVISIBLE : View.VISIBLE
                mboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewINVISIBLE = ((numberEqualsZero) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example: setNumber(3) gives dirty bits 0x1, so the text becomes game_ready_to_update
        // formatted with 3, is VISIBLE, and the button is enabled. setNumber(0) then formats with
        // 0, hides the text and disables the button. A negative count counts as nonzero, so it
        // shows the text and enables the button.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringGameReadyToUpdateNumber);
            this.mboundView2.setVisibility(mboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewINVISIBLE);
            this.updateAllButton.setEnabled(updateAllButtonJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): number
        flag 1 (0x2L): null
        flag 2 (0x4L): number==0 ? View.INVISIBLE : View.VISIBLE == false
        flag 3 (0x8L): number==0 ? View.INVISIBLE : View.VISIBLE == true
    flag mapping end*/
}
