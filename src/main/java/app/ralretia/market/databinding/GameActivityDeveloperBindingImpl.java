/*
 * Binds a GameDetailsModel to the developer layout by writing the model's developer string into
 * developerName with TextViewBindingAdapter.setText. setGameModel stores the model, sets a dirty
 * bit and requests a rebind, and executeBindings then reads and clears the bits and updates the
 * view. The constructor maps three views, clears the tags on the root and the name view, and calls
 * invalidateAll, so a first pass runs before any model arrives. mDirtyFlags is touched only under
 * synchronized(this).
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;

public class GameActivityDeveloperBindingImpl extends GameActivityDeveloperBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only developerLink is looked up by id, at slot 2; the root and developerName, at slots 0
        // and 1, are not listed.
        sViewsWithIds.put(R.id.developer_link, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameActivityDeveloperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root ConstraintLayout, slot 1 is developerName and slot 2 is
        // developerLink.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameActivityDeveloperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            );
        this.developerName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones start value; a later setGameModel ORs in
                // 0x1, which gives 0x3 until the next pass clears it.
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
        // 11 matches the id that setGameModel sends to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (11 == variableId) {
            setGameModel((app.ralretia.market.data.model.GameDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameModel(@Nullable app.ralretia.market.data.model.GameDetailsModel GameModel) {
        this.mGameModel = GameModel;
        synchronized(this) {
            // The bit is raised under the lock before the rebind request, so the scheduled pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset atomically, so a model set mid-pass raises a new bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.GameDetailsModel gameModel = mGameModel;
        java.lang.String developerGameModelDeveloper = null;

        // Either bit in 0x3 triggers the update; a null model leaves the developer string null,
        // and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameModel != null) {
                    // read gameModel.developer
                    developerGameModelDeveloper = gameModel.getDeveloper();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.developerName, developerGameModelDeveloper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameModel
        flag 1 (0x2L): null
    flag mapping end*/
}
