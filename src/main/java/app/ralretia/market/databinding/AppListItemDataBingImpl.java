/*
 * Binds an InstalledApplicationModel to a list-row layout. The row's views are found once by
 * mapBindings. setData stores the model and marks it dirty, and executeBindings later copies the
 * version name, title, icon and progress onto the views. A long bitmask tracks pending work: bit
 * 0x1 means the model changed and bit 0x2 means everything must be redrawn. Each setter, and
 * invalidateAll, sets a bit and asks the base class to schedule a rebind. The mask is read and
 * cleared under the object's own lock, so a bit set during a rebind stays for the next one.
 */
package app.ralretia.market.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;
import app.ralretia.market.data.model.InstalledApplicationModel;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class AppListItemDataBingImpl extends AppListItemDataBing {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only install_layout is looked up by id, at slot 5 of the bindings array; mapBindings
        // fills slots 0 to 4 from the layout itself, so these slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.install_layout, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CustomTextView mboundView3;

    public AppListItemDataBingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots, indices 0 to 5, and the resulting array goes straight to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppListItemDataBingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no observable fields, which is why onFieldChange
        // returns false. Slots 5, 4, 1 and 2 are passed up as a plain View, a ProgressBar, a
        // RoundedImageView and a CustomTextView.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ProgressBar) bindings[4]
            , (RoundedImageView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar2.setTag(null);
        this.thumbNail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first full bind, replacing the all-ones initial mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending 0x1 is dropped because 0x2 already
                // makes executeBindings refresh every view.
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
        // 6 is the variable id this layout uses for data; any other id leaves the binding
        // unchanged and returns false.
        if (6 == variableId) {
            setData((InstalledApplicationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable InstalledApplicationModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 6 before the rebind is requested; the views themselves
        // change only when executeBindings runs.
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
            // The mask is copied and zeroed in one locked step, so setters that run after this
            // point schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstalledApplicationModel data = mData;
        boolean dataProgressIndeterminate = false;
        Drawable dataIcon = null;
        int dataProgressVisibility = 0;
        String dataVersionName = null;
        String dataName = null;
        int dataProgress = 0;

        // 0x3 covers both the data bit and the full-redraw bit, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value keeps its default: no texts, no icon and progress 0,
            // which is not -1, so the bar stays visible and determinate.
            if (data != null) {
                // read data.getVersionName()
                dataVersionName = data.getVersionName();
                // read data.getName()
                dataName = data.getName();
                // read data.getProgress()
                dataProgress = data.getProgress();
                // read data.getIcon()
                dataIcon = data.getIcon();
            }
            // read data.getProgress() == -1
            dataProgressIndeterminate = dataProgress == -1;
            if (dataProgressIndeterminate) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // read data.getProgress() == -1 ? View.GONE : View.VISIBLE
            dataProgressVisibility = ((dataProgressIndeterminate) ? (View.GONE) : (View.VISIBLE));
        }
        // Views are written only after all values are computed, and a pass with neither bit set
        // leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dataVersionName);
            // Example: progress -1 gives an indeterminate bar that is also set GONE, so it is
            // hidden; progress 40 gives a visible determinate bar at 40.
            this.progressBar2.setIndeterminate(dataProgressIndeterminate);
            this.progressBar2.setProgress(dataProgress);
            this.progressBar2.setVisibility(dataProgressVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.thumbNail, dataIcon);
            TextViewBindingAdapter.setText(this.title, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
