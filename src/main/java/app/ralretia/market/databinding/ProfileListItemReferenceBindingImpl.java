/*
 * Implements the reference item binding with a dirty bit mask: 0x1 subject text, 0x2 line flag,
 * 0x4 text color, 0x8 icon and 0x10 full refresh. Each setter stores its value, sets its bit,
 * notifies the property id and requests a rebind. executeBindings takes and clears the mask under
 * the lock, then updates only the views whose inputs changed. Those updates are the icon drawable,
 * the shared color for the icon tint and the title, the visibility of the line view and the title
 * text.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileListItemReferenceBindingImpl extends ProfileListItemReferenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public ProfileListItemReferenceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: the root layout at 0, the icon at 1, the title at 2 and a plain View at
        // 3 that only the line flag controls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileListItemReferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs a full bind right away so every view starts from the current, initially null,
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh uses bit 0x10, one above the four value bits, and every check in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Dispatches by property id to the matching typed setter. Unknown ids return false, and a
        // mistyped value throws on the cast.
        if (30 == variableId) {
            setSubjectText((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setHasLine((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setTextColor((java.lang.Integer) variable);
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
    public void setHasLine(@Nullable java.lang.Boolean HasLine) {
        this.mHasLine = HasLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTextColor(@Nullable java.lang.Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setImageIcon(@Nullable android.graphics.drawable.Drawable ImageIcon) {
        this.mImageIcon = ImageIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        java.lang.Boolean hasLine = mHasLine;
        java.lang.Integer textColor = mTextColor;
        int hasLineViewVISIBLEViewINVISIBLE = 0;
        java.lang.String subjectText = mSubjectText;
        android.graphics.drawable.Drawable imageIcon = mImageIcon;
        boolean androidXDatabindingViewDataBindingSafeUnboxHasLine = false;

        if ((dirtyFlags & 0x12L) != 0) {
            // Mask 0x12 means the line flag changed or a full refresh is due; a null flag unboxes
            // to false.
            androidXDatabindingViewDataBindingSafeUnboxHasLine = androidx.databinding.ViewDataBinding.safeUnbox(hasLine);
            if ((dirtyFlags & 0x12L) != 0) {
                if (androidXDatabindingViewDataBindingSafeUnboxHasLine) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // INVISIBLE rather than GONE keeps the line's space reserved in the layout while
                // it is hidden.
                hasLineViewVISIBLEViewINVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxHasLine) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }

        if ((dirtyFlags & 0x18L) != 0) {
                // Mask 0x18: the icon changes only with a new drawable or a full refresh.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, imageIcon);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setImageTintList needs API 21, so older devices still get the title color but an
            // untinted icon.
            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
            }
                // One color drives both the icon tint and the title text; a null color unboxes to
                // 0, which as an ARGB color int is fully transparent.
                this.title.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(textColor));
        }
        if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView3.setVisibility(hasLineViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // Mask 0x11: the title text follows only the subject text or a full refresh.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subjectText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
