/*
 * Copies a GameCommentModel's comment text, send date, user name and avatar into the comment item
 * views. setData stores the model and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears both bits under the lock before applying the four values in one
 * pass. The score number, rating layout and rating bar are resolved into slots but receive no
 * values here.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;

public class GameCommentDataBindingImpl extends GameCommentDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // These three views are found by id and land in slots 5, 6 and 7 of the 8-slot array;
        // executeBindings never writes to them.
        sViewsWithIds.put(R.id.score_number, 5);
        sViewsWithIds.put(R.id.rating__layout, 6);
        sViewsWithIds.put(R.id.ratingbar, 7);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameCommentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GameCommentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (app.ralretia.market.view.components.CustomTextView) bindings[4]
                , (app.ralretia.market.view.components.CustomTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RatingBar) bindings[7]
                , (app.ralretia.market.view.components.CustomTextView) bindings[5]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (app.ralretia.market.view.components.CustomTextView) bindings[3]
                );
        // Slots 0 to 4 hold the root and the four views that carry bound values, and each has its
        // tag reset to null once located.
        this.commentText.setTag(null);
        this.createDate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flags to 0x2 so the first pass still refreshes all four
        // values.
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
        // Only id 6 maps to setData; other ids return false without touching state, and a wrong
        // type fails the cast.
        if (6 == variableId) {
            setData((app.ralretia.market.data.model.GameCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.ralretia.market.data.model.GameCommentModel Data) {
        this.mData = Data;
        synchronized(this) {
            // OR preserves a pending 0x2, so a full refresh queued by invalidateAll still runs
            // after a new model is set.
            mDirtyFlags |= 0x1L;
        }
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
            // Clearing inside the lock means a setData arriving during this pass raises a new bit
            // and gets a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataComment = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataUser = null;
        java.lang.String dataSendDate = null;
        app.ralretia.market.data.model.GameCommentModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all four values stay null and are still passed to the text
                // adapter and to loadImage.
                if (data != null) {
                    // read data.comment
                    dataComment = data.getComment();
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.user
                    dataUser = data.getUser();
                    // read data.sendDate
                    dataSendDate = data.getSendDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.commentText, dataComment);
            TextViewBindingAdapter.setText(this.createDate, dataSendDate);
            // The avatar string goes to loadImage from the app's own binding adapters, not to a
            // library setter.
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.userImage, dataAvatar);
            TextViewBindingAdapter.setText(this.userName, dataUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
