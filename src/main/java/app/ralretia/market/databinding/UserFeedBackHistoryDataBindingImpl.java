/*
 * Shows one feedback entry with its optional reply, and hides the reply block when the reply is
 * null or empty. setData or setVariable stores the model and sets a dirty bit, invalidateAll sets
 * another, and executeBindings takes and clears the bits under the instance lock before it reads
 * the model. Both dates pass through the model's own parsDate before they are shown. Reply
 * visibility is worked out in two steps: a null check first, then an empty-string check only when
 * the reply is not null.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserFeedBackHistoryDataBindingImpl extends UserFeedBackHistoryDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id here; all six slots passed to mapBindings hold bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final app.ralretia.market.view.components.CustomTextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation, and both trigger the same work
     * through the 0x3 mask. The constructor's invalidateAll replaces the -1 start with 0x2.
     */
    private long mDirtyFlags = -1L;

    public UserFeedBackHistoryDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserFeedBackHistoryDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes content, slot 1 date and slot 4 replayDate; slots 0, 2 and 3 are kept
        // only as private fields of this class.
        super(bindingComponent, root, 0
            , (app.ralretia.market.view.components.CustomTextView) bindings[5]
            , (app.ralretia.market.view.components.CustomTextView) bindings[1]
            , (app.ralretia.market.view.components.CustomTextView) bindings[4]
            );
        this.content.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (app.ralretia.market.view.components.CustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.replayDate.setTag(null);
        setRootTag(root);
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
        // Returns false for any id but the data variable, so the caller can tell this layout did
        // not take the value.
        boolean variableSet = true;
        // 6 is the id of the data variable
        if (6 == variableId) {
            setData((app.ralretia.market.data.model.UserFeedbackHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable app.ralretia.market.data.model.UserFeedbackHistoryModel Data) {
        this.mData = Data;
        synchronized(this) {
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
        // Copying and zeroing the flags in one lock means a setData that arrives during the pass
        // is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataReply_created_at = null;
        java.lang.String dataCreated_at = null;
        java.lang.String dataReply = null;
        java.lang.String dataParsDateDataCreated_at = null;
        java.lang.String dataParsDateDataReply_created_at = null;
        java.lang.String dataFeedback = null;
        app.ralretia.market.data.model.UserFeedbackHistoryModel data = mData;
        boolean dataReplyNull = false;
        boolean dataReplyEmpty = false;
        int mDataReplyMViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.reply_created_at
                    dataReply_created_at = data.getReply_created_at();
                    // read data.feedback
                    dataFeedback = data.getFeedback();
                    // read data.reply
                    dataReply = data.getReply();
                    // read data.created_at
                    dataCreated_at = data.getCreated_at();
                }

                // parsDate is called only when a model is present, so for a null model both date
                // texts stay null and the reply counts as missing.
                if (data != null) {
                    // read data.parsDate(data.reply_created_at)
                    dataParsDateDataReply_created_at = data.parsDate(dataReply_created_at);
                    // read data.parsDate(data.created_at)
                    dataParsDateDataCreated_at = data.parsDate(dataCreated_at);
                }
                // read data.reply == null
                dataReplyNull = dataReply == null;
            // Bit 0x4 records that the reply is not null, and only then does the next block
            // compare it with the empty string.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataReplyNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // read data.reply == ""
            dataReplyEmpty = "".equals(dataReply);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // the reply block is hidden when there is no reply
            boolean dataReplyMissing = dataReplyNull ? true : dataReplyEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataReplyMissing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: reply null gives missing true; reply "" gives not null but empty, so
                // missing is still true; reply "Thanks" gives missing false, and mboundView3
                // becomes VISIBLE.
                mDataReplyMViewVisibility = dataReplyMissing ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // content receives the reply text and mboundView2 the user's feedback text, while date
            // and replayDate take the parsed creation and reply dates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataReply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dataParsDateDataCreated_at);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFeedback);
            this.mboundView3.setVisibility(mDataReplyMViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replayDate, dataParsDateDataReply_created_at);
        }
    }

}
