/*
 * Fills a category row from one ChildModeCategory: the name goes to the title, the icon to the
 * rounded image, and the block flag sets the button's label and text color. setData stores the
 * object, sets bit 0x1 and queues a rebind, while invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the bits under the lock. When either bit is set, it rereads all three
 * properties and rewrites all four view properties together.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;
import app.ralretia.market.data.model.ChildModeCategory;

public class RestrictCategoryDataBindingImpl extends RestrictCategoryDataBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public RestrictCategoryDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots from the inflated tree: slot 0 is the root layout, slot 1 the image, slot 2 the
    // title and slot 3 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RestrictCategoryDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.ralretia.market.view.components.CustomButton) bindings[3]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (app.ralretia.market.view.components.CustomTextView) bindings[2]
    );
    this.block.setTag(null);
    this.categoryImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone passes the 0x3 test in executeBindings, so the first pass runs even before
        // setData is called, with data still null.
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
    // Id 6 is the id that setData announces; a value that is not a ChildModeCategory throws on the
    // cast.
    if (6 == variableId) {
      setData((app.ralretia.market.data.model.ChildModeCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ChildModeCategory Data) {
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
    // Returns false because no fields are observed (the local field count is 0), so only setData
    // and invalidateAll queue passes.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits together under the lock keeps a concurrent setData from being
      // lost; its bit waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ralretia.market.data.model.ChildModeCategory data = mData;
    boolean dataBlock = false;
    int blockColorGetResourcesGetColorBlockRBoolUDataBlockTru = 0;
    int blockColor = 0;
    java.lang.String dataName = null;
    java.lang.String dataIcon = null;
    java.lang.String blockBlockRStringBlockBlockRStringUnBlock = null;
    java.lang.String dataBlockBlockButtonUnblockButtonBlock = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With data null, dataBlock stays false and name and icon stay null, so the row shows red
      // text, the block label, no title text and a null icon.
      if (data != null) {
        // read data.block
        dataBlock = data.isBlock();
        // read data.name
        dataName = data.getName();
        // read data.icon
        dataIcon = data.getIcon();
      }
      // Records in the local copy which branch of each ternary applies, following the flag table:
      // 0x8 and 0x20 when blocked, 0x4 and 0x10 otherwise.
      if((dirtyFlags & 0x3L) != 0) {
        if(dataBlock) {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
      }
      // read data.block ? @color/green : @color/red
      blockColorGetResourcesGetColorBlockRBoolUDataBlockTru = ((dataBlock) ? (getColorFromResource(block, R.color.green)) : (getColorFromResource(block, R.color.red)));
      // read data.block ? @string/unBlock : @string/block
      blockBlockRStringBlockBlockRStringUnBlock = ((dataBlock) ? (block.getResources().getString(R.string.unBlock)) : (block.getResources().getString(R.string.block)));
      // read data.block ? @color/green : @color/red
      blockColor = blockColorGetResourcesGetColorBlockRBoolUDataBlockTru;
      // read data.block ? @string/unBlock : @string/block
      dataBlockBlockButtonUnblockButtonBlock = blockBlockRStringBlockBlockRStringUnBlock;
    }
    // All four updates share the 0x3 mask, so a change to any one property rewrites every view.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.block, dataBlockBlockButtonUnblockButtonBlock);
      this.block.setTextColor(blockColor);
      // The icon string, which may be null, is handed to the project's loadImage adapter together
      // with the image view.
      app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.categoryImage, dataIcon);
      TextViewBindingAdapter.setText(this.title, dataName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
      flag 2 (0x4L): data.block ? @color/green : @color/red
      flag 3 (0x8L): data.block ? @color/green : @color/red
      flag 4 (0x10L): data.block ? @string/unBlock : @string/block
      flag 5 (0x20L): data.block ? @string/unBlock : @string/block
    flag mapping end*/
}
