/*
 * Binds a GameDetailsModel to the about layout by rendering the model's short description into
 * aboutTextView through loadHtmlInTextView. setGameModel stores the model, sets a dirty bit and
 * asks for a rebind, which leads to executeBindings. The constructor maps four views from the
 * inflated root, clears the tags on two of them and calls invalidateAll, so the first binding pass
 * runs without a model. Every method reads or writes mDirtyFlags only inside synchronized(this).
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;

public class GameActivityAboutBindingImpl extends GameActivityAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the recycler view and the more-description view are looked up by id, at slots 2 and
        // 3; the root and aboutTextView, at slots 0 and 1, have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_recycler_view, 2);
        sViewsWithIds.put(R.id.more_description, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GameActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: slot 0 is the root LinearLayout, 1 the about text,
        // 2 the recycler view and 3 the more-description view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            );
        // Tags are cleared only on the root and on the view that receives a bound value; the two
        // views found by id are left as they are.
        this.aboutTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them, so the all-ones start value
                // drops to 0x2; a later setGameModel adds 0x1, which gives 0x3.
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
        // 11 is the same id that setGameModel reports to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false.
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
            // The bit is set under the lock before requestRebind, so the pass that the request
            // schedules sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to super is 0,
        // so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a model set during the pass
        // raises a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.GameDetailsModel gameModel = mGameModel;
        java.lang.String gameModelShort_description = null;

        // Mask 0x3 covers both the model bit and the invalidate-all bit, so either one refreshes
        // the text; with a null model the description stays null, and null is passed to the
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (gameModel != null) {
                    // read gameModel.short_description
                    gameModelShort_description = gameModel.getShort_description();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.ralretia.market.utils.DataBindingAdapterKt.loadHtmlInTextView(this.aboutTextView, gameModelShort_description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameModel
        flag 1 (0x2L): null
    flag mapping end*/
}
