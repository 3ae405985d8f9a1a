// Stand-in for Huawei HMS ML Kit document skew correction binder types
// (com.huawei.hms.mlkit.dsc.common), which no served repository provides.
package com.huawei.hms.mlkit.dsc.common

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import com.huawei.hms.feature.dynamic.IObjectWrapper

/** Frame sent to the skew correction module. */
class DscFrameParcel

/** Options sent to the skew correction module. */
class DscOptionsParcel

/** Detection result returned by the skew correction module; empty until filled by it. */
class DscParcel

/** Skew correction delegate of the loaded module. */
interface IRemoteDscDelegate : IInterface {
    fun initialize(context: IObjectWrapper, options: DscOptionsParcel): Int

    fun detect(bundle: Bundle, frame: DscFrameParcel, options: DscOptionsParcel): DscParcel

    fun destroy()
}

/** Creates the skew correction delegate in the loaded module. */
interface IRemoteDscCreator : IInterface {
    fun newRemoteDocumentSkewCorrectionDelegate(): IRemoteDscDelegate

    /**
     * Unlike an AIDL-generated stub, this never calls attachInterface, so asInterface finds it
     * only if a subclass does, and has no onTransact dispatch.
     */
    abstract class Stub : Binder(), IRemoteDscCreator {
        companion object {
            private const val DESCRIPTOR = "com.huawei.hms.mlkit.dsc.common.IRemoteDscCreator"

            /** Only a creator living in this process can be reached; there is no remote proxy. */
            @JvmStatic
            fun asInterface(binder: IBinder?): IRemoteDscCreator? =
                binder?.queryLocalInterface(DESCRIPTOR) as? IRemoteDscCreator
        }
    }
}
