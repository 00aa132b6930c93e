/*
 * Fills a restricted-game row from one ChildModeApplicationModel. The name goes to the title and
 * the icon to the thumbnail. The block flag sets three things: the button's label, the button's
 * text color, and a private status text that reads block only when the item is blocked. setData
 * sets bit 0x1 and invalidateAll sets bit 0x2, and each queues a rebind. executeBindings snapshots
 * and clears the bits under the lock and, when either bit is set, rewrites all five view
 * properties together. The divider is only looked up, never written.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;
import app.ralretia.market.data.model.ChildModeApplicationModel;

public class RestrictGameDataBindingImpl extends RestrictGameDataBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The divider carries no binding expression and so has no binding tag; mapping its id to slot
    // 5 lets mapBindings still place it in the array.
    sViewsWithIds.put(R.id.divider, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final app.ralretia.market.view.components.CustomTextView mboundView4;

  public RestrictGameDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 is the root layout, 1 the thumbnail, 2 the title, 3 the button, 4 the
    // status text and 5 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RestrictGameDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.ralretia.market.view.components.CustomButton) bindings[3]
        , (android.view.View) bindings[5]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (app.ralretia.market.view.components.CustomTextView) bindings[2]
    );
    this.block.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 4 is kept only in this class; the base class has no public field for it.
    this.mboundView4 = (app.ralretia.market.view.components.CustomTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.thumbNail.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone passes the 0x3 test in executeBindings, so the first pass runs with data
        // still null.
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
    // Id 6 is the id that setData announces; a value of any other type throws on the cast.
    if (6 == variableId) {
      setData((app.ralretia.market.data.model.ChildModeApplicationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ChildModeApplicationModel Data) {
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
    // Returns false because no fields are observed, so passes come only from setData and
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the same lock the setters use means a concurrent setData keeps its bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ralretia.market.data.model.ChildModeApplicationModel data = mData;
    boolean dataBlock = false;
    int blockGetResourcesGetColorBlockRBoolUDataBlockTru = 0;
    java.lang.String dataName = null;
    int blockColor = 0;
    java.lang.String mboundView4GetResourcesRBoolUDataBlockTrueG = null;
    java.lang.String blockBlockRStringBlockBlockRStringUnBlock = null;
    java.lang.String dataIcon = null;
    java.lang.String dataBlockBlockButtonUnblockButtonBlock = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With data null, dataBlock stays false, so the row shows red text, the block label, an
      // empty status text, and null name and icon.
      if (data != null) {
        // read data.block
        dataBlock = data.isBlock();
        // read data.name
        dataName = data.getName();
        // read data.icon
        dataIcon = data.getIcon();
      }
      // Records in the local copy which branch of each ternary applies, following the flag table:
      // 0x8, 0x20 and 0x80 when blocked, 0x4, 0x10 and 0x40 otherwise.
      if((dirtyFlags & 0x3L) != 0) {
        if(dataBlock) {
            dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
      }
      // read data.block ? @color/green : @color/red
      blockGetResourcesGetColorBlockRBoolUDataBlockTru = ((dataBlock) ? (getColorFromResource(block, R.color.green)) : (getColorFromResource(block, R.color.red)));
      // read data.block ? @string/unBlock : @string/block
      blockBlockRStringBlockBlockRStringUnBlock = ((dataBlock) ? (block.getResources().getString(R.string.unBlock)) : (block.getResources().getString(R.string.block)));
      // read data.block ? @string/block : ''
      mboundView4GetResourcesRBoolUDataBlockTrueG = ((dataBlock) ? (mboundView4.getResources().getString(R.string.block)) : (""));
      // read data.block ? @color/green : @color/red
      blockColor = blockGetResourcesGetColorBlockRBoolUDataBlockTru;
      // read data.block ? @string/unBlock : @string/block
      dataBlockBlockButtonUnblockButtonBlock = blockBlockRStringBlockBlockRStringUnBlock;

    }
    // Every update shares the 0x3 mask, so any change rewrites all five view properties.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.block, dataBlockBlockButtonUnblockButtonBlock);
      this.block.setTextColor(blockColor);
      TextViewBindingAdapter.setText(this.mboundView4, mboundView4GetResourcesRBoolUDataBlockTrueG);
      // The icon string, which may be null, is handed to the project's loadImage adapter together
      // with the thumbnail.
      app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.thumbNail, dataIcon);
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
      flag 4 (0x10L): data.block ? @string/block : ''
      flag 5 (0x20L): data.block ? @string/block : ''
      flag 6 (0x40L): data.block ? @string/unBlock : @string/block
      flag 7 (0x80L): data.block ? @string/unBlock : @string/block
    flag mapping end*/
}
