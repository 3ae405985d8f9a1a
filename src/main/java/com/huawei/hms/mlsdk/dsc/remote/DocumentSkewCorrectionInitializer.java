/*
 * Singleton that tells the dynamic-module loading base class which module and creator class
 * provide document skew correction, and turns the bound IBinder into a delegate. The holder class
 * creates the instance on the first getInstance call, and class initialization makes that lazy
 * creation thread-safe.
 */
package com.huawei.hms.mlsdk.dsc.remote;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.mlkit.dsc.common.IRemoteDscCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * DocumentSkewCorrectionInitializer class
 */
public class DocumentSkewCorrectionInitializer extends AbstractInitializer{
    private DocumentSkewCorrectionInitializer() {
    }

    public static DocumentSkewCorrectionInitializer getInstance() {
        return DocumentSkewCorrectionHolder.instance;
    }

    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Wraps the binder as the creator interface and asks it for a new remote delegate on each
        // call.
        return IRemoteDscCreator.Stub.asInterface(iBinder)
                .newRemoteDocumentSkewCorrectionDelegate();
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.dsc.DocumentSkewCorrectionCreator";
    }

    @Override
    protected int getMinApkVersion() {
        return 10000300;
    }

    @Override
    protected String getModuleName() {
        return "huawei_module_mlkit_dsc";
    }

    /**
     * Has an empty body, so release does nothing in this class.
     */
    @Override
    public void release() {}

    /**
     * Wraps the base call in synchronization on this singleton, so concurrent callers never run it
     * at the same time.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    /**
     * Holder of the singleton DocumentSkewCorrectionInitializer
     *
     */
    static final class DocumentSkewCorrectionHolder {
        static final DocumentSkewCorrectionInitializer instance = new DocumentSkewCorrectionInitializer();
    }
}
