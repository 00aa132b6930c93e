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
import app.ralretia.market.data.model.GameDetailsModel;

/**
 * Represents Binding for layout
 * R.layout.game_activity_about
 */
public abstract class GameActivityAboutBinding extends ViewDataBinding {

    /**
     * Binded field type name androidx.recyclerview.widget.RecyclerView
     * Field name aboutRecyclerView
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView aboutRecyclerView;

    /**
     * Binded field type name app.ralretia.market.view.components.CustomTextView
     * Field name aboutTextView
     */
    @NonNull
    public final app.ralretia.market.view.components.CustomTextView aboutTextView;

    /**
     * Binded field type name app.ralretia.market.view.components.CustomTextView
     * Field name moreDescription
     */
    @NonNull
    public final app.ralretia.market.view.components.CustomTextView moreDescription;

    /**
     * Used to get the field with name "gameModel"
     */
    @Nullable
    public GameDetailsModel getGameModel() {
        // Returns the last value given to setGameModel, which may be null; it is not read back
        // from the views.
        return mGameModel;
    }

    /**
     * Used to set the field with name "gameModel"
     *
     * @param gameModel new gameModel argument
     */
    public abstract void setGameModel(@Nullable GameDetailsModel gameModel);


    /**
     * Nullable field written by the subclass's setGameModel. Callers must allow null from
     * getGameModel.
     */
    @Nullable
    @Bindable
    protected GameDetailsModel mGameModel;

    /**
     * View Binder constructor
     */
    protected GameActivityAboutBinding(@Nullable Object _bindingComponent,
                                       @NonNull View _root, int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView aboutRecyclerView,
                                       @NonNull app.ralretia.market.view.components.CustomTextView aboutTextView,
                                       @NonNull app.ralretia.market.view.components.CustomTextView moreDescription) {
        // The three view fields are final and assigned once here, so they stay the same for the
        // binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
    this.aboutRecyclerView = aboutRecyclerView;
        this.aboutTextView = aboutTextView;
        this.moreDescription = moreDescription;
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
    public static GameActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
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
    public static GameActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflater adds the new view to root, so root must not be null
        // in that case.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.game_activity_about, root, attachToRoot, bindingComponent);
    }

    /**
     * Method used to inflate the view and instantiate the binding.
     *
     * @param inflater a LayoutInflater
     * @return binding for the inflated view
     */
    @NonNull
    public static GameActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static GameActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        // With no parent, the inflater ignores the layout_ attributes on the layout's root
        // element; set layout params when adding the view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.game_activity_about, null, false, bindingComponent);
    }

    /**
     * Method used to bind the view and instantiate the binding.
     *
     * @param view the root view the binding must be attached to
     * @return binding for the inflated view
     */
    @NonNull
    public static GameActivityAboutBinding bind(@NonNull View view) {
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
    public static GameActivityAboutBinding bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
        // The layout id is fixed, so the view passed in must be the root of
        // R.layout.game_activity_about for the cast to hold.
        return (GameActivityAboutBinding) bind(bindingComponent, view, R.layout.game_activity_about);
    }
}
