/*
 * Fills fragment_setting with live state: the four Boolean settings go into the checked value of
 * their switch rows, and fixed string resources go into every row's subject. Each setter sets one
 * bit in mDirtyFlags under a lock and requests a rebind. executeBindings later copies and clears
 * the bits, applies only the assignments whose mask matches, then flushes the five included
 * bindings. Bits 0x1 to 0x10 record changes reported by the included bindings, 0x20 to 0x100 the
 * four variables, and 0x200 a full refresh. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to all five children, so the parent and its rows stay in step.
 */
package app.ralretia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ralretia.market.R;
import app.ralretia.market.view.components.CustomTextView;

public class SettingDataBindingImpl extends SettingDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in total: 0 is the root, 1 the container, 2 and 8 to 11 the id-only
        // views, and 3 to 7 the included rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The five rows are included inside slot 1 and land in slots 3 to 7 in this order:
        // notifyUpdatesLayout, automaticUpdateLayout, placeBaseOfferLayout, changeLanguage,
        // darkMode. This matches the casts in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"setting_switch_item", "setting_switch_item", "setting_switch_item", "setting_normal_item", "setting_switch_item"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.setting_switch_item, R.layout.setting_switch_item,
                R.layout.setting_switch_item, R.layout.setting_normal_item,
                R.layout.setting_switch_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.child_ralretia_layout, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.child_ralretia_switch, 11);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public SettingDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields stand for the five child bindings, numbered 0 to 4 as in
        // onFieldChange. The argument order here follows the superclass parameter list, not the
        // include order.
        super(bindingComponent, root, 5
            , (SettingSwitchItemBinding) bindings[4]
            , (SettingNormalItemBinding) bindings[6]
            , (RelativeLayout) bindings[9]
            , (Switch) bindings[11]
            , (LinearLayout) bindings[1]
            , (SettingSwitchItemBinding) bindings[7]
            , (ImageView) bindings[8]
            , (SettingSwitchItemBinding) bindings[3]
            , (SettingSwitchItemBinding) bindings[5]
            , (CustomTextView) bindings[10]
            , (View) bindings[2]
            );
        // Registering each child as contained routes the child's own rebind requests to this
        // binding. The child's bindings are then run from executeBindingsOn at the end of
        // executeBindings.
        setContainedBinding(this.automaticUpdateLayout);
        setContainedBinding(this.changeLanguage);
        this.container.setTag(null);
        setContainedBinding(this.darkMode);
        // The FrameLayout root has no public field; it is kept here so its tag can be cleared.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.notifyUpdatesLayout);
        setContainedBinding(this.placeBaseOfferLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 meets every mask in executeBindings (0x200, 0x220, 0x240, 0x280, 0x300),
                // so the next pass reapplies the subjects and all four checked values.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated separately because their own flags decide what they rebind when
        // executeBindingsOn reaches them.
        notifyUpdatesLayout.invalidateAll();
        automaticUpdateLayout.invalidateAll();
        placeBaseOfferLayout.invalidateAll();
        changeLanguage.invalidateAll();
        darkMode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true if this binding or any of the five children still has unconsumed
        // flags.
        if (notifyUpdatesLayout.hasPendingBindings()) {
            return true;
        }
        if (automaticUpdateLayout.hasPendingBindings()) {
            return true;
        }
        if (placeBaseOfferLayout.hasPendingBindings()) {
            return true;
        }
        if (changeLanguage.hasPendingBindings()) {
            return true;
        }
        if (darkMode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // property ids: 17 isDarkMode, 26 placeBaseOffer, 24 notifyUpdate, 1 automaticUpdate
        if (17 == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setPlaceBaseOffer((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setNotifyUpdate((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAutomaticUpdate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // OR keeps bits that are already pending, so several setters called before one pass
            // are applied together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPlaceBaseOffer(@Nullable Boolean PlaceBaseOffer) {
        this.mPlaceBaseOffer = PlaceBaseOffer;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setNotifyUpdate(@Nullable Boolean NotifyUpdate) {
        this.mNotifyUpdate = NotifyUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setAutomaticUpdate(@Nullable Boolean AutomaticUpdate) {
        this.mAutomaticUpdate = AutomaticUpdate;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included rows get the same lifecycle owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        notifyUpdatesLayout.setLifecycleOwner(lifecycleOwner);
        automaticUpdateLayout.setLifecycleOwner(lifecycleOwner);
        placeBaseOfferLayout.setLifecycleOwner(lifecycleOwner);
        changeLanguage.setLifecycleOwner(lifecycleOwner);
        darkMode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 notifyUpdatesLayout, 1 changeLanguage, 2
        // placeBaseOfferLayout, 3 automaticUpdateLayout, 4 darkMode. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotifyUpdatesLayout((SettingSwitchItemBinding) object, fieldId);
            case 1 :
                return onChangeChangeLanguage((SettingNormalItemBinding) object, fieldId);
            case 2 :
                return onChangePlaceBaseOfferLayout((SettingSwitchItemBinding) object, fieldId);
            case 3 :
                return onChangeAutomaticUpdateLayout((SettingSwitchItemBinding) object, fieldId);
            case 4 :
                return onChangeDarkMode((SettingSwitchItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotifyUpdatesLayout(SettingSwitchItemBinding NotifyUpdatesLayout, int fieldId) {
        // Only fieldId 0 sets the child's bit and returns true, and any other property id is
        // ignored. The four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and
        // 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeLanguage(SettingNormalItemBinding ChangeLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceBaseOfferLayout(SettingSwitchItemBinding PlaceBaseOfferLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutomaticUpdateLayout(SettingSwitchItemBinding AutomaticUpdateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDarkMode(SettingSwitchItemBinding DarkMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter that runs after this
        // sets its bit afresh and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared, so a value written by a concurrent setter
        // may be applied now and again in the pass its bit requests.
        java.lang.Boolean isDarkMode = mIsDarkMode;
        java.lang.Boolean placeBaseOffer = mPlaceBaseOffer;
        java.lang.Boolean notifyUpdate = mNotifyUpdate;
        java.lang.Boolean automaticUpdate = mAutomaticUpdate;

        // Each checked value is applied when its own bit or the full-refresh bit is set. After
        // setAutomaticUpdate(true) alone the flags are 0x100, and 0x100 & 0x300 is nonzero. 0x100
        // & 0x220, 0x240 and 0x280 are all zero, so only this row changes.
        if ((dirtyFlags & 0x300L) != 0) {
            this.automaticUpdateLayout.setChecked(automaticUpdate);
        }
        // Subjects depend on no variable, so they are reapplied only on a full refresh, with the
        // strings read from the root view's resources.
        if ((dirtyFlags & 0x200L) != 0) {
            this.automaticUpdateLayout.setSubject(getRoot().getResources().getString(R.string.automatic_update));
            this.changeLanguage.setSubject(getRoot().getResources().getString(R.string.language));
            this.darkMode.setSubject(getRoot().getResources().getString(R.string.dark_mode));
            this.notifyUpdatesLayout.setSubject(getRoot().getResources().getString(R.string.notify_updates));
            this.placeBaseOfferLayout.setSubject(getRoot().getResources().getString(R.string.place_base_offer));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.darkMode.setChecked(isDarkMode);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.notifyUpdatesLayout.setChecked(notifyUpdate);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.placeBaseOfferLayout.setChecked(placeBaseOffer);
        }
        // Runs each child's pending bindings now, so the setChecked and setSubject values above
        // reach the row views within this same pass.
        executeBindingsOn(notifyUpdatesLayout);
        executeBindingsOn(automaticUpdateLayout);
        executeBindingsOn(placeBaseOfferLayout);
        executeBindingsOn(changeLanguage);
        executeBindingsOn(darkMode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notifyUpdatesLayout
        flag 1 (0x2L): changeLanguage
        flag 2 (0x4L): placeBaseOfferLayout
        flag 3 (0x8L): automaticUpdateLayout
        flag 4 (0x10L): darkMode
        flag 5 (0x20L): isDarkMode
        flag 6 (0x40L): placeBaseOffer
        flag 7 (0x80L): notifyUpdate
        flag 8 (0x100L): automaticUpdate
        flag 9 (0x200L): null
    flag mapping end*/
}
