/*
 * Base type for a transaction-row binding on the item_user_transaction layout. It exposes the
 * amount and increase text views, holds the bound TransactionModel, and offers inflate and bind
 * factories. Every factory ends in a ViewDataBinding helper with that layout id, and the ones
 * without a component argument supply DataBindingUtil's default component. A subclass turns the
 * model into view content through setTransactionModel.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public abstract class UserTransactionDataBinding extends ViewDataBinding {

	/**
	 * Public so row code can reach these views; each is set once, by the constructor, from the
	 * view array the subclass passes in.
	 */
	@NonNull
		    public final app.ralretia.market.view.components.CustomTextView amount;
	@NonNull
		    public final app.ralretia.market.view.components.CustomTextView increase;
	// Bindable data
		    @androidx.databinding.Bindable
		    protected app.ralretia.market.data.model.TransactionModel mTransactionModel;

	    protected UserTransactionDataBinding(
	        @Nullable  Object bindingComponent
		        , @NonNull View root
		        , int localeFieldCount
		        , app.ralretia.market.view.components.CustomTextView amount
		        , app.ralretia.market.view.components.CustomTextView increase
		        ) {
	        super(bindingComponent, root, localeFieldCount);
	      this.amount = amount;
	      this.increase = increase;
	    }
	/**
	 * The implementation in this package stores the model, marks it dirty and schedules a rebind;
	 * getTransactionModel returns the last stored value, null until one is set.
	 */
	public abstract void setTransactionModel(@Nullable app.ralretia.market.data.model.TransactionModel TransactionModel);
	        @Nullable
		    public  app.ralretia.market.data.model.TransactionModel getTransactionModel() {
				return mTransactionModel;
			}

	    @NonNull
	    public static UserTransactionDataBinding inflate(
	        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
		    ) {
			return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
		}

	    @NonNull
	    @Deprecated
	    public static UserTransactionDataBinding inflate(
	        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
		        , @Nullable Object component
		    ) {
			return (UserTransactionDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_user_transaction, root, attachToRoot, component);
		}

	    @NonNull
	    public static UserTransactionDataBinding inflate(
	        @NonNull LayoutInflater inflater
		    ) {
			// With no parent, the inflated row gets no layout parameters from a container and is
			// attached nowhere.
			return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
		}

	    @NonNull
	    @Deprecated
	    public static UserTransactionDataBinding inflate(
	        @NonNull LayoutInflater inflater
		        , @Nullable Object component
		    ) {
			return (UserTransactionDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_user_transaction, null, false, component);
		}

	    @NonNull
	    public static UserTransactionDataBinding bind(@NonNull View view) {
		        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
		    }

	    @NonNull
	    @Deprecated
	    public static UserTransactionDataBinding bind(
	        @NonNull View view
		        , @Nullable Object component
		    ) {
			// Binds to a view that already exists; the cast expects that view to come from
			// item_user_transaction.
			return (UserTransactionDataBinding)bind(component, view, R.layout.item_user_transaction);
		}
}
