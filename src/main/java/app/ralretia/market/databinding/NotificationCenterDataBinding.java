/*
 * Declares the binding for the item_notification_center layout, which holds one NotificationModel
 * variable that is read back through getNotificationModel. The static inflate and bind overloads
 * all resolve the layout id and a binding component and hand off to ViewDataBinding. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * Storing the model and scheduling a refresh is left to the concrete subclass through the abstract
 * setter.
 */
package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.NotificationModel;

public abstract class NotificationCenterDataBinding extends ViewDataBinding {
    @Nullable
    public NotificationModel getNotificationModel() {
        return mNotificationModel;
    }

    /**
     * Implementations must store the value in mNotificationModel, because the getter above only
     * returns that field.
     */
    public abstract void setNotificationModel(@Nullable NotificationModel NotificationModel);

    @Bindable
    protected NotificationModel mNotificationModel;
    protected NotificationCenterDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static NotificationCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in inflateInternal with the item_notification_center layout id,
        // so the returned object is always tied to that layout.
        return ViewDataBinding.<NotificationCenterDataBinding>inflateInternal(inflater, R.layout.item_notification_center, root, attachToRoot, component);
    }
    @NonNull
    public static NotificationCenterDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NotificationCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated view is detached and gets
        // no layout params from a parent.
        return ViewDataBinding.<NotificationCenterDataBinding>inflateInternal(inflater, R.layout.item_notification_center, null, false, component);
    }

    public static NotificationCenterDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotificationCenterDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_notification_center, the
        // layout id passed to bind.
        return (NotificationCenterDataBinding)bind(component, view, R.layout.item_notification_center);
    }
}
