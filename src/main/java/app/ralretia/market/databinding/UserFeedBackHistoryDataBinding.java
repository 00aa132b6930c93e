/*
 * Base type for a feedback-history row binding on the item_feed_back_question layout. It holds the
 * three text views that row code reaches directly, the bound UserFeedbackHistoryModel, and static
 * factories for the layout. Every inflate and bind overload ends in a ViewDataBinding helper with
 * that layout id, and the overloads without a component argument pass DataBindingUtil's default
 * component. Turning the model into view content is left to a subclass through setData.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public abstract class UserFeedBackHistoryDataBinding extends ViewDataBinding {

	/**
	 * These fields are public so row code can reach the views directly. The constructor stores
	 * them once, in the order content, date, replayDate, from whatever views the subclass passes
	 * in.
	 */
	@NonNull
		    public final app.ralretia.market.view.components.CustomTextView content;
	@NonNull
		    public final app.ralretia.market.view.components.CustomTextView date;
	@NonNull
		    public final app.ralretia.market.view.components.CustomTextView replayDate;
	// Bindable data
		    @androidx.databinding.Bindable
		    protected app.ralretia.market.data.model.UserFeedbackHistoryModel mData;

	    protected UserFeedBackHistoryDataBinding(
	        @Nullable  Object bindingComponent
		        , @NonNull View root
		        , int localeFieldCount
		        , app.ralretia.market.view.components.CustomTextView content
		        , app.ralretia.market.view.components.CustomTextView date
		        , app.ralretia.market.view.components.CustomTextView replayDate
		        ) {
	        super(bindingComponent, root, localeFieldCount);
	      this.content = content;
	      this.date = date;
	      this.replayDate = replayDate;
	    }
	/**
	 * The implementation in this package stores the model, marks it dirty and schedules a rebind.
	 * getData returns whatever was last stored, which is null before any setData or after
	 * setData(null).
	 */
	public abstract void setData(@Nullable app.ralretia.market.data.model.UserFeedbackHistoryModel Data);
	        @Nullable
		    public  app.ralretia.market.data.model.UserFeedbackHistoryModel getData() {
				return mData;
			}

	    @NonNull
	    public static UserFeedBackHistoryDataBinding inflate(
	        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
		    ) {
			// With attachToRoot false, the parent only supplies layout parameters and the caller
			// adds the row view itself.
			return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
		}

	    @NonNull
	    @Deprecated
	    public static UserFeedBackHistoryDataBinding inflate(
	        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
		        , @Nullable Object component
		    ) {
			return (UserFeedBackHistoryDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feed_back_question, root, attachToRoot, component);
		}

	    @NonNull
	    public static UserFeedBackHistoryDataBinding inflate(
	        @NonNull LayoutInflater inflater
		    ) {
			return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
		}

	    @NonNull
	    @Deprecated
	    public static UserFeedBackHistoryDataBinding inflate(
	        @NonNull LayoutInflater inflater
		        , @Nullable Object component
		    ) {
			return (UserFeedBackHistoryDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_feed_back_question, null, false, component);
		}

	    @NonNull
	    public static UserFeedBackHistoryDataBinding bind(@NonNull View view) {
		        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
		    }

	    @NonNull
	    @Deprecated
	    public static UserFeedBackHistoryDataBinding bind(
	        @NonNull View view
		        , @Nullable Object component
		    ) {
			// Binds to a view that is already inflated instead of creating one; the cast expects
			// that view to come from item_feed_back_question.
			return (UserFeedBackHistoryDataBinding)bind(component, view, R.layout.item_feed_back_question);
		}
}
