/*
 * Shows one ApplicationModel as a list row with an icon, a name and a price label. setData stores
 * the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes a snapshot of the mask and clears it, then reads the model. It adds branch bits 0x8 or 0x4
 * to its local copy only, to choose between the free string and the currency string. Finally it
 * writes all three views together whenever either stored bit is set.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class LinearDataBindingImpl extends LinearDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Every bit starts set, but the constructor's invalidateAll narrows it to 0x2 before any pass.
     */
    private long mDirtyFlags = -1L;

    public LinearDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 tagged views: the root RelativeLayout at index 0, thumbNail at 1, title at 2 and price
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LinearDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.price.setTag(null);
        this.thumbNail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill the row even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 6 is handled, the same id setData notifies; other ids return false and leave the
        // binding unchanged.
        if (6 == variableId) {
            setData((app.ralretia.market.data.model.ApplicationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.ralretia.market.data.model.ApplicationModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a concurrent setData sets its bit again and gets a
            // later pass.
            mDirtyFlags = 0;
        }
        boolean dataPriceIsNull = false;
        java.lang.String dataName = null;
        java.lang.String dataPrice = null;
        java.lang.String dataIcon = null;
        java.lang.String priceCurrency = null;
        java.lang.String priceText = null;
        app.ralretia.market.data.model.ApplicationModel data = mData;

        // 0x3 is the data bit or the force bit; either one triggers re-reading name, price and
        // icon.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.price
                    dataPrice = data.getPrice();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read data.price == null
                dataPriceIsNull = (dataPrice) == (null);
            // 0x8 and 0x4 are added only to the local dirtyFlags copy, never to mDirtyFlags: 0x8
            // means the price is null, 0x4 means a formatted price is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataPriceIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // For example, a price of "2.99" leaves dataPriceIsNull false, so bit 0x4 is set and the
        // currency resource is formatted with "2.99" as its argument.
        if ((dirtyFlags & 0x4L) != 0) {
            // read @string/currency with data.price
            priceCurrency = price.getResources().getString(R.string.currency, dataPrice);
        }
        if((dirtyFlags & 0x3L) != 0) {
            // A null model also reaches this branch, because dataPrice stays null and
            // dataPriceIsNull is true. The free string is then shown and the currency format is
            // skipped.
            if(dataPriceIsNull) {
                    // read @string/free
                    priceText = price.getResources().getString(R.string.free);
            }
            else {
                    priceText = priceCurrency;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written together, so a change to the model refreshes price, icon
            // and name at once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, priceText);
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.thumbNail, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataName);
        }
    }
}
