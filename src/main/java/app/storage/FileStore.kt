/*
 * Declares file storage operations addressed by keys or relative paths; getFile may return null.
 */
package app.storage

import java.io.File

interface FileStore {
    fun initialize()
    fun readChunks(key: String): List<ByteArray>
    fun saveFile(content: ByteArray, relativePath: String)
    fun storeFile(relativePath: String, file: File)
    fun getFile(relativePath: String): File?
    fun reportStep(step: String)
}
