/*
 * Concrete alert dialog binding that pushes title, content, button texts and cancel visibility
 * into five views. Each setter stores its value, sets its own dirty bit (0x1 to 0x10), announces
 * the change and requests a rebind. invalidateAll sets 0x20 instead. executeBindings snapshots and
 * clears the flags, then updates each view only when its variable's bit or 0x20 is set. Unchanged
 * views are not rewritten.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlertDialogDataBindingImpl extends AlertDialogDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final app.ralretia.market.view.components.CustomTextView mboundView1;
  @NonNull
  private final app.ralretia.market.view.components.CustomTextView mboundView2;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): doneText
      flag 2 (0x4L): cancelText
      flag 3 (0x8L): title
      flag 4 (0x10L): showCancel
      flag 5 (0x20L): all variables invalidated
      flag 6 (0x40L): safeUnbox(showCancel) is false
      flag 7 (0x80L): safeUnbox(showCancel) is true
    flag mapping end*/

  public AlertDialogDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five bound views: the LinearLayout root, two text views and two buttons, at indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AlertDialogDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 4 is the cancel button and index 3 the done button, matching the order the base
    // constructor expects.
    super(bindingComponent, root, 0
        , (app.ralretia.market.view.components.CustomButton) bindings[4]
        , (app.ralretia.market.view.components.CustomButton) bindings[3]
        );
    this.cancelButton.setTag(null);
    this.doneButton.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (app.ralretia.market.view.components.CustomTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (app.ralretia.market.view.components.CustomTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Starts with every variable marked dirty, so the first pass writes all five views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20l;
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

  // Binding variable ids: 5 content, 7 doneText, 2 cancelText, 32 title, 28 showCancel
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setContent((String) variable);
    }
    else if (7 == variableId) {
      setDoneText((String) variable);
    }
    else if (2 == variableId) {
      setCancelText((String) variable);
    }
    else if (32 == variableId) {
      setTitle((String) variable);
    }
    else if (28 == variableId) {
      setShowCancel((Boolean) variable);
    }
    else {
      // Returns false for unknown ids so the caller knows this layout lacks the variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x1l;
    }
    // The id passed here matches the id that setVariable maps to this setter. Listeners registered
    // for content hear the change.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setDoneText(@Nullable String DoneText) {
    this.mDoneText = DoneText;
    synchronized(this) {
      mDirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public void setCancelText(@Nullable String CancelText) {
    this.mCancelText = CancelText;
    synchronized(this) {
      mDirtyFlags |= 0x4l;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8l;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  public void setShowCancel(@Nullable Boolean ShowCancel) {
    this.mShowCancel = ShowCancel;
    synchronized(this) {
      mDirtyFlags |= 0x10l;
    }
    notifyPropertyChanged(28);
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
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen under one lock, so a setter running during this pass leaves bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String content = mContent;
    java.lang.String doneText = mDoneText;
    java.lang.String cancelText = mCancelText;
    java.lang.String title = mTitle;
    java.lang.Boolean showCancel = mShowCancel;
    int showCancelViewVISIBLEViewGONE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowCancel = false;

    // Mask 0x30 means showCancel changed or everything was invalidated.
    if ((dirtyFlags & 0x30l) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(showCancel)
        androidxDatabindingViewDataBindingSafeUnboxShowCancel = androidx.databinding.ViewDataBinding.safeUnbox(showCancel);
      if ((dirtyFlags & 0x30l) != 0) {
        if (androidxDatabindingViewDataBindingSafeUnboxShowCancel) {
            dirtyFlags |= 0x80l;
        }
        else {
            dirtyFlags |= 0x40l;
        }
      }


        // read androidx.databinding.ViewDataBinding.safeUnbox(showCancel) ? View.VISIBLE : View.GONE
        showCancelViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowCancel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x24 is cancelText's bit 0x4 plus full invalidation 0x20. The other masks pair 0x20 with
    // their own bits in the same way.
    if ((dirtyFlags & 0x24l) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelText);
    }
    if ((dirtyFlags & 0x30l) != 0) {

      this.cancelButton.setVisibility(showCancelViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x22l) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneButton, doneText);
    }
    if ((dirtyFlags & 0x28l) != 0) {

      // mboundView1 shows the title and mboundView2 the content.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    if ((dirtyFlags & 0x21l) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, content);
    }
  }
}
