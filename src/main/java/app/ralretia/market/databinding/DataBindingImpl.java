/*
 * Binds one CategoryModel to a category row. setData stores the model, sets a dirty bit and
 * requests a rebind; executeBindings then reads the model's name and icon and pushes them into the
 * title text and the rounded image. Every change passes through the mDirtyFlags bit set, which is
 * guarded by this binding's own lock and cleared at the start of each pass.
 */
package app.ralretia.market.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ralretia.market.data.model.CategoryModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Represents Binder for layout
 * R.layout.item_category_fragment
 */
public class DataBindingImpl extends DataBinding {

        
    /**
     * This layout has no included layouts and no extra id lookups, so both tables stay null when
     * passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = null;
    }
        
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass clears it. Bit 0x1 marks a new data value and 0x2 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public DataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root RelativeLayout, 1 the image and 2 the title, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        this.categoryImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills the views even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        // Only id 6 is accepted. Any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // variable id of "data"
        if (6 == variableId) {
            setData((CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable CategoryModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 6 before the rebind is scheduled; the views only change later, in
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No local fields are observed (zero was passed to the superclass constructor), so there is
     * nothing here to mark dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before mData is read. A setData that races with
            // this pass sets the bit again and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataIcon = null;
        app.ralretia.market.data.model.CategoryModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so loadImage receives a null icon and
                // the title is set to null text.
                if (data != null) {
                    // read data.name
                    dataTitle = data.getName();
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.categoryImage, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
}
/* flag mapping
    flag 0 (0x1L): data
    flag 1 (0x2L): null
flag mapping end*/
