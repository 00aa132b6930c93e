/*
 * Concrete advertisement binding that shows an ApplicationModel's image in backgroundImage. A long
 * of dirty flags records what changed: setData sets bit 0x1 and invalidateAll sets bit 0x2, each
 * followed by a rebind request. executeBindings takes and clears the flags under the lock, then
 * reads the image from the data and passes it to loadImage whenever either bit is set.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.data.model.ApplicationModel;
import app.ralretia.market.utils.DataBindingAdapterKt;

public class AdvertisementDataBindingImpl extends AdvertisementDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): all variables invalidated
    flag mapping end*/

  public AdvertisementDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps the single bound view, the root at index 0, into the bindings array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AdvertisementDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 0 means no observable fields are tracked, which is why onFieldChange has no
    // cases.
    super(bindingComponent, root, 0
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[0]
        );
    // Clears the tag mapBindings used to locate the view.
    this.backgroundImage.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds the initial state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2l;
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

  /**
   * Returns false for any id other than data, so callers can tell that this layout has no such
   * variable.
   */
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 6 is the binding variable id of "data"
    if (6 == variableId) {
      setData((ApplicationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable ApplicationModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(6);
    // Several set calls before the next frame collapse into one executeBindings pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together. A setData racing with this pass sets fresh bits
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataImage = null;
    app.ralretia.market.data.model.ApplicationModel data = mData;

    if ((dirtyFlags & 0x3L) != 0) {



        // With null data, dataImage stays null and loadImage still receives null.
        if (data != null) {
          // read data.image
          dataImage = data.getImage();
        }
    }
    // Mask 0x3 covers a data change and full invalidation. For example, after setData the flags
    // are 0x1, and 0x1 & 0x3 is non-zero, so the image reloads.
    if ((dirtyFlags & 0x3L) != 0) {

      DataBindingAdapterKt.loadImage(this.backgroundImage, dataImage);
    }
  }
}
