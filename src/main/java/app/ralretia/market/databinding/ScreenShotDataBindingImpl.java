/*
 * Loads a screenshot's link into the item's image view. setData stores the model, sets bit 0x1 and
 * queues a rebind. invalidateAll, which the constructor calls, sets bit 0x2. executeBindings
 * snapshots and clears the bits under the lock and, when either bit is set, passes the current
 * link to loadImage.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.data.model.ScreenShotModel;

public class ScreenShotDataBindingImpl extends ScreenShotDataBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public ScreenShotDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root view is itself the image view, so no separate root field is kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ScreenShotDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
    );
    this.backgroundImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone passes the 0x3 test, so the first pass runs even before setData is called.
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
    // Id 6 is the id that setData announces; a value that is not a ScreenShotModel throws on the
    // cast.
    if (6 == variableId) {
      setData((app.ralretia.market.data.model.ScreenShotModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ScreenShotModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId
  ) {
    // Returns false because no fields are observed, so only setData and invalidateAll trigger
    // passes.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock the setter also takes means a concurrent setData keeps its bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    app.ralretia.market.data.model.ScreenShotModel data = mData;
    java.lang.String dataLink = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With data null, dataLink stays null and null is what loadImage receives.
        if(data != null) {
          // read data.link
          dataLink = data.getLink();
        }


    }
    if ((dirtyFlags & 0x3L) != 0) {

      app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.backgroundImage, dataLink);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
