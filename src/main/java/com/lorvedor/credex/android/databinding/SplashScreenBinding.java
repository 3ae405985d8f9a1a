/*
 * Holds only the root view and a SplashScreenViewModel slot; the constructor passes the data
 * binding arguments straight to ViewDataBinding.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.splash.SplashScreenViewModel;

public abstract class SplashScreenBinding extends ViewDataBinding {

    protected SplashScreenViewModel viewModel;

    protected SplashScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
