/*
 * Binds the child-mode settings screen, where a LinearLayout container holds one included switch
 * row and three included normal rows, each with its own child binding. A single Boolean,
 * childOfocado, sets the switch's checked state. The four row subjects come from string resources
 * and are set only on a full invalidation. Setters and child callbacks OR bits into mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings takes and clears those bits,
 * applies what changed, then flushes every child.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.R;

public class ChildModeSettingDataBindingImpl extends ChildModeSettingDataBinding  {

    /**
     * Six binding slots are used; slot 1, the container, hosts four included layouts stored in
     * slots 2 to 5, and the names, slot indexes and layout ids below are parallel arrays.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"setting_switch_item", "setting_normal_item", "setting_normal_item", "setting_normal_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.setting_switch_item, R.layout.setting_normal_item, R.layout.setting_normal_item,
                R.layout.setting_normal_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChildModeSettingDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChildModeSettingDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included child, matching the cases
        // in onFieldChange. The slots are passed in the superclass constructor's parameter order,
        // not in slot order.
        super(bindingComponent, root, 4
            , (app.ralretia.market.databinding.SettingSwitchItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (app.ralretia.market.databinding.SettingNormalItemBinding) bindings[4]
            , (app.ralretia.market.databinding.SettingNormalItemBinding) bindings[5]
            , (app.ralretia.market.databinding.SettingNormalItemBinding) bindings[3]
            );
        // Registering each included binding as contained makes its rebind requests go through this
        // parent, so it is bound in this binding's pass.
        setContainedBinding(this.childOfocadoLayout);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.prohibitedCategories);
        setContainedBinding(this.prohibitedGames);
        setContainedBinding(this.restrictBirthDate);
        setRootTag(root);
        // This replaces the all-ones start value with just the invalidate-all bit 0x20 and
        // schedules the first bind, which fills the subjects and the switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        childOfocadoLayout.invalidateAll();
        restrictBirthDate.invalidateAll();
        prohibitedCategories.invalidateAll();
        prohibitedGames.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (childOfocadoLayout.hasPendingBindings()) {
            return true;
        }
        if (restrictBirthDate.hasPendingBindings()) {
            return true;
        }
        if (prohibitedCategories.hasPendingBindings()) {
            return true;
        }
        if (prohibitedGames.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setChildOfocado((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0x10 is set, so a pass that is already scheduled reads the
     * new value. Null is accepted and passed on unchanged to the switch row.
     */
    public void setChildOfocado(@Nullable java.lang.Boolean ChildOfocado) {
        this.mChildOfocado = ChildOfocado;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        childOfocadoLayout.setLifecycleOwner(lifecycleOwner);
        restrictBirthDate.setLifecycleOwner(lifecycleOwner);
        prohibitedCategories.setLifecycleOwner(lifecycleOwner);
        prohibitedGames.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChildOfocadoLayout((app.ralretia.market.databinding.SettingSwitchItemBinding) object, fieldId);
            case 1 :
                return onChangeProhibitedGames((app.ralretia.market.databinding.SettingNormalItemBinding) object, fieldId);
            case 2 :
                return onChangeRestrictBirthDate((app.ralretia.market.databinding.SettingNormalItemBinding) object, fieldId);
            case 3 :
                return onChangeProhibitedCategories((app.ralretia.market.databinding.SettingNormalItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks this parent dirty; a change to a single
     * property returns false and is left to the child's own binding.
     */
    private boolean onChangeChildOfocadoLayout(app.ralretia.market.databinding.SettingSwitchItemBinding ChildOfocadoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProhibitedGames(app.ralretia.market.databinding.SettingNormalItemBinding ProhibitedGames, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestrictBirthDate(app.ralretia.market.databinding.SettingNormalItemBinding RestrictBirthDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProhibitedCategories(app.ralretia.market.databinding.SettingNormalItemBinding ProhibitedCategories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean childOfocado = mChildOfocado;

        // 0x30 is the variable bit 0x10 plus invalidate-all 0x20. For example, after
        // setChildOfocado(true) the bits are 0x10, so the switch updates and the subjects below
        // are skipped.
        if ((dirtyFlags & 0x30L) != 0) {
                    this.childOfocadoLayout.setChecked(childOfocado);
        }
        // The subjects are fixed string resources, so they are reloaded only when invalidateAll
        // has set 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
                this.childOfocadoLayout.setSubject(getRoot().getResources().getString(R.string.child_ofocado));
                this.prohibitedCategories.setSubject(getRoot().getResources().getString(R.string.prohibited_categories));
                this.prohibitedGames.setSubject(getRoot().getResources().getString(R.string.prohibited_games));
                this.restrictBirthDate.setSubject(getRoot().getResources().getString(R.string.restrict_age));
        }
        executeBindingsOn(childOfocadoLayout);
        executeBindingsOn(restrictBirthDate);
        executeBindingsOn(prohibitedCategories);
        executeBindingsOn(prohibitedGames);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): childOfocadoLayout
        flag 1 (0x2L): prohibitedGames
        flag 2 (0x4L): restrictBirthDate
        flag 3 (0x8L): prohibitedCategories
        flag 4 (0x10L): childOfocado
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
