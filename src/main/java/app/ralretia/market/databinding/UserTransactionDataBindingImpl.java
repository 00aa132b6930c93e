/*
 * Fills one transaction row from a TransactionModel: a formatted amount, a deposit or withdraw tag
 * with a matching background, and the name of the transaction type. setTransactionModel or
 * setVariable stores the model and sets a dirty bit, and invalidateAll sets another.
 * executeBindings takes and clears those bits under the instance lock, reads the model, resolves
 * strings and the drawable through the views' own context and resources, and applies them.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class UserTransactionDataBindingImpl extends UserTransactionDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; slots 0 to 3 of the binding array are the root, increase, amount
        // and the type-name text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView3;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation, and both trigger the same work
     * through the 0x3 mask. The constructor's invalidateAll turns the -1 start into 0x2.
     */
    private long mDirtyFlags = -1L;

    public UserTransactionDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserTransactionDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            );
        this.amount.setTag(null);
        this.increase.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (app.ralretia.market.view.components.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
        // 33 is the id of the transactionModel variable
        if (33 == variableId) {
            setTransactionModel((app.ralretia.market.data.model.TransactionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransactionModel(@Nullable app.ralretia.market.data.model.TransactionModel TransactionModel) {
        this.mTransactionModel = TransactionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing the flags in one lock keeps a model set during the pass for a later
        // pass instead of wiping its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.TransactionModel transactionModel = mTransactionModel;
        boolean transactionModelIncrease = false;
        java.lang.String transactionModelAmount = null;
        app.ralretia.market.data.model.TransactionTypeModel transactionModelType = null;
        java.lang.String amountCurrencyTransactionModelAmount = null;
        android.graphics.drawable.Drawable transactionModelIncreaseDrawable = null;
        java.lang.String transactionModelIncreaseText = null;
        java.lang.String transactionModelTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // For a null model, increase stays false, so the row gets the withdraw tag, text
                // and background, while the amount argument and the type name stay null.
                if (transactionModel != null) {
                    // read transactionModel.increase
                    transactionModelIncrease = transactionModel.getIncrease();
                    // read transactionModel.amount
                    transactionModelAmount = transactionModel.getAmount();
                    // read transactionModel.type
                    transactionModelType = transactionModel.getType();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(transactionModelIncrease) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // The drawable is resolved with the increase view's context: true picks bc_deposit_tag
            // and false picks bc_withdraw_tag.
            transactionModelIncreaseDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.increase.getContext(), transactionModelIncrease ? R.drawable.bc_deposit_tag : R.drawable.bc_withdraw_tag);
            // read transactionModel.increase ? increase.resources.getString(R.string.deposit) : increase.resources.getString(R.string.withdraw)
            transactionModelIncreaseText = transactionModelIncrease ? this.increase.getResources().getString(R.string.deposit) : this.increase.getResources().getString(R.string.withdraw);
            // read amount.resources.getString(R.string.currency, transactionModel.amount)
            amountCurrencyTransactionModelAmount = this.amount.getResources().getString(R.string.currency, transactionModelAmount);

                // The type is read only when it is non-null, so a transaction without a type
                // leaves the third text null.
                if (transactionModelType != null) {
                    // read transactionModel.type.name
                    transactionModelTypeName = transactionModelType.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The raw amount string is the format argument of R.string.currency, so the shown text
            // follows that resource's pattern.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountCurrencyTransactionModelAmount);
            // Background and text of increase come from the same flag, so in each pass a deposit
            // row gets the deposit text on the deposit background, and a withdraw row gets the
            // withdraw pair.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.increase, transactionModelIncreaseDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.increase, transactionModelIncreaseText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, transactionModelTypeName);
        }
    }

}
