// Stand-in for Huawei HMS ML Kit dynamic module loading (com.huawei.hms.mlsdk.dynamic), which no
// served repository provides. The modules are served by HMS Core, which is not on this device, so
// no module context or delegate is ever obtained.
package com.huawei.hms.mlsdk.dynamic

import android.content.Context
import android.os.IBinder
import android.os.IInterface

/** Gives access to a dynamically loaded HMS ML module. */
interface IInitializer {
    fun getDynamicDelegate(): IInterface?

    fun getDynamicContext(): Context?
}

/** Base of the module initializers; subclasses name the module and build its delegate. */
abstract class AbstractInitializer : IInitializer {
    private var context: Context? = null

    @Throws(Exception::class)
    protected abstract fun generateDynamicDelegateBridge(iBinder: IBinder): IInterface

    abstract fun getCreatorClass(): String

    protected abstract fun getMinApkVersion(): Int

    protected abstract fun getModuleName(): String

    abstract fun release()

    /** Remembers the app context the module would be loaded for. */
    fun initial(context: Context) {
        this.context = context.applicationContext
    }

    /** Context of the loaded module; null because HMS Core cannot load it here. */
    override fun getDynamicContext(): Context? = null

    /** Delegate of the loaded module; null because HMS Core cannot bind it here. */
    @Synchronized
    override fun getDynamicDelegate(): IInterface? = null
}
