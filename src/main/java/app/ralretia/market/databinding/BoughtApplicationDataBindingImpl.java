/*
 * Renders one purchase record. setTransactionModel stores a BoughtApplicationModel and sets dirty
 * bit 0x1. executeBindings then reads the record's date, type name, status, amount and nested
 * application and writes them into the row. The status alone decides the result cell: only the
 * exact string PAID shows the success text in green, and any other value, null included, shows
 * unSuccess in red. The mask is copied and cleared under the object's lock, and invalidateAll
 * resets it to 0x2 to force a full redraw.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;
import app.ralretia.market.data.model.ApplicationModel;
import app.ralretia.market.data.model.BoughtApplicationModel;
import app.ralretia.market.data.model.TransactionTypeModel;
import app.ralretia.market.utils.DataBindingAdapterKt;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class BoughtApplicationDataBindingImpl extends BoughtApplicationDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only applicationLayout is looked up by id, in slot 7; mapBindings fills slots 0 to 6
        // from the layout itself.
        sViewsWithIds.put(R.id.applicationLayout, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CustomTextView mboundView2;

    public BoughtApplicationDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7, covering the id slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BoughtApplicationDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order amount, applicationLayout, date, refId, result, thumbNail maps to slots 3, 7,
        // 6, 5, 4 and 1; a slot that does not match the layout fails at one of these casts.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[3]
            , (RelativeLayout) bindings[7]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[4]
            , (RoundedImageView) bindings[1]
            );
        this.amount.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refId.setTag(null);
        this.result.setTag(null);
        this.thumbNail.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row is filled even if no model is ever set.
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
        // 33 is the variable id for transactionModel in this layout, unlike the 6 used by the
        // application rows.
        if (33 == variableId) {
            setTransactionModel((BoughtApplicationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransactionModel(@Nullable BoughtApplicationModel TransactionModel) {
        this.mTransactionModel = TransactionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 33 first; the views change only when executeBindings runs.
        notifyPropertyChanged(33);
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
            // Zeroing the mask inside the lock means a model set during this pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        BoughtApplicationModel transactionModel = mTransactionModel;
        ApplicationModel transactionModelApplication = null;
        java.lang.String TransactionModelBoughtDate = null;
        java.lang.String transactionModelApplicationName = null;
        java.lang.String TransactionModelTypeName = null;
        java.lang.String TransactionModelAmount = null;
        int resultColor = 0;
        java.lang.String resultText = null;
        TransactionTypeModel transactionModelType = null;
        java.lang.String amountText = null;
        boolean statusPaid = false;
        java.lang.String transactionModelApplicationIcon = null;
        java.lang.String transactionModelStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each read is guarded separately: a null transaction leaves all its fields null,
                // and a null application or type leaves the icon, name or type name null without
                // throwing.
                if (transactionModel != null) {
                    // read TransactionModel.getBoughtDate()
                    TransactionModelBoughtDate = transactionModel.getBoughtDate();
                    // read TransactionModel.getApplication()
                    transactionModelApplication = transactionModel.getApplication();
                    // read TransactionModel.getType()
                    transactionModelType = transactionModel.getType();
                    // read TransactionModel.getStatus()
                    transactionModelStatus = transactionModel.getStatus();
                    // read TransactionModel.getAmount()
                    TransactionModelAmount = transactionModel.getAmount();
                }

            if(transactionModelApplication!=null) {
                    // read TransactionModel.getApplication().getIcon()
                    transactionModelApplicationIcon = transactionModelApplication.getIcon();
                    // read TransactionModel.getApplication().getName()
                    transactionModelApplicationName = transactionModelApplication.getName();
            }
            // The refId view is filled with the transaction type's name.
            if(transactionModelType!=null) {
                    // read TransactionModel.getType().getName()
                    TransactionModelTypeName = transactionModelType.getName();
            }

                    // read TransactionModel.getStatus().equals("PAID")
                    statusPaid = (transactionModelStatus) != null ? transactionModelStatus.equals("PAID") : false;

                    if(statusPaid) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }

                    // read amount.GetString(@currency, TransactionModel.getAmount())
                    amountText = amount.getResources().getString(R.string.currency, TransactionModelAmount);
                        // read TransactionModel.getStatus().equals("PAID") ? @color/green : @color/red
                        resultColor = getColorFromResource(result, statusPaid ? R.color.green : R.color.red);
                        // read TransactionModel.getStatus().equals("PAID") ? @string/success : @string/unSuccess
                        resultText = result.getResources().getString(statusPaid ? R.string.success : R.string.unSuccess);
        }
        // Example: status PAID and amount "12" give the currency string filled with 12, the
        // success text and green. The match is case-sensitive, so "paid" or "FAILED" gives
        // unSuccess in red. A null amount is still passed to the currency format.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amount, amountText);
            TextViewBindingAdapter.setText(this.date, TransactionModelBoughtDate);
            TextViewBindingAdapter.setText(this.mboundView2, transactionModelApplicationName);
            TextViewBindingAdapter.setText(this.refId, TransactionModelTypeName);
            TextViewBindingAdapter.setText(this.result, resultText);
            // resultColor is already resolved by getColorFromResource, so setTextColor receives a
            // color value rather than a resource id.
            this.result.setTextColor(resultColor);
            // The icon path comes from the nested application and is null when the record has no
            // application.
            DataBindingAdapterKt.loadImage(this.thumbNail, transactionModelApplicationIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
