/*
 * Shows one GameCommentModel as a comment row. setData stores the model, sets bit 0x1, notifies
 * listeners and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes a
 * snapshot of the mask and clears it under the lock. If either bit is set, it reads avatar, user,
 * send date and comment from the model and writes them to the avatar image and three text views.
 * The score, rating bar and rating container are found by id but never written here.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class LinearGameCommentDataBindingImpl extends LinearGameCommentDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no binding tag, so mapBindings locates them by resource id and
        // stores them at indices 5, 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.score_number, 5);
        sViewsWithIds.put(R.id.rating__layout, 6);
        sViewsWithIds.put(R.id.ratingbar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LinearGameCommentDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 to 7: the root at 0, tagged views at 1 to 4 and id-mapped views
        // at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LinearGameCommentDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the index order. For example,
        // commentText comes from index 4 and userImage from index 1.
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[4]
            , (app.ralretia.market.view.components.CustomTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RatingBar) bindings[7]
            , (app.ralretia.market.view.components.CustomTextView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the id-mapped ones at 5 to 7 had no
        // binding tag to clear.
        this.commentText.setTag(null);
        this.createDate.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Makes the first pass fill the row even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the force-all bit, one above the data bit 0x1.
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
        // Only id 6, the id setData notifies, is accepted; any other id returns false without side
        // effects.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field count is 0, so no observed fields exist and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setData that arrives during the pass set its bit
            // again for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataAvatar = null;
        java.lang.String dataUser = null;
        java.lang.String dataSendDate = null;
        java.lang.String dataComment = null;
        app.ralretia.market.data.model.GameCommentModel data = mData;

        // 0x3 is the data bit or the force bit, so any pending change re-reads all four model
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values stay null, clearing the texts and passing a
                // null avatar to loadImage.
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.user
                    dataUser = data.getUser();
                    // read data.sendDate
                    dataSendDate = data.getSendDate();
                    // read data.comment
                    dataComment = data.getComment();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, dataComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createDate, dataSendDate);
            // The avatar string goes straight to the app's loadImage helper.
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.userImage, dataAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, dataUser);
        }
    }
}
