/*
 * Abstract holder for a button, a TabLayout, an app version text view and a ViewPager2, plus the
 * OnboardingViewModel a subclass reads from. The constructor stores the views it receives and
 * forwards the rest to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvedor.credex.android.ui.onboarding.OnboardingViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final TabLayout tabs;

  public final TextView appVersionText;

  public final ViewPager2 viewPager;

  /**
   * Assigned by OnboardingBinding2.setViewModel and read there at bind time and at click time.
   */
  protected OnboardingViewModel viewModel;

  protected OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TabLayout tabs, TextView appVersionText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.tabs = tabs;
    this.appVersionText = appVersionText;
    this.viewPager = viewPager;
  }
}
