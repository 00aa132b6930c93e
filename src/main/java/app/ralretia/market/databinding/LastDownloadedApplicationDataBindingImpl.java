/*
 * Fills a thumbnail and a title from one LastDownloadedApplicationModel. setData stores the model,
 * sets bit 0x1, notifies listeners and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the mask and clears it under the lock. If either bit is set,
 * it reads name and icon from the model and hands them to setText and loadImage. A null model
 * leaves both values null.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LastDownloadedApplicationDataBindingImpl extends LastDownloadedApplicationDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id-mapped views, so mapBindings relies only on binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Every bit starts set, but the constructor's invalidateAll narrows it to 0x2 before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public LastDownloadedApplicationDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 tagged views: the root RelativeLayout at index 0, thumbNail at 1 and title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LastDownloadedApplicationDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.thumbNail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Ensures the first pass binds the views even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the force-all bit, one bit above the single data bit 0x1.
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
        // Only id 6 is accepted; it is the same id setData passes to notifyPropertyChanged. Other
        // ids return false without changing state.
        if (6 == variableId) {
            setData((app.ralretia.market.data.model.LastDownloadedApplicationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.ralretia.market.data.model.LastDownloadedApplicationModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets the data bit under the lock that executeBindings uses to read and clear the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field count is 0, so no observed fields exist and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setData that runs during the pass set its bit again
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String dataIcon = null;
        // Reads the field once so both getters below use the same model instance.
        app.ralretia.market.data.model.LastDownloadedApplicationModel data = mData;

        // 0x3 is the data bit 0x1 or the force bit 0x2, so any pending change re-reads both name
        // and icon.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the name and icon stay null, which blanks the title and passes
                // null to loadImage.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon goes to the app's loadImage helper, which receives the raw string from the
            // model.
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.thumbNail, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataName);
        }
    }
}
