/*
 * Fills one onboarding page from an OnboardingPageViewModel: its title, image and subtitle
 * LiveData values go to titleText, icon and bodyText. Each LiveData sits in its own observed slot,
 * and an emission sets that slot's dirty bit, while setViewModel sets 0x8 and invalidateAll sets
 * 0x10. executeBindings refreshes just the views whose own bit or one of those two shared bits is
 * set. There are no click handlers; values only flow from the view model into the views.
 */
package com.lorvedor.credex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.ui.onboarding.OnboardingPageViewModel;

public class OnboardingItemBinding extends OnboardingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // With no id map, all four slots are located from layout tags: 0 the root, 1 icon, 2
        // titleText, 3 bodyText.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public OnboardingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 title, 1 image resource, 2 subtitle, matching the ids in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bodyText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside all three masks 0x19, 0x1a and 0x1c, so a full refresh redraws
                // the icon and both texts.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((OnboardingPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OnboardingPageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is also in all three masks, so a new or null view model re-reads and
            // re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids outside 0 to 2 return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageResource((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageResource(LiveData<Integer> ViewModelImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        OnboardingPageViewModel viewModel = this.viewModel;

        LiveData<String> viewModelTitle = null;
        LiveData<Integer> viewModelImageResource = null;
        LiveData<String> viewModelSubtitle = null;
        int viewModelImageResourceValue = 0;
        String viewModelTitleValue = null;
        String viewModelSubtitleValue = null;

        // 0x1f is the union of all five bits, so the block is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Registering, even with null, replaces what slot 0 watched before, so a
                    // previous view model's title no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelTitle);
                    if (viewModelTitle != null) {
                        viewModelTitleValue = viewModelTitle.getValue();
                    }
            }
            // 0x1a is 0x2|0x8|0x10. Example: only the image LiveData emits, flags are 0x2; 0x2 &
            // 0x19 and 0x2 & 0x1c are both 0, so only the icon is updated.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelImageResource = viewModel.getImg();
                    }
                    updateLiveDataRegistration(1, viewModelImageResource);
                    // safeUnbox turns a missing LiveData or a null value into 0, and that 0 is
                    // what setImageResource receives.
                    viewModelImageResourceValue = ViewDataBinding.safeUnbox(viewModelImageResource != null ? viewModelImageResource.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        viewModelSubtitleValue = viewModelSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.icon.setImageResource(viewModelImageResourceValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }
}
