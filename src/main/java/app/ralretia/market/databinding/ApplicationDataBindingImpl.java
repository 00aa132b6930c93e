/*
 * Fills a home-screen application row from an ApplicationModel. setData sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings turns the model into the title text, an icon loaded
 * through DataBindingAdapterKt.loadImage, and a price label. The price label shows the free string
 * when the price is null, and otherwise the currency string formatted with the price. All views
 * come from one mapBindings pass, with install_layout and divider found by id in slots 5 and 6.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralretia.market.R;
import app.ralretia.market.data.model.ApplicationModel;
import app.ralretia.market.utils.DataBindingAdapterKt;
import app.ralretia.market.view.components.CustomTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class ApplicationDataBindingImpl extends ApplicationDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 and 6 hold installLayout and divider; they are located by id only and receive no
    // values in executeBindings.
    sViewsWithIds.put(R.id.install_layout, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final RelativeLayout mboundView1;

  @NonNull
  private final CustomTextView mboundView4;

  public ApplicationDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 slots, indices 0 to 6, covering the highest id slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ApplicationDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes divider, installLayout, thumbNail and title in that order, hence
    // slots 6, 5, 2 and 3.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (View) bindings[5]
        , (RoundedImageView) bindings[2]
        , (CustomTextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (CustomTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.thumbNail.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Starts with mask 0x2, so the first pass draws from whatever data has been set before it
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assignment rather than OR: 0x2 alone makes executeBindings recompute every value, so
            // 0x1 is not needed.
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
    // Variable id 6 is data; passing an object of another type throws ClassCastException at this
    // cast.
    if (6 == variableId) {
      setData((ApplicationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ApplicationModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property 6 is announced before the rebind; the views change only later, in executeBindings.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ApplicationModel data = mData;
    java.lang.String price = null;
    java.lang.String AndroidDataPrice = null;
    java.lang.String dataName = null;
    boolean dataPriceNull = false;
    java.lang.String dataIcon = null;
    java.lang.String androidResourcesMboundView4GetStringPric = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null model leaves price null, so the label falls back to the free string, with no title
      // text and a null icon path.
      if (data != null) {
        // read data.getName()
        dataName = data.getName();
        // read data.getPrice()
        price = data.getPrice();
        // read data.getIcon()
        dataIcon = data.getIcon();
      }

      // read data.getPrice() == null
      dataPriceNull = (price) == (null);

      if(dataPriceNull) {
          dirtyFlags |= 0x8L;
      }
      else {
          dirtyFlags |= 0x4L;
      }
    }
    // Bit 0x4 is set only for a non-null price, so the currency format runs only then. For
    // example, price "9" becomes getString(R.string.currency, "9").
    if ((dirtyFlags & 0x4L) != 0) {
      // read currency string formatted with the price
      androidResourcesMboundView4GetStringPric = mboundView4.getResources().getString(R.string.currency, price);
    }
    // The null branch and bit 0x4 exclude each other, so the label is always exactly one of the
    // two strings built from the same price.
    if ((dirtyFlags & 0x3L) != 0) {
      // read (data.getPrice() == null) ? @string/free : currency string
      AndroidDataPrice = ((dataPriceNull) ? (mboundView4.getResources().getString(R.string.free)) : (androidResourcesMboundView4GetStringPric));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView4, AndroidDataPrice);
      // The icon is a string handed to loadImage, not a Drawable as in the installed-app row.
      DataBindingAdapterKt.loadImage(this.thumbNail, dataIcon);
      TextViewBindingAdapter.setText(this.title, dataName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
