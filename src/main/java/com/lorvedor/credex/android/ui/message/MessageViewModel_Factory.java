package com.lorvedor.credex.android.ui.message;

import android.app.Application;

/**
 * The class is named MessageViewModel_Factory, but it creates MessageDialogViewModel.
 */
public final class MessageViewModel_Factory implements c0.a.c_2<MessageDialogViewModel> {
    private final x1.a.a<Application> applicationProvider;

    public MessageViewModel_Factory(x1.a.a<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * Each call returns a new MessageDialogViewModel.
     */
    @Override
    public MessageDialogViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static MessageViewModel_Factory create(x1.a.a<Application> applicationProvider) {
        return new MessageViewModel_Factory(applicationProvider);
    }

    public static MessageDialogViewModel newInstance(Application application) {
        return new MessageDialogViewModel(application);
    }
}
