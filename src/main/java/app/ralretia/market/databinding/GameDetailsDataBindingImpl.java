/*
 * Drives the game details screen: one GameDetailsModel, a download state and a download percent
 * are fanned out to six included bindings and to the bottom install button's visibility. Each
 * setter records its own dirty bit (0x2 percent, 0x4 state, 0x8 data) and requests a rebind, and
 * invalidateAll uses 0x10 and also invalidates every child. executeBindings snapshots the bits,
 * derives branch bits from the download state, pushes only the values whose bits are set, then
 * runs each child's pending bindings. The children also receive the lifecycle owner and count
 * toward hasPendingBindings.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class GameDetailsDataBindingImpl extends GameDetailsDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots cover the root and every included or id-bearing view; the root, slot 0,
        // includes the toolbar at slot 6, and the LinearLayout at slot 2 includes the header,
        // about, last update, developer and score layouts at slots 7 to 11, in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_game_details"},
            new int[] {6},
            new int[] {R.layout.toolbar_game_details});
        sIncludes.setIncludes(2, 
            new String[] {"game_activity_header", "game_activity_about", "game_activity_last_update", "game_activity_developer", "game_activity_score"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {R.layout.game_activity_header, R.layout.game_activity_about, R.layout.game_activity_last_update, R.layout.game_activity_developer, R.layout.game_activity_score});
        // Views found by id: developer apps at 4, related apps at 5 and the scroll container at
        // 12; executeBindings writes to none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.developer_apps_layout, 4);
        sViewsWithIds.put(R.id.related_apps_layout, 5);
        sViewsWithIds.put(R.id.main_layout, 12);
    }

    // views
    @NonNull
    private final app.ralretia.market.databinding.ToolbarGameDetailsBinding mboundView0;
    /**
     * The root LinearLayout from slot 0; the toolbar binding from slot 6 is the field above,
     * mboundView0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final app.ralretia.market.databinding.GameActivityHeaderBinding mboundView21;
    @NonNull
    private final app.ralretia.market.databinding.GameActivityAboutBinding mboundView22;
    @NonNull
    private final app.ralretia.market.databinding.GameActivityLastUpdateBinding mboundView23;
    @NonNull
    private final app.ralretia.market.databinding.GameActivityScoreBinding mboundView24;

    public GameDetailsDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GameDetailsDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives developerLayout field id 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (app.ralretia.market.databinding.GameActivityDeveloperBinding) bindings[10]
                , (app.ralretia.market.view.components.CustomButton) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[12]
                , (android.view.View) bindings[5]
                );
        // setContainedBinding links an included binding to this one as its parent; each other
        // include is linked the same way as it is read from its slot.
        setContainedBinding(this.developerLayout);
        this.installButtonBottom.setTag(null);
        this.mboundView0 = (app.ralretia.market.databinding.ToolbarGameDetailsBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (app.ralretia.market.databinding.GameActivityHeaderBinding) bindings[7];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (app.ralretia.market.databinding.GameActivityAboutBinding) bindings[8];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (app.ralretia.market.databinding.GameActivityLastUpdateBinding) bindings[9];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (app.ralretia.market.databinding.GameActivityScoreBinding) bindings[11];
        setContainedBinding(this.mboundView24);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, a bit that lies in all three masks (0x12,
        // 0x14, 0x18) used by executeBindings, so the first pass sets data, state and percent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        this.mboundView0.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.developerLayout.invalidateAll();
        this.mboundView24.invalidateAll();
        // Children are invalidated before the rebind request, so their own flags are set by the
        // time executeBindingsOn runs them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; after that, the first child with pending work makes the
        // answer true, so a change confined to an included layout still counts.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (developerLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 9 and 6 match the ids that the percent, state and data setters report through
        // notifyPropertyChanged; any other id returns false.
        if (8 == variableId) {
            // The cast unboxes an Integer, so a null value for id 8 throws NullPointerException
            // instead of returning false.
            setDownloadPercent((int) variable);
        }
        else if (9 == variableId) {
            setDownloadState((app.ralretia.market.data.model.DownloadState) variable);
        }
        else if (6 == variableId) {
            setData((app.ralretia.market.data.model.GameDetailsModel) variable);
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
            // A percent change alone sets only 0x2, so the next pass reaches just the header's
            // setDownloadPercent.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDownloadState(@Nullable app.ralretia.market.data.model.DownloadState DownloadState) {
        this.mDownloadState = DownloadState;
        synchronized(this) {
            // Bit 0x4 alone recomputes the install button visibility and passes the state to the
            // header, leaving the model and percent alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable app.ralretia.market.data.model.GameDetailsModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 alone re-sends the model to all six included bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to each of the six included bindings after setting it on this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        developerLayout.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only developerLayout is observed, as field 0; any other local field id returns
                // false.
                return onChangeDeveloperLayout((app.ralretia.market.databinding.GameActivityDeveloperBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeveloperLayout(app.ralretia.market.databinding.GameActivityDeveloperBinding DeveloperLayout, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock; the branch bits 0x20 to 0x400 are then
            // set only on this local copy and never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int downloadPercent = mDownloadPercent;
        app.ralretia.market.data.model.DownloadState downloadState = mDownloadState;
        boolean downloadStateCompleted = false;
        boolean downloadStatePending = false;
        boolean downloadStateCompletedOrPending = false;
        boolean downloadStateProgress = false;
        boolean downloadStateActive = false;
        int installButtonBottomVisibility = 0;
        app.ralretia.market.data.model.GameDetailsModel data = mData;

        // Trace for COMPLETED: downloadStateCompleted is true and bit 0x100 is set instead of
        // 0x80, so the PENDING test below is skipped.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read downloadState == DownloadState.COMPLETED
                    downloadStateCompleted = (downloadState) == (app.ralretia.market.data.model.DownloadState.COMPLETED);
            if((dirtyFlags & 0x14L) != 0) {
                if(downloadStateCompleted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
            // Bit 0x80 comes from the block above, so this test runs only when the completed test
            // failed; a null state leaves pending false.
            if ((dirtyFlags & 0x80L) != 0) {
                if (downloadState != null) {
                    // read downloadState == DownloadState.PENDING
                    downloadStatePending = (downloadState) == (app.ralretia.market.data.model.DownloadState.PENDING);
                }
            }
        if ((dirtyFlags & 0x14L) != 0) {

                    // read (downloadState == DownloadState.COMPLETED) || (downloadState == DownloadState.PENDING)
                    downloadStateCompletedOrPending = (downloadStateCompleted) || (downloadStatePending);
            // For PENDING, completed is false and pending is true, so this branch sets 0x40 and
            // the PROGRESS test below is skipped.
            if((dirtyFlags & 0x14L) != 0) {
                if(downloadStateCompletedOrPending) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // For PROGRESS both earlier tests are false, 0x20 is set and progress becomes true here; a
        // null or any other state leaves all three false, which gives VISIBLE.
        if ((dirtyFlags & 0x20L) != 0) {
                if (downloadState != null) {
                    // read downloadState == DownloadState.PROGRESS
                    downloadStateProgress = (downloadState) == (app.ralretia.market.data.model.DownloadState.PROGRESS);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                    // read COMPLETED, PENDING or PROGRESS
                    downloadStateActive = (downloadStateCompletedOrPending) || (downloadStateProgress);
            if((dirtyFlags & 0x14L) != 0) {
                // Bits 0x400 and 0x200 only record the chosen branch on the local copy; the
                // visibility value itself comes from downloadStateActive.
                if(downloadStateActive) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                    // the bottom install button is hidden while a download is pending, running or completed
                    installButtonBottomVisibility = ((downloadStateActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The same model object goes to all six included bindings; the last update binding
            // takes it through setGameDetailsModel.
            this.developerLayout.setGameModel(data);
            this.mboundView0.setGameModel(data);
            this.mboundView21.setGameModel(data);
            this.mboundView22.setGameModel(data);
            this.mboundView23.setGameDetailsModel(data);
            this.mboundView24.setGameModel(data);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Button visibility and the header's state update together under one mask, so both
            // follow the same download state.
            this.installButtonBottom.setVisibility(installButtonBottomVisibility);
            this.mboundView21.setDownloadState(downloadState);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Bits 0x2 or 0x10 send the current percent, which is 0 if it was never set.
            this.mboundView21.setDownloadPercent(downloadPercent);
        }
        // executeBindingsOn runs each child's pending bindings, so values pushed above reach the
        // included views in this same pass, in the listed order.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(developerLayout);
        executeBindingsOn(mboundView24);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): developerLayout
        flag 1 (0x2L): downloadPercent
        flag 2 (0x4L): downloadState
        flag 3 (0x8L): data
        flag 4 (0x10L): null
        flag 5 (0x20L): !(downloadState == COMPLETED || downloadState == PENDING)
        flag 6 (0x40L): downloadState == COMPLETED || downloadState == PENDING
        flag 7 (0x80L): !(downloadState == COMPLETED)
        flag 8 (0x100L): downloadState == COMPLETED
        flag 9 (0x200L): installButtonBottom visible
        flag 10 (0x400L): installButtonBottom gone
    flag mapping end*/
}
