/*
 * Binds one labelled text field. value becomes the edit text's content, label becomes both the
 * field's hint and the hintView text, and isSecure picks the input type. Each setter sets its own
 * dirty bit (0x1, 0x2 or 0x4) and requests a rebind. executeBindings clears the bits and updates
 * only the views whose inputs changed; invalidate-all (0x8) is part of every mask.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class CustomEditTextDataBindingImpl extends CustomEditTextDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The main layout and the clear icon are found by id into slots 3
        // and 4, while the edit text and hint view come from binding tags in slots 1 and 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.clear_text, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CustomEditTextDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomEditTextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: nothing is observed here, and onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (app.ralretia.market.view.components.CustomEditText) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.editText.setTag(null);
        this.hintView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ids 38, 20 and 19 match the ids that setValue, setLabel and setIsSecure pass to
        // notifyPropertyChanged; any other id returns false.
        boolean variableSet = true;
        if (38 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setIsSecure((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored and its bit set before listeners on id 38 are notified, so they read the
     * new value.
     */
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setIsSecure(@Nullable java.lang.Boolean IsSecure) {
        this.mIsSecure = IsSecure;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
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
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String label = mLabel;
        java.lang.Boolean isSecure = mIsSecure;
        int editTextInputType = 0;
        boolean isSecureUnboxed = false;

        // 0xc is isSecure (0x4) plus invalidate-all (0x8). safeUnbox turns a null isSecure into
        // false, so null selects the person-name type.
        if ((dirtyFlags & 0xcL) != 0) {
            isSecureUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isSecure);
            if((dirtyFlags & 0xcL) != 0) {
                if(isSecureUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // secure fields use the password variation, others the person-name variation
            editTextInputType = isSecureUnboxed ? (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) : (android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        }
        // 0xa is label plus invalidate-all; a null label leaves both the hint and the hint view
        // empty.
        if ((dirtyFlags & 0xaL) != 0) {
            this.editText.setHint(label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, label);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The input type is applied only when the build SDK int is 3 or higher; otherwise the
            // field keeps the input type from its XML.
            if (getBuildSdkInt() >= 3) {
                this.editText.setInputType(editTextInputType);
            }
        }
        // 0x9 is value plus invalidate-all. For example, setValue("a") leaves bits 0x1, and 0x1 &
        // 0x9 is nonzero, so only the text is updated while the hint and input type are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            // The binding adapter leaves the view alone when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): label
        flag 2 (0x4L): isSecure
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): isSecure false
        flag 5 (0x20L): isSecure true
    flag mapping end*/
}
