/*
 * Binds a GameDetailsModel to the last-update layout by reading the model's package and showing
 * its changelog as HTML in gameLastUpdate and its version name, formatted with R.string.version,
 * in gameVersion. setGameDetailsModel stores the model, sets a dirty bit and requests a rebind;
 * executeBindings reads and clears the bits and updates both views. The constructor maps three
 * views, clears their tags and calls invalidateAll, so one pass runs before any model is set.
 * mDirtyFlags is read and written only inside synchronized(this).
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;

public class GameActivityLastUpdateBindingImpl extends GameActivityLastUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view here is looked up by id, so all three slots are filled without an id map.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GameActivityLastUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root LinearLayout, slot 1 is gameVersion and slot 2 is
        // gameLastUpdate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameActivityLastUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            );
        // Every mapped view receives a bound value or is the root, so each one has its tag
        // cleared.
        this.gameLastUpdate.setTag(null);
        this.gameVersion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2; setGameDetailsModel later ORs in
                // 0x1.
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
        // 10 matches the id that setGameDetailsModel reports, unlike the 11 used by the game-model
        // setters in the sibling bindings; any other id returns false.
        if (10 == variableId) {
            setGameDetailsModel((app.ralretia.market.data.model.GameDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameDetailsModel(@Nullable app.ralretia.market.data.model.GameDetailsModel GameDetailsModel) {
        this.mGameDetailsModel = GameDetailsModel;
        synchronized(this) {
            // The bit is raised under the lock before the rebind request, so the scheduled pass
            // picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable field is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a model set during the pass from being
            // lost, because it raises a fresh bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameLastUpdateAndroidStringVersionPackageVersionName = null;
        app.ralretia.market.data.model.GameDetailsModel gameDetailsModel = mGameDetailsModel;
        java.lang.String gameLastUpdatePackageChangelog = null;
        app.ralretia.market.data.model.GamePackageModel packageVar = null;
        java.lang.String gameLastUpdatePackageVersionName = null;

        // Either bit in 0x3 triggers the work; for example, after construction and one
        // setGameDetailsModel call, the flags are 0x3 and both views update.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameDetailsModel != null) {
                    // read gameDetailsModel.package
                    packageVar = gameDetailsModel.getPackage();
                }


                // If the model or its package is null, the changelog and version name stay null,
                // yet the version string below is still formatted, with null as its argument.
                if (packageVar != null) {
                    // read gameDetailsModel.package.changelog
                    gameLastUpdatePackageChangelog = packageVar.getChangelog();
                    // read gameDetailsModel.package.versionName
                    gameLastUpdatePackageVersionName = packageVar.getVersion_name();
                }


                // read @string/version
                gameLastUpdateAndroidStringVersionPackageVersionName = gameVersion.getResources().getString(R.string.version, gameLastUpdatePackageVersionName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views update in the same pass; the changelog goes through the HTML adapter and
            // the formatted version through setText.
            app.ralretia.market.utils.DataBindingAdapterKt.loadHtmlInTextView(this.gameLastUpdate, gameLastUpdatePackageChangelog);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameVersion, gameLastUpdateAndroidStringVersionPackageVersionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameDetailsModel
        flag 1 (0x2L): null
    flag mapping end*/
}
