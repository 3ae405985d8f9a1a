/*
 * Contract for loading and saving byte chunks by key or session, writing named files, and
 * reporting and subscribing to steps.
 */
package app.storage2

import android.content.Context
import java.io.File

interface DataStore {
    fun loadChunks(key: String): List<ByteArray>
    fun saveChunk(chunk: ByteArray, sessionID: String)

    fun writeFile(name: String, file: File)

    fun reportStep(step: String)
    fun subscribeStep(disposables: io.reactivex.disposables.CompositeDisposable, sessionID: String, step: String, context: Context)
}
