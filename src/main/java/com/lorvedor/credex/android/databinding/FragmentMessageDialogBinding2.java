/*
 * Binds the message dialog to a MessageDialogViewModel by observing four LiveData strings (title,
 * subtitle, positive and negative button text) and routing both button clicks back to the model.
 * Each LiveData change, a model swap or a full invalidation sets its own bit in dirtyFlags and
 * requests a rebind. executeBindings then re-reads only the LiveData whose mask matches,
 * re-registers it for observation and pushes the value into its view. An empty or missing negative
 * text also hides the negative button and its separator.
 */
package com.lorvedor.credex.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lorvedor.credex.android.R;
import com.lorvedor.credex.android.common.BindingsKt;
import com.lorvedor.credex.android.common.OneClickListener;
import com.lorvedor.credex.android.callback.ItemClickListener;
import com.lorvedor.credex.android.ui.message.MessageDialogViewModel;

public class FragmentMessageDialogBinding2 extends FragmentMessageDialogBinding implements ItemClickListener.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  @Nullable
  private static final SparseIntArray sViewsWithIds =
      new SparseIntArray();
  static {
    // Only the scroll container and the positive separator are found by id, in slots 6 and 7.
    // Slots 1 to 5 hold the views that executeBindings updates.
    sViewsWithIds.put(R.id.svSubtitle, 6);
    sViewsWithIds.put(R.id.viewPositiveBtnSeparator, 7);
  }

  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Both listeners are built once in the constructor and attached only on a full invalidation.
   * Each forwards to onItemClick with its own source id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 title, 0x2 positive text, 0x4 negative text, 0x8 subtitle (each meaning that
   * LiveData changed), 0x10 model replaced, 0x20 full invalidation. Starts as all ones until the
   * constructor's invalidateAll leaves only 0x20.
   */
  private long dirtyFlags = -1L;

  public FragmentMessageDialogBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMessageDialogBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 4 matches the four LiveData observed as fields 0 to 3. Arguments follow
    // the base constructor order, so bindings[5] is the negative button, bindings[3] the positive
    // one and bindings[1] the title.
    super(bindingComponent, root, 4
        , (ScrollView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[4]
        , (View) bindings[7]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.negativeButton.setTag(null);
    this.positiveButton.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.viewNegativeBtnSeparator.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 2);
    mCallback2 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 5 is accepted, the same id setModel reports through notifyPropertyChanged.
    // Any other id returns false and changes nothing; a value of another type fails the cast.
    if (5 == variableId) {
      setModel((MessageDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable MessageDialogViewModel model) {
    this.model = model;
    synchronized(this) {
      // A new model reloads every text, because each mask 0x31, 0x32, 0x34 and 0x38 includes 0x10.
      // It does not rewire the click listeners, which read this.model at click time anyway.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 positive text, 2
    // negative text, 3 subtitle. Unknown slots return false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((LiveData<String>) object, fieldId);
      case 1 :
        return onChangePositiveButtonText((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeNegativeButtonText((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeSubtitle((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePositiveButtonText(LiveData<String> PositiveButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNegativeButtonText(LiveData<String> NegativeButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MessageDialogViewModel model = this.model;
    java.lang.String androidXLifecycleLiveDataGetValueTitle = null;
    int modelNegativeButtonTextViewINVISIBLEViewVISIBLE = 0;
    java.lang.String androidXLifecycleLiveDataGetValueNegativeButtonText = null;
    java.lang.String androidXLifecycleLiveDataGetValuePositiveButtonText = null;
    java.lang.String androidXLifecycleLiveDataGetValueSubtitle = null;
    androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
    androidx.lifecycle.LiveData<java.lang.String> modelPositiveButtonText = null;
    androidx.lifecycle.LiveData<java.lang.String> modelNegativeButtonText = null;
    androidx.lifecycle.LiveData<java.lang.String> modelSubtitle = null;
    boolean textUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText = false;
    boolean notTextUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText = false;

    // Each inner block runs when its own LiveData changed, the model changed, or everything was
    // invalidated. For example, flags equal to 0x2 pass only the 0x32 test, so only the positive
    // text is re-read and re-observed.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (model != null) {
          // read model.title
          modelTitle = model.getTitle();
        }
        updateLiveDataRegistration(0, modelTitle);

        if (modelTitle != null) {
          // read model.title.getValue()
          androidXLifecycleLiveDataGetValueTitle = modelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        if (model != null) {
          // read model.positiveButtonText
          modelPositiveButtonText = model.getPositiveButtonText();
        }
        updateLiveDataRegistration(1, modelPositiveButtonText);

        if (modelPositiveButtonText != null) {
          // read model.positiveButtonText.getValue()
          androidXLifecycleLiveDataGetValuePositiveButtonText = modelPositiveButtonText.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (model != null) {
          // read model.negativeButtonText
          modelNegativeButtonText = model.getNegativeButtonText();
        }
        updateLiveDataRegistration(2, modelNegativeButtonText);

        // A null model or LiveData leaves the text null, which TextUtils.isEmpty treats like an
        // empty string, so the negative button is hidden in that case too.
        if (modelNegativeButtonText != null) {
          // read model.negativeButtonText.getValue()
          androidXLifecycleLiveDataGetValueNegativeButtonText = modelNegativeButtonText.getValue();
        }

        // read TextUtils.isEmpty(model.negativeButtonText.getValue())
        textUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText = TextUtils.isEmpty(androidXLifecycleLiveDataGetValueNegativeButtonText);
        if ((dirtyFlags & 0x34L) != 0) {
          if (textUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }

        // read !TextUtils.isEmpty(model.negativeButtonText.getValue())
        notTextUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText = !textUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText;
        // the separator stays in the layout but is hidden without a negative button
        modelNegativeButtonTextViewINVISIBLEViewVISIBLE = ((textUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText) ? (View.INVISIBLE) : (View.VISIBLE));
      }
      if ((dirtyFlags & 0x38L) != 0) {
        if (model != null) {
          // read model.subtitle
          modelSubtitle = model.getSubtitle();
        }
        updateLiveDataRegistration(3, modelSubtitle);

        if (modelSubtitle != null) {
          // read model.subtitle.getValue()
          androidXLifecycleLiveDataGetValueSubtitle = modelSubtitle.getValue();
        }
      }
    }
    // Worked case: negative text "" gives goneUnless(negativeButton, false) and an INVISIBLE
    // separator, while "Cancel" gives true and VISIBLE. The button text is set in both cases.
    if ((dirtyFlags & 0x34L) != 0) {

      BindingsKt.goneUnless(this.negativeButton, notTextUtilsIsEmptyAndroidXLifecycleLiveDataGetValueNegativeButtonText);
      TextViewBindingAdapter.setText(this.negativeButton, androidXLifecycleLiveDataGetValueNegativeButtonText);
      this.viewNegativeBtnSeparator.setVisibility(modelNegativeButtonTextViewINVISIBLEViewVISIBLE);
    }
    // Only a full invalidation attaches the listeners. The constructor triggers one, so they are
    // wired at creation and again on each invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      OneClickListener.setOnClickListener(this.negativeButton, mCallback1);
      OneClickListener.setOnClickListener(this.positiveButton, mCallback2);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.positiveButton, androidXLifecycleLiveDataGetValuePositiveButtonText);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      TextViewBindingAdapter.setText(this.subtitle, androidXLifecycleLiveDataGetValueSubtitle);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.title, androidXLifecycleLiveDataGetValueTitle);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // Source ids match those given to ItemClickListener in the constructor. The model is copied
    // into a local first and the call is skipped when it is null, so a click before setModel does
    // nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        MessageDialogViewModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




          model.onNegativeClick();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        MessageDialogViewModel model = this.model;


        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




          model.onPositiveClick();
        }
        break;
      }
    }
  }
}
