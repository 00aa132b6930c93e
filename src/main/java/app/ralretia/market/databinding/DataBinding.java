package app.ralretia.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;
import app.ralretia.market.data.model.CategoryModel;

/**
 * Represents Binding for layout
 * R.layout.item_category_fragment
 */
public abstract class DataBinding extends ViewDataBinding {

    /**
     * Binded field type name com.makeramen.roundedimageview.RoundedImageView
     * Field name categoryImage
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView categoryImage;

    /**
     * Binded field type name app.ralretia.market.view.components.CustomTextView
     * Field name title
     */
    @NonNull
    public final app.ralretia.market.view.components.CustomTextView title;

    /**
     * Used to get the field with name "data"
     */
    @Nullable
    public CategoryModel getData() {
        // Returns the last value given to setData, which may be null; it is not read back from the
        // views.
        return mData;
    }

    /**
     * Used to set the field with name "data"
     *
     * @param data new data argument
     */
    public abstract void setData(@Nullable CategoryModel data);


    /**
     * setData writes this field and each binding pass reads it. Null is allowed and binds null to
     * both the image and the title.
     */
    @Nullable
    @Bindable
    protected CategoryModel mData;

    /**
     * View Binder constructor
     */
    protected DataBinding(@Nullable Object _bindingComponent,
                          @NonNull View _root, int _localFieldCount, @NonNull com.makeramen.roundedimageview.RoundedImageView categoryImage,
                          @NonNull app.ralretia.market.view.components.CustomTextView title) {
        // Both view fields are final and assigned once here, so they stay the same for the
        // binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryImage = categoryImage;
        this.title = title;
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater    a LayoutInflater
     * @param root        the root view the binding must be attached to
     * @param attachToRoot defines if this binding must should be attached to its root
     * @return binding for the inflated view
     */
    @NonNull
    public static DataBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload that takes a component explicitly is
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater      a LayoutInflater
     * @param root          the root view the binding must be attached to
     * @param bindingComponent custom binding component
     * @param attachToRoot  defines if this binding must should be attached to its root
     * @return binding for the inflated view
     * @deprecated In favor of inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Deprecated
    @NonNull
    public static DataBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.item_category_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater a LayoutInflater
     * @return binding for the inflated view
     */
    @NonNull
    public static DataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; see the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater      a LayoutInflater
     * @param bindingComponent custom binding component
     * @return binding for the inflated view
     * @deprecated In favor of inflate(LayoutInflater)
     */
    @Deprecated
    @NonNull
    public static DataBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable Object bindingComponent) {
        // With no parent, the inflater ignores the layout_ attributes on the layout's root
        // element; set layout params when adding the view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.item_category_fragment, null, false, bindingComponent);
    }

    /**
     * Method used to bind the view and instantiate the binding.
     *
     * @param view the root view the binding must be attached to
     * @return binding for the inflated view
     */
    @NonNull
    public static DataBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Method used to bind the view and instantiate the binding.
     *
     * @param view      the root view the binding must be attached to
     * @param bindingComponent custom binding component
     * @return binding for the inflated view
     * @deprecated In favor of bind(View)
     */
    @Deprecated
    @NonNull
    public static DataBinding bind(@NonNull View view,
                                   @Nullable Object bindingComponent) {
        // The layout id is fixed, so the view passed in must be the root of
        // R.layout.item_category_fragment for the cast to hold.
        return (DataBinding) bind(bindingComponent, view, R.layout.item_category_fragment);
    }
}
