/*
 * Tracks pending work as bits in one shared dirty mask, which is read and written only under
 * synchronized(this). The three setters store a value, set that value's bit and request a rebind.
 * executeBindings then takes the mask, clears it and refreshes only the view groups whose bits are
 * set. After that it hands the state and percent to the included progress binding and runs that
 * binding's own pending work. A change reported by the included binding sets bit 0x1, and a full
 * invalidation sets bit 0x10.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

/**
 * Binds the game model to the header texts, icon and rating, and the download state and percent
 * to the included progress layout. While a download is pending or running, the progress layout
 * takes the install button's place.
 */
public class GameActivityHeaderBindingImpl extends GameActivityHeaderBinding  {

    /**
     * Describes the one layout included in this layout, so that mapBindings can build its binding
     * instead of a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: root 0, the tagged views 1 to 10, the progress layout included under the root
        // into slot 11, and the id-only views 12 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The first argument is the slot of the layout that holds the include, here the root at
        // slot 0.
        sIncludes.setIncludes(0,
            new String[] {"item_download_progress"},
            new int[] {11},
            new int[] {R.layout.item_download_progress});
        // These views only get fields; executeBindings never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 12);
        sViewsWithIds.put(R.id.rating_parent, 13);
        sViewsWithIds.put(R.id.age_rate_lay, 14);
        sViewsWithIds.put(R.id.category_lay, 15);
        sViewsWithIds.put(R.id.download_cont_lay, 16);
        sViewsWithIds.put(R.id.customTextView2, 17);
        sViewsWithIds.put(R.id.customTextView4, 18);
        sViewsWithIds.put(R.id.customTextView6, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GameActivityHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 20-slot array, one slot per tagged view,
        // include or id-only view, in the slot order given above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the slot numbers above, or a field receives the wrong view or a
     * ClassCastException is thrown.
     */
    private GameActivityHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field (id 0), the included progressBar, routed through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (app.ralretia.market.view.components.CustomTextView) bindings[17]
            , (app.ralretia.market.view.components.CustomTextView) bindings[7]
            , (app.ralretia.market.view.components.CustomTextView) bindings[18]
            , (app.ralretia.market.view.components.CustomTextView) bindings[8]
            , (app.ralretia.market.view.components.CustomTextView) bindings[19]
            , (app.ralretia.market.view.components.CustomTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (app.ralretia.market.view.components.CustomTextView) bindings[6]
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (app.ralretia.market.view.components.CustomButton) bindings[10]
            , (app.ralretia.market.databinding.ItemDownloadProgressBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RatingBar) bindings[5]
            , (app.ralretia.market.view.components.CustomTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to find each view, so they no longer hold binding
        // markers.
        this.customTextView3.setTag(null);
        this.customTextView5.setTag(null);
        this.customTextView8.setTag(null);
        this.gameAge.setTag(null);
        this.gameCreator.setTag(null);
        this.gameThumbnail.setTag(null);
        this.gameTitle.setTag(null);
        this.installButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one, so its changes can reach
        // onFieldChange.
        setContainedBinding(this.progressBar);
        this.ratingbar.setTag(null);
        this.scoreNumber.setTag(null);
        setRootTag(root);
        // Schedules the first bind of every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because bit 0x10 is part of each mask tested
                // in executeBindings (0x12, 0x14, 0x18), so it alone refreshes everything.
                mDirtyFlags = 0x10L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while the included layout still has work, even when this
        // object's mask is 0.
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (11 == variableId) {
            setGameModel((app.ralretia.market.data.model.GameDetailsModel) variable);
        }
        else if (9 == variableId) {
            setDownloadState((app.ralretia.market.data.model.DownloadState) variable);
        }
        else if (8 == variableId) {
            setDownloadPercent((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameModel(@Nullable app.ralretia.market.data.model.GameDetailsModel GameModel) {
        this.mGameModel = GameModel;
        synchronized(this) {
            // Bit 0x2 refreshes only the text, icon and rating block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDownloadState(@Nullable app.ralretia.market.data.model.DownloadState DownloadState) {
        this.mDownloadState = DownloadState;
        synchronized(this) {
            // Bit 0x4 refreshes the visibility swap and forwards the state to the progress layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setDownloadPercent(int DownloadPercent) {
        this.mDownloadPercent = DownloadPercent;
        synchronized(this) {
            // Bit 0x8 only forwards the percent; the visibility does not depend on it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding as well, so both bindings use the same owner.
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((app.ralretia.market.databinding.ItemDownloadProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(app.ralretia.market.databinding.ItemDownloadProgressBinding ProgressBar, int fieldId) {
        // Only field id 0 of the included binding marks bit 0x1; any other field is ignored and
        // returns false.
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
            // Taking and clearing the mask under the lock means that a setter running during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so each pass uses one consistent set of values.
        app.ralretia.market.data.model.GameDetailsModel gameModel = mGameModel;
        app.ralretia.market.data.model.DownloadState downloadState = mDownloadState;
        int downloadPercent = mDownloadPercent;
        java.lang.String gameModelName = null;
        java.lang.String gameModelDeveloper = null;
        java.lang.String gameModelIcon = null;
        java.lang.String gameModelAge_rating = null;
        java.lang.String gameModelCategory = null;
        java.lang.String gameModelDownload_count = null;
        app.ralretia.market.data.model.GameDetailsRatesModel gameModelRates = null;
        java.lang.String gameModelRatesAvgString = null;
        float gameModelRatesAvgRate = 0f;
        app.ralretia.market.data.model.GamePackageModel gameModelPackage = null;
        java.lang.String gameModelPackagePackageSize = null;
        boolean downloadStateActive = false;
        int installButtonVisibility = 0;
        int progressBarVisibility = 0;

        // 0x12: a new model or a full pass rereads every model field.
        if ((dirtyFlags & 0x12L) != 0) {

                // With a null model every local stays null or 0f, so the views are cleared rather
                // than left showing stale values.
                if (gameModel != null) {
                    gameModelName = gameModel.getName();
                    gameModelDeveloper = gameModel.getDeveloper();
                    gameModelIcon = gameModel.getIcon();
                    gameModelAge_rating = gameModel.getAge_rating();
                    gameModelCategory = gameModel.getCategory();
                    gameModelDownload_count = gameModel.getDownload_count();
                    gameModelRates = gameModel.getRates();
                    gameModelPackage = gameModel.getPackage();
                }
                if (gameModelRates != null) {
                    gameModelRatesAvgString = gameModelRates.getAvgString();
                    gameModelRatesAvgRate = gameModelRates.getAvgRate();
                }
                if (gameModelPackage != null) {
                    gameModelPackagePackageSize = gameModelPackage.getPackageSize();
                }
        }
        // 0x14: a pending or running download shows the progress layout instead of the button.
        if ((dirtyFlags & 0x14L) != 0) {

                // A null state counts as inactive. For example, setDownloadState(PROGRESS) sets
                // only 0x4: 0x4 & 0x14 is nonzero, so the button becomes GONE and the progress
                // layout VISIBLE, while 0x4 & 0x12 is 0 and the texts are left alone.
                downloadStateActive = ((downloadState) == (app.ralretia.market.data.model.DownloadState.PENDING)) || ((downloadState) == (app.ralretia.market.data.model.DownloadState.PROGRESS));
                installButtonVisibility = ((downloadStateActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressBarVisibility = ((downloadStateActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customTextView3, gameModelCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customTextView5, gameModelDownload_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customTextView8, gameModelPackagePackageSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameAge, gameModelAge_rating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameCreator, gameModelDeveloper);
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.gameThumbnail, gameModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameTitle, gameModelName);
            // A missing rates object sets the rating to 0f.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbar, gameModelRatesAvgRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreNumber, gameModelRatesAvgString);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.installButton.setVisibility(installButtonVisibility);
            // The included layout's root view is the part that is hidden or shown.
            this.progressBar.getRoot().setVisibility(progressBarVisibility);
            // The child binding's own setter marks it dirty; it draws the new state in
            // executeBindingsOn below.
            this.progressBar.setDownloadState(downloadState);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.progressBar.setDownloadPercent(downloadPercent);
        }
        // Runs last, so the included layout draws the state and percent set in this same pass;
        // when only bit 0x1 was set, this is the only work done.
        executeBindingsOn(progressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): gameModel
        flag 2 (0x4L): downloadState
        flag 3 (0x8L): downloadPercent
        flag 4 (0x10L): null
    flag mapping end*/
}
