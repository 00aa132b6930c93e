/*
 * Keeps the bookmark icon in step with GameDetailsModel.getBookmarked(). A bookmarked model shows
 * the icon_bookmark_white drawable; a model that is not bookmarked, or a null model, shows
 * icon_bookmark_white_outline. setGameModel stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings then swaps out the dirty bits, reads the flag once, loads the matching drawable
 * through AppCompatResources with the bookmark view's context, and sets it on the bookmark image.
 * The back and share icons are only located by id and receive no bound values.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.ralretia.market.R;

public class ToolbarGameDetailsBindingImpl extends ToolbarGameDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: back_icon to 2 and share_icon to 3. The
        // bookmark icon in slot 1 and the root Toolbar in slot 0 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.share_icon, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;

    public ToolbarGameDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarGameDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor (back, bookmark, share), which is why the
        // slots read 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Only the bookmark icon and the root have their tags cleared; the two id-mapped icons
        // keep theirs.
        this.bookMarkIcon.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit, and it falls inside the 0x3 mask. The bookmark image is
                // therefore written on the first pass even while the model is null, which shows
                // the outline drawable.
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
        // Id 11 is the same id setGameModel passes to notifyPropertyChanged. Any other id returns
        // false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0). Toggling bookmarked on a
        // model that is already set leaves the icon unchanged until setGameModel or invalidateAll
        // runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are swapped out under the lock so that a setGameModel call during this pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ralretia.market.data.model.GameDetailsModel gameModel = mGameModel;
        boolean gameModelBookmarked = false;
        android.graphics.drawable.Drawable bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutline = null;
        boolean bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutlineIconBookmarkWhiteIconBookmarkWhiteOutlineBookMarkIconRootContext = false;

        // 0x3 is the model bit 0x1 or the all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model gameModelBookmarked stays false, which selects the outline
                // drawable.
                if (gameModel != null) {
                    // read gameModel.bookmarked
                    gameModelBookmarked = gameModel.getBookmarked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(gameModelBookmarked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read gameModel.bookmarked
                bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutlineIconBookmarkWhiteIconBookmarkWhiteOutlineBookMarkIconRootContext = ((gameModelBookmarked) ? (true) : (false));
                // read gameModel.bookmarked ? @drawable/icon_bookmark_white : @drawable/icon_bookmark_white_outline
                bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutline = ((bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutlineIconBookmarkWhiteIconBookmarkWhiteOutlineBookMarkIconRootContext) ? (AppCompatResources.getDrawable(bookMarkIcon.getContext(), R.drawable.icon_bookmark_white)) : (AppCompatResources.getDrawable(bookMarkIcon.getContext(), R.drawable.icon_bookmark_white_outline)));
        }
        // Example: a model whose getBookmarked() is true, set with dirty bits 0x1, gets
        // icon_bookmark_white. A later setGameModel(null) sets 0x1 again and swaps in
        // icon_bookmark_white_outline.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.bookMarkIcon, bookMarkIconAndroidGetDrawableBookMarkIconContextBookmarkedIconBookmarkWhiteIconBookmarkWhiteOutline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameModel
        flag 1 (0x2L): null
        flag 2 (0x4L): gameModel.bookmarked ? @drawable/icon_bookmark_white : @drawable/icon_bookmark_white_outline == false
        flag 3 (0x8L): gameModel.bookmarked ? @drawable/icon_bookmark_white : @drawable/icon_bookmark_white_outline == true
    flag mapping end*/
}
