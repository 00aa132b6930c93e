/*
 * Implements the total item binding with a dirty mask: 0x1 subject text, 0x2 notification, 0x4
 * icon and 0x8 full refresh. Setters store the value, set their bit, notify the property id and
 * request a rebind. executeBindings snapshots and clears the mask, then sets the icon and the
 * title. It also fills a separate text view with the notification number and hides that view when
 * the number is zero or absent.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class ProfileListItemTotalBindingImpl extends ProfileListItemTotalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The arrow icon has an id but no binding expression, so it is registered here to be found
        // during mapping and gets slot 4, after the four tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_icon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView3;

    public ProfileListItemTotalBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the icon at 1, the title at 2, the count text at 3 and the
        // arrow icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileListItemTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        // Tags are cleared only on the tagged views; the arrow icon, found by id, is left as it
        // is.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (app.ralretia.market.view.components.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone means full refresh, and each check in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        // Routes a property id to its typed setter; an unmatched id returns false and changes
        // nothing.
        if (30 == variableId) {
            setSubjectText((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setNotification((java.lang.Integer) variable);
        }
        else if (15 == variableId) {
            setImageIcon((android.graphics.drawable.Drawable) variable);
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
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setNotification(@Nullable java.lang.Integer Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setImageIcon(@Nullable android.graphics.drawable.Drawable ImageIcon) {
        this.mImageIcon = ImageIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer notification = mNotification;
        int mboundView3MBooleanNotificationViewGONEViewVISIBLE = 0;
        java.lang.String notificationToString = null;
        java.lang.String subjectText = mSubjectText;
        int androidXDatabindingViewDataBindingSafeUnboxNotification = 0;
        android.graphics.drawable.Drawable imageIcon = mImageIcon;

        // Mask 0xa: the count text and its visibility are recomputed when the notification changes
        // or everything is stale.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null notification leaves the text null, while safeUnbox turns it into 0, so
                // the count view ends up hidden.
                if (notification != null) {
                    // read notification.toString()
                    notificationToString = notification.toString();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(notification)
                androidXDatabindingViewDataBindingSafeUnboxNotification = androidx.databinding.ViewDataBinding.safeUnbox(notification);
            // androidx.databinding.ViewDataBinding.safeUnbox(notification) == 0
            boolean androidXDatabindingViewDataBindingSafeUnboxNotificationMBooleanNotification = androidXDatabindingViewDataBindingSafeUnboxNotification == 0;
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxNotificationMBooleanNotification) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(notification) == 0 ? View.GONE : View.VISIBLE
                mboundView3MBooleanNotificationViewGONEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxNotificationMBooleanNotification) ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // Mask 0xc: only a new drawable or a full refresh touches the icon.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, imageIcon);
        }
        // Example: a count of 5 sets text 5 and VISIBLE. A count of 0 sets text 0 and GONE, so the
        // view takes no space. Null sets no text and GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, notificationToString);
                this.mboundView3.setVisibility(mboundView3MBooleanNotificationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Mask 0x9: the title follows only the subject text or a full refresh.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subjectText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
