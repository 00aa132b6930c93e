/*
 * Concrete binding that renders download progress. A pending state makes the ProgressBar
 * indeterminate and shows the queue text. Any other state shows a percentage text and sets the
 * bar's progress. Each setter sets its own dirty bit, so executeBindings updates only the views
 * that depend on what changed, and bit 2 forces all of them.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;

public class ItemDownloadProgressBindingImpl extends ItemDownloadProgressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The cancel view gets the fixed slot 3. Slots 0 to 2 hold the root, the progress bar and
        // the status text, found through their tags.
        sViewsWithIds.put(R.id.download_cancel, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView2;

    public ItemDownloadProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDownloadProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (app.ralretia.market.view.components.CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.myProgressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind sets the text and the bar before either
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "rebind everything" bit here, because bits 0 and 1 belong to the two
                // variables.
                mDirtyFlags = 0x4L;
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
        // Variable ids 8 and 9 match the ids that the two setters report. For id 8 the value is
        // unboxed to int, so a null value throws NullPointerException.
        if (8 == variableId) {
            setDownloadPercent((int) variable);
        }
        else if (9 == variableId) {
            setDownloadState((app.ralretia.market.data.model.DownloadState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadPercent(int DownloadPercent) {
        this.mDownloadPercent = DownloadPercent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDownloadState(@Nullable app.ralretia.market.data.model.DownloadState DownloadState) {
        this.mDownloadState = DownloadState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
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
        int downloadPercent = mDownloadPercent;
        app.ralretia.market.data.model.DownloadState downloadState = mDownloadState;
        boolean downloadStatePending = false;
        java.lang.String javaLangStringInDownloadingDownloadPercentInt = null;
        java.lang.String javaLangStringInDownloadQueueInDownloading = null;

        // The text depends on both variables, so the mask 0x7 (either variable or a full rebind)
        // recomputes the pending test.
        if ((dirtyFlags & 0x7L) != 0) {
                // read downloadState == DownloadState.PENDING
                downloadStatePending = (downloadState) == (app.ralretia.market.data.model.DownloadState.PENDING);
            if((dirtyFlags & 0x7L) != 0) {
                // 0x10 marks pending and 0x8 not pending. The 0x8 bit gates the formatted percent
                // string, so that string is built only when it will be shown.
                if(downloadStatePending) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: a state other than PENDING with percent 42 formats in_downloading with 42. For
        // PENDING this step is skipped and the string stays null.
        if ((dirtyFlags & 0x8L) != 0) {
            // read in_downloading
            javaLangStringInDownloadingDownloadPercentInt = mboundView2.getResources().getString(R.string.in_downloading, downloadPercent);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // pending downloads show the queue text, others the percentage
            javaLangStringInDownloadQueueInDownloading = ((downloadStatePending) ? mboundView2.getResources().getString(R.string.in_download_queue) : javaLangStringInDownloadingDownloadPercentInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringInDownloadQueueInDownloading);
        }
        // Mask 0x6: only a state change or a full rebind affects indeterminate mode, so a percent
        // update alone leaves it unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.myProgressBar.setIndeterminate(downloadStatePending);
        }
        // Mask 0x5: only a percent change or a full rebind moves the bar, so a state change alone
        // keeps the current progress.
        if ((dirtyFlags & 0x5L) != 0) {
            this.myProgressBar.setProgress(downloadPercent);
        }
    }
    // bit 0: downloadPercent changed, bit 1: downloadState changed, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
