package com.huawei.hms.mlsdk.dsc.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlkit.dsc.common.IRemoteDscDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

/**
 * remote DocumentSkewCorrection class
 *
 */
public class RemoteDocumentSkewCorrector {

    private boolean initialized = false;

    private RemoteDocumentSkewCorrector() {
    }

    public static RemoteDocumentSkewCorrector getInstance() {
        return RemoteDocumentSkewCorrectorHolder.instance;
    }

    /**
     * Initializes the document skew correction engine. This method will be called
     * automatically when Detect method is called.
     *
     * @param options documentSkewCorrectionOptions
     * @return -1 on failure, 0 if already initialized, otherwise the result code of the remote delegate
     */
    public synchronized int initialize2(DscOptionsParcel options) {
        // Once initialized, later calls skip the remote initialize and report 0 instead of the
        // first result code.
        if (this.initialized) {
            return 0;
        }
        IInitializer initializer = DocumentSkewCorrectionInitializer.getInstance();
        IInterface delegate = initializer.getDynamicDelegate();
        // No delegate means the module could not be loaded, reported as -1.
        if (delegate == null) {
            return -1;
        }
        try {
            int code = -1;
            IObjectWrapper context = ObjectWrapper.wrap(initializer.getDynamicContext());
            // A delegate of another type leaves code at -1, which is treated as failure below.
            if (delegate instanceof IRemoteDscDelegate) {
                code = ((IRemoteDscDelegate) delegate).initialize(context, options);
            }
            // Any negative remote code is collapsed to -1 and leaves initialized false, so the
            // next call retries.
            if (code < 0) {
                return -1;
            }
            this.initialized = true;
            return code;
        } catch (Exception exc) {
            // Remote and binder errors are logged and reported as -1 rather than thrown.
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "initialize Exception e: " + exc);
        }
        return -1;
    }

    /**
     * Destroys the engine if it was initialized and releases the adapter and initializer resources.
     *
     * @param context Context current context of the caller.
     */
    public synchronized void release2(Context context) {
        // Destroy runs only after a successful initialize, and the flag is cleared so a later
        // detect initializes again.
        if (this.initialized) {
            this.destroy2();
            this.initialized = false;
        }
        // Adapter and initializer are released even when the engine was never initialized.
        AvailableAdapterManager.getInstance().release(context);
        DocumentSkewCorrectionInitializer.getInstance().release();
    }

    /**
     * Runs document skew correction detection on the frame, initializing the engine if needed.
     *
     * @param frame frame to detect on.
     * @return detection result, empty if unavailable or failed
     */
    public synchronized DscParcel detect2(Context context, Bundle bundle, DscFrameParcel frame,
                                          DscOptionsParcel options) {
        // Every failure path returns this empty result instead of null.
        DscParcel detectResult = new DscParcel();
        // Skips detection when the module is reported unavailable for this context.
        if (!AvailableAdapterManager.getInstance().isAvailable(context,
                DocumentSkewCorrectionInitializer.getInstance())) {
            return detectResult;
        }
        // Initializes on first use with the options of this call; options of later calls do not
        // reinitialize.
        if (!(this.initialized || this.initialize2(options) >= 0)) {
            return detectResult;
        } else {
            this.initialized = true;
        }
        // Fetched again rather than kept from initialize2, since initialize may have been skipped.
        IInterface delegate = DocumentSkewCorrectionInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            return detectResult;
        }
        try {
            // With any other delegate type the empty result is returned.
            if (delegate instanceof IRemoteDscDelegate) {
                detectResult = ((IRemoteDscDelegate) delegate).detect(bundle, frame, options);
                return detectResult;
            }
        } catch (Exception exc) {
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "detect Exception e: " + exc);
        }
        return detectResult;

    }

    /**
     * Destroys the remote delegate of the engine. This method is called by release2.
     */
    public synchronized void destroy2() {
        IInterface delegate = DocumentSkewCorrectionInitializer.getInstance().getDynamicDelegate();
        // Nothing to destroy when no delegate can be obtained.
        if (delegate == null) {
            return;
        }
        try {
            if (delegate instanceof IRemoteDscDelegate) {
                ((IRemoteDscDelegate) delegate).destroy();
            }
        } catch (Exception exc) {
            // Failures are only logged so release2 can still release the adapter and initializer.
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "destroy Exception e: " + exc);
        }
    }

    /**
     * Loads the module for this context and, if it is not yet present, lets the adapter manager
     * request its download.
     */
    public synchronized void prepare(Context context) {
        DocumentSkewCorrectionInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context,
                DocumentSkewCorrectionInitializer.getInstance());
    }

    /**
     * Holder of the singleton RemoteDocumentSkewCorrector
     *
     */
    private static final class RemoteDocumentSkewCorrectorHolder {
        static final RemoteDocumentSkewCorrector instance = new RemoteDocumentSkewCorrector();
    }
}
