/*
 * Declares the binding type for the dashboard layout: a bottom navigation bar, the container
 * hosting its destinations, and a loading view, each a final reference set once by the
 * constructor. The nullable DashboardViewModel field stays null until a subclass assigns it, as
 * FragmentDashboardBinding2 does in setModel.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @Nullable
  protected DashboardViewModel model;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView navHostBottomNav;

  @NonNull
  public final View pbLoading;

  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FragmentContainerView navHostBottomNav, View pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.navHostBottomNav = navHostBottomNav;
    this.pbLoading = pbLoading;
  }
}
