/*
 * Concrete binding for the report screen: it maps the inflated view tree into a nine-slot array,
 * hands the views to the abstract parent, and pushes the GameDetailsModel into the thumbnail, the
 * title and a purchase label. setData and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, derives the values from the model and
 * writes them to the views. Each read or write of the flags inside these methods sits in a
 * synchronized block, so a setter and a pending rebind see a consistent value.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;
import app.ralretia.market.utils.DataBindingAdapterKt;

public class GameReportReasonDataBindingImpl extends GameReportReasonDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get the fixed slots 4 to 8 in the bindings
        // array. Slots 0 to 3 hold the root and the views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.body, 6);
        sViewsWithIds.put(R.id.errorText, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView3;

    public GameReportReasonDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array, one slot for each index from 0 to 8 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GameReportReasonDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomEditText) bindings[6]
            , (app.ralretia.market.view.components.CustomTextView) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (app.ralretia.market.view.components.CustomLoadingButton) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The bound views were located through their tags, which are cleared once each view is
        // held in a field. setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        this.mboundView3 = (app.ralretia.market.view.components.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.thumbNail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the views even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending bit 0 is dropped, but bit 1
                // already makes the rebind read mData.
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
        // Only variable id 6, the same id setData reports through notifyPropertyChanged, is
        // accepted; any other id returns false and changes nothing. A value that is not a
        // GameDetailsModel throws ClassCastException.
        if (6 == variableId) {
            setData((app.ralretia.market.data.model.GameDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.ralretia.market.data.model.GameDetailsModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the change at once, while the views change only when the requested
        // rebind runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String dataName = null;
        int dataHasInAppPurchase = 0;
        boolean dataHasInAppPurchaseInt0 = false;
        int dataHasInAppPurchaseInt0ViewGONEViewVISIBLE = 0;
        java.lang.String dataIcon = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setter that runs after this
            // block sets its bit again and schedules a new rebind rather than being lost.
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.GameDetailsModel data = mData;

        // The mask 0x3 covers both "data changed" and "rebind everything", so either one
        // recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data these reads are skipped and the defaults stand: name and icon
                // null, and has_in_app_purchase 0.
                if (data != null) {
                    // read data.has_in_app_purchase
                    dataHasInAppPurchase = data.getHas_in_app_purchase();
                    // read data.name
                    dataName = data.getName();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read data.has_in_app_purchase == 0
                dataHasInAppPurchaseInt0 = (dataHasInAppPurchase) == (0);
            // Bits 0x8 and 0x4 record which branch of the purchase test was taken. No later test
            // in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataHasInAppPurchaseInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.has_in_app_purchase == 0 ? View.GONE : View.VISIBLE
                dataHasInAppPurchaseInt0ViewGONEViewVISIBLE = ((dataHasInAppPurchaseInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: has_in_app_purchase 0, or null data, sets the purchase label to GONE. Any other
        // value, such as 1, makes it VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView3.setVisibility(dataHasInAppPurchaseInt0ViewGONEViewVISIBLE);
            // loadImage receives the icon string as is, including null when there is no data.
            DataBindingAdapterKt.loadImage(this.thumbNail, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataName);
        }
    }
    // bit 0: data changed, bit 1: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
