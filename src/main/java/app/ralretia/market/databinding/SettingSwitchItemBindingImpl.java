/*
 * Binds three values onto a settings row inside a RelativeLayout: a Boolean checked state onto a
 * switch, a String subject onto a title text view, and a Drawable onto an image view. Each setter
 * stores its value, sets its own bit in mDirtyFlags under the object lock, announces its property
 * id and asks for a rebind. executeBindings later takes and clears those bits and writes only the
 * views whose bits are set. The 0x8 bit set by invalidateAll stands for "everything", so all three
 * views are written on the first pass.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingSwitchItemBindingImpl extends SettingSwitchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SettingSwitchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the RelativeLayout root, 1 the title, 2 the
        // icon and 3 the switch. No id table or included layouts are used, since both static
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingSwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            );
        // Clearing the tags resets the markers that mapBindings read to find these views.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchWidget.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x8 bit is inside every mask in executeBindings
                // (0x9, 0xc, 0xa), so all three views are written even before any setter runs. A
                // checked value that is still null then shows the switch off.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3, 29 and 15 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id returns false with no change. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (3 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setSubject((java.lang.String) variable);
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
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // The value is stored before its bit is set and before the rebind request, so the pass
        // that runs reads the new value.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubject(@Nullable java.lang.String Subject) {
        this.mSubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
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

    /**
     * Returns false because no observable fields are registered (local field count 0). Changes
     * made inside an object that was already passed in are therefore not picked up until a setter
     * or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the same lock the setters use means a setter that runs
        // during this pass sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        java.lang.String subject = mSubject;
        android.graphics.drawable.Drawable imageIcon = mImageIcon;
        boolean checkedBoolean = false;

        // 0x9 is the checked bit 0x1 or the all bit 0x8. A null Boolean leaves checkedBoolean
        // false, so null shows the switch unchecked.
        if ((dirtyFlags & 0x9L) != 0) {

                if (checked != null) {
                    // read checked.booleanValue()
                    checkedBoolean = checked.booleanValue();
                }
        }
        // 0xc is the icon bit 0x4 or 0x8. For example, after setSubject alone dirtyFlags is 0x2,
        // which matches only the 0xa mask below, so only the title is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, imageIcon);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchWidget, checkedBoolean);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.title, subject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): subject
        flag 2 (0x4L): imageIcon
        flag 3 (0x8L): null
    flag mapping end*/
}
