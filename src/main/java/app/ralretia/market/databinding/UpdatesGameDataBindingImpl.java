/*
 * Fills one row of an updates list from an UpdateGameModel: title, icon, changelog text, version
 * code, a progress bar, and an arrow and changelog block that open and close together.
 * setGameModel or setVariable stores the model, sets a dirty bit and asks for a rebind, and
 * invalidateAll does the same with a different bit. executeBindings later takes and clears those
 * bits under the instance lock, reads each model property once, works out the view values and
 * applies them. The dirty flag field is the only state the setter side and the binding pass share.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class UpdatesGameDataBindingImpl extends UpdatesGameDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings returns; slots 8 to 11 are views
        // found by id and never touched in executeBindings, while slots 0 to 7 hold the root and
        // the bound views.
        sViewsWithIds.put(R.id.appCompatTextView2, 8);
        sViewsWithIds.put(R.id.appCompatImageView, 9);
        sViewsWithIds.put(R.id.text_log, 10);
        sViewsWithIds.put(R.id.customTextView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation, and executeBindings acts when
     * either is set (mask 0x3). The -1 start is replaced by 0x2 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UpdatesGameDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UpdatesGameDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange has
        // nothing to do. Each cast fixes which array slot feeds which base-class field, so a slot
        // here must stay in step with sViewsWithIds and the 12 passed to mapBindings.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (app.ralretia.market.view.components.CustomTextView) bindings[11]
            , (app.ralretia.market.view.components.CustomTextView) bindings[6]
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (app.ralretia.market.view.components.CustomTextView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            );
        this.arrowIcon.setTag(null);
        this.changeLogLayout.setTag(null);
        this.customTextView10.setTag(null);
        this.customTextView7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.thumbNail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Ending the constructor with a full invalidation makes the first binding pass fill every
        // view, even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 11 is the id of the gameModel variable
        if (11 == variableId) {
            setGameModel((app.ralretia.market.data.model.UpdateGameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameModel(@Nullable app.ralretia.market.data.model.UpdateGameModel GameModel) {
        this.mGameModel = GameModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a setGameModel that arrives during
        // the pass sets a fresh bit and gets a later pass of its own instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameModelName = null;
        java.lang.String gameModelChangelog = null;
        java.lang.String gameModelIcon = null;
        int gameModelProgress = 0;
        app.ralretia.market.data.model.UpdateGameModel gameModel = mGameModel;
        java.lang.String gameModelVersionCodeToString = null;
        int gameModelChangeLogOpenRotation = 0;
        int gameModelChangeLogOpenViewVisibility = 0;
        boolean gameModelProgressIndeterminate = false;
        int gameModelVersion_code = 0;
        boolean gameModelChangeLogOpen = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every local keeps its default (null texts, progress 0,
                // changeLogOpen false, version code 0), so the row shows no title, an
                // indeterminate bar, the arrow at 180, the changelog hidden and "0" as the
                // version.
                if (gameModel != null) {
                    // read gameModel.name
                    gameModelName = gameModel.getName();
                    // read gameModel.changeLogOpen
                    gameModelChangeLogOpen = gameModel.getChangeLogOpen();
                    // read gameModel.progress
                    gameModelProgress = gameModel.getProgress();
                    // read gameModel.icon
                    gameModelIcon = gameModel.getIcon();
                    // read gameModel.changelog
                    gameModelChangelog = gameModel.getChangelog();
                    // read gameModel.version_code
                    gameModelVersion_code = gameModel.getVersion_code();
                }
            // Arrow and block move together: open gives rotation 0 and VISIBLE, closed gives 180
            // and GONE. Flipping changeLogOpen on the model and rebinding therefore turns the
            // arrow and shows or hides the changelog in one pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(gameModelChangeLogOpen) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // read gameModel.changeLogOpen ? 0 : 180
                gameModelChangeLogOpenRotation = gameModelChangeLogOpen ? 0 : 180;
                // read gameModel.changeLogOpen ? View.VISIBLE : View.GONE
                gameModelChangeLogOpenViewVisibility = gameModelChangeLogOpen ? android.view.View.VISIBLE : android.view.View.GONE;
                // no progress yet shows an indeterminate bar
                gameModelProgressIndeterminate = gameModelProgress == 0;
                gameModelVersionCodeToString = java.lang.Integer.toString(gameModelVersion_code);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setRotation exists only from API level 11, so on older builds the arrow stays
            // unrotated while every other view still binds.
            if (getBuildSdkInt() >= 11) {
                    this.arrowIcon.setRotation(gameModelChangeLogOpenRotation);
            }
            this.changeLogLayout.setVisibility(gameModelChangeLogOpenViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customTextView10, gameModelChangelog);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customTextView7, gameModelVersionCodeToString);
            // Indeterminate is set before the value: progress 0 gives a spinning bar, and progress
            // 45 gives a determinate bar at 45.
            this.progressBar.setIndeterminate(gameModelProgressIndeterminate);
            this.progressBar.setProgress(gameModelProgress);
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.thumbNail, gameModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, gameModelName);
        }
    }
}
