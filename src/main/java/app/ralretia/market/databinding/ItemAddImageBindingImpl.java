/*
 * Concrete binding that shows a chosen image in one RoundedImageView and picks an overlay drawable
 * for a second one: an add icon while the image string is null or empty, and an edit icon once it
 * has a value. setImage and invalidateAll set dirty bits under a lock and request a rebind.
 * executeBindings consumes those bits and writes both views in the same pass.
 */
package app.ralretia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ralretia.market.R;

public class ItemAddImageBindingImpl extends ItemAddImageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has a fixed id slot here, so all three slots of the bindings array are filled
        // from the layout's tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;

    public ItemAddImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAddImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Clears the tags that were used to find the three views, now that each one is held in a
        // field.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 only, replacing bit 0, because a full rebind reads mImage anyway.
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
        // Accepts only variable id 14, the id that setImage reports; other ids return false. A
        // value that is not a String throws ClassCastException.
        if (14 == variableId) {
            setImage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable java.lang.String Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
        java.lang.String image = mImage;
        boolean imageIsNull = false;
        boolean javaLangStringImageEmpty = false;
        boolean imageIsNullImageEmpty = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableIconAddWhiteMboundView2AndroidDrawableEdit24Px = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // read image == null
                imageIsNull = (image) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(imageIsNull) {
                        // 0x8 records a null image and 0x4 a non-null one. The 0x4 bit then
                        // decides whether the empty check below runs.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Reached only when 0x4 was set, so the empty test runs just for a non-null image. For a
        // null image the flag keeps its default false, which the next step never reads.
        if ((dirtyFlags & 0x4L) != 0) {
            // read image is empty
            javaLangStringImageEmpty = "".equals(image);
        }
        // Example: null yields true through the first branch, an empty string yields true through
        // the second, and any non-empty string yields false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (image == null) ? true : (image is empty)
                imageIsNullImageEmpty = ((imageIsNull) ? (true) : (javaLangStringImageEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(imageIsNullImageEmpty) {
                        // 0x20 and 0x10 record the branch chosen for the overlay icon and are not
                        // read again.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // no image yet shows the add icon, otherwise the edit icon
                mboundView2AndroidDrawableIconAddWhiteMboundView2AndroidDrawableEdit24Px = ((imageIsNullImageEmpty) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_add_white)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.edit_24_px)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage gets the raw string even when it is null or empty. The overlay drawable is
            // set in the same pass, so the two views always reflect the same value.
            app.ralretia.market.utils.DataBindingAdapterKt.loadImage(this.image, image);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableIconAddWhiteMboundView2AndroidDrawableEdit24Px);
        }
    }
    // bit 0: image changed, bit 1: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
