/*
 * Fills a score layout from one GameDetailsModel: a formatted comment count, five ScoreComponent
 * percentages and an average-rating string. setGameModel stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes both
 * bits under the lock, clears them, reads the model and pushes every value to the views in one
 * pass. The constructor takes its views from a 10-slot array built by mapBindings, so the slot
 * numbers used there must agree with the id table below.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;

public class GameActivityScoreBindingImpl extends GameActivityScoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // comment_parent and rating_parent are found by id and land in slots 8 and 9, which the
        // constructor hands to the base class; executeBindings writes nothing to them.
        sViewsWithIds.put(R.id.comment_parent, 8);
        sViewsWithIds.put(R.id.rating_parent, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.ScoreComponent mboundView3;
    @NonNull
    private final app.ralretia.market.view.components.ScoreComponent mboundView4;
    @NonNull
    private final app.ralretia.market.view.components.ScoreComponent mboundView5;
    @NonNull
    private final app.ralretia.market.view.components.ScoreComponent mboundView6;
    @NonNull
    private final app.ralretia.market.view.components.ScoreComponent mboundView7;

    /**
     * mapBindings walks root and fills 10 slots, indexes 0 to 9, so 9 is the highest slot any cast
     * below may use.
     */
    public GameActivityScoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameActivityScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (app.ralretia.market.view.components.CustomTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (app.ralretia.market.view.components.CustomTextView) bindings[1]
                );
        // Each view that receives bound values has its tag reset to null once mapBindings has
        // located it.
        this.commentNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (app.ralretia.market.view.components.ScoreComponent) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (app.ralretia.market.view.components.ScoreComponent) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (app.ralretia.market.view.components.ScoreComponent) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (app.ralretia.market.view.components.ScoreComponent) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (app.ralretia.market.view.components.ScoreComponent) bindings[7];
        this.mboundView7.setTag(null);
        this.totalRating.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and narrows it to 0x2,
        // which still falls inside the 0x3 mask, so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; executeBindings
                // treats both bits the same way.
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
        // Only id 11 is accepted; any other id returns false and leaves the model unchanged, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (11 == variableId) {
            setGameModel((app.ralretia.market.data.model.GameDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameModel(@Nullable app.ralretia.market.data.model.GameDetailsModel GameModel) {
        this.mGameModel = GameModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost when a
            // model arrives before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as the local field count, so there are no observed fields and
        // no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets a fresh
            // bit and gets its own rebind instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameModelRateRateStringJavaLangObjectJavaLangString = null;
        int gameModelRateRateFiveStarCount = 0;
        int gameModelCommentComments_count = 0;
        java.lang.String commentNumberText = null;
        int gameModelRateRateFourStarCount = 0;
        int gameModelRateRateThreeStarCount = 0;
        int gameModelRateRateTwoStarCount = 0;
        int gameModelRateRateOneStarCount = 0;
        app.ralretia.market.data.model.GameDetailsModel gameModel = mGameModel;
        app.ralretia.market.data.model.GameDetailsRatesModel gameModelRate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the count at 0 and the rates null, so the comment text is
                // still formatted, with 0, and every bar is set to 0.
                if (gameModel != null) {
                    // read gameModel.comments_count
                    gameModelCommentComments_count = gameModel.getComments_count();
                    // read gameModel.rates
                    gameModelRate = gameModel.getRates();
                }


                // read @string/comment formatted with gameModel.comments_count
                commentNumberText = this.commentNumber.getResources().getString(R.string.comment, gameModelCommentComments_count);

                // With rates missing, every percent stays 0 and the average text stays null, and
                // both are still passed on to the views below.
                if (gameModelRate != null) {
                    // read gameModel.rates.onePercent
                    gameModelRateRateOneStarCount = gameModelRate.getOnePercent();
                    // read gameModel.rates.threePercent
                    gameModelRateRateThreeStarCount = gameModelRate.getThreePercent();
                    // read gameModel.rates.fivePercent
                    gameModelRateRateFiveStarCount = gameModelRate.getFivePercent();
                    // read gameModel.rates.fourPercent
                    gameModelRateRateFourStarCount = gameModelRate.getFourPercent();
                    // read gameModel.rates.twoPercent
                    gameModelRateRateTwoStarCount = gameModelRate.getTwoPercent();
                    // read gameModel.rates.avgString
                    gameModelRateRateStringJavaLangObjectJavaLangString = gameModelRate.getAvgString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.commentNumber, commentNumberText);
            // Views 3 through 7 take the five-, four-, three-, two- and one-star values in that
            // order; for example fivePercent 40 and onePercent 5 give mboundView3.setPercent(40)
            // and mboundView7.setPercent(5).
            this.mboundView3.setPercent(gameModelRateRateFiveStarCount);
            this.mboundView4.setPercent(gameModelRateRateFourStarCount);
            this.mboundView5.setPercent(gameModelRateRateThreeStarCount);
            this.mboundView6.setPercent(gameModelRateRateTwoStarCount);
            this.mboundView7.setPercent(gameModelRateRateOneStarCount);
            TextViewBindingAdapter.setText(this.totalRating, gameModelRateRateStringJavaLangObjectJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameModel
        flag 1 (0x2L): null
    flag mapping end*/
}
