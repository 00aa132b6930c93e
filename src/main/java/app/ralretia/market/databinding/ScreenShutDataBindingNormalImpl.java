/*
 * Shows one screenshot: a ScreenShotModel arrives through setData or setVariable, and
 * executeBindings reads its link and passes it with the layout's single RoundedImageView to
 * DataBindingAdapterKt.loadImage. The setters and invalidateAll only record bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings consumes those bits later, with 0x1 marking
 * new data and 0x2 a full refresh.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.data.model.ScreenShotModel;
import app.ralretia.market.utils.DataBindingAdapterKt;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScreenShutDataBindingNormalImpl extends ScreenShutDataBindingNormal  {

    /**
     * The layout has no included layouts and no id-only views, so mapBindings fills only slot 0,
     * the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ScreenShutDataBindingNormalImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ScreenShutDataBindingNormalImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view itself is the RoundedImageView, and zero observable fields are tracked,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[0]
            );
        this.backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x2 alone already meets the 0x3 mask in
                // executeBindings, so a pending 0x1 would add nothing.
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
        // 6 is the id of the data property
        if (6 == variableId) {
            setData((ScreenShotModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ScreenShotModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Flags are copied and cleared in one locked step, so a setData on another thread
            // after this point sets a bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLink = null;
        ScreenShotModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data, dataLink stays null and loadImage still runs: after
                // setData(null) the flags are 0x1, 0x1 & 0x3 is nonzero, and
                // loadImage(backgroundImage, null) is called.
                if (data != null) {
                    // read data.link
                    dataLink = data.getLink();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapterKt.loadImage(this.backgroundImage, dataLink);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
