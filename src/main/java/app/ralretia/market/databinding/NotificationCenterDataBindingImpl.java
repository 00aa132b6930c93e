/*
 * Binds one NotificationModel to a LinearLayout root and three CustomTextViews. Setting the model
 * or invalidating sets a bit in mDirtyFlags under synchronized(this), then requests a rebind.
 * executeBindings later reads and clears those bits and, when either bit is set, copies the
 * model's title, short content and send date into the text views. A null model clears all three
 * texts.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.data.model.NotificationModel;
import app.ralretia.market.view.components.CustomTextView;

public class NotificationCenterDataBindingImpl extends NotificationCenterDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings collects only the views
        // tagged for binding.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CustomTextView mboundView1;
    @NonNull
    private final CustomTextView mboundView2;
    @NonNull
    private final CustomTextView mboundView3;

    public NotificationCenterDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array, and slots 0 to 3 match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationCenterDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each binding tag leaves the view's tag free for other use once its reference is
        // cached.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass writes every view even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR also replaces the all-ones starting value with
                // just the full-rebind bit.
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
        // Only variable id 22 is handled; any other id returns false, telling the caller this
        // binding has no such variable.
        if (22 == variableId) {
            setNotificationModel((NotificationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationModel(@Nullable NotificationModel NotificationModel) {
        this.mNotificationModel = NotificationModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals observers with the same id 22 that setVariable accepts.
        notifyPropertyChanged(22);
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
            // Reading and clearing in one locked step means a setter call made while bindings run
            // sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        NotificationModel notificationModel = mNotificationModel;
        String notificationModelTitle = null;
        String notificationModelSendDate = null;
        String notificationModelShortContent = null;

        // The mask 0x3 covers both bits: after construction the flags are 0x2, and 0x2 & 0x3 = 2,
        // so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (notificationModel != null) {
                    // read notificationModel.title
                    notificationModelTitle = notificationModel.getTitle();
                    // read notificationModel.sendDate
                    notificationModelSendDate = notificationModel.getSendDate();
                    // read notificationModel.short_content
                    notificationModelShortContent = notificationModel.getShort_content();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Note the view order: view 1 shows the title, view 2 the short content and view 3 the
            // send date.
            TextViewBindingAdapter.setText(this.mboundView1, notificationModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, notificationModelShortContent);
            TextViewBindingAdapter.setText(this.mboundView3, notificationModelSendDate);
        }
    }
    // dirty flag: 0x1L notificationModel changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
