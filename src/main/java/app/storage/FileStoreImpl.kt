/*
 * Chunk files are written under one subdirectory per step key and read back as byte arrays, while
 * the zip file of each step and the set of steps reported finished live only in memory. reportStep
 * and saveFile work together: a report marks the step, so its next saved chunk first deletes the
 * old ones. Every public method synchronizes on the instance.
 */
package app.storage

import android.content.Context
import java.io.File

/**
 * Keeps the background photos of each step as numbered chunk files in the SDK's private
 * "gallaza" directory (removed by UploadFileHelper.clearSdkDir), and remembers the zip file
 * stored for each step.
 */
class FileStoreImpl(private val context: Context) : FileStore {

    private val storedFiles: MutableMap<String, File> = HashMap()
    private val reportedSteps: MutableSet<String> = HashSet()

    private fun chunkDir(key: String): File = File(context.getDir("gallaza", Context.MODE_PRIVATE), key)

    /**
     * Prepares the "gallaza" directory the chunks are kept in; getDir creates it when it is
     * missing, for example after clearSdkDir removed it.
     */
    @Synchronized
    override fun initialize() {
        context.getDir("gallaza", Context.MODE_PRIVATE)
    }

    /**
     * Chunks are read back in the order they were saved.
     */
    @Synchronized
    override fun readChunks(key: String): List<ByteArray> {
        val files = chunkDir(key).listFiles() ?: return emptyList()
        return files.sortedBy { it.name }.map { it.readBytes() }
    }

    /**
     * The first chunk saved after a step was reported finished starts that step over, so a retake
     * does not mix in the photos of the earlier capture.
     */
    @Synchronized
    override fun saveFile(content: ByteArray, relativePath: String) {
        val dir = chunkDir(relativePath)
        if (reportedSteps.remove(relativePath)) {
            dir.deleteRecursively()
        }
        dir.mkdirs()
        // The next name is the count of files already there: with 000000 to 000002 present, the
        // new chunk is 000003; six-digit padding keeps name order equal to save order up to a
        // million chunks.
        val index = dir.list()?.size ?: 0
        File(dir, String.format("%06d", index)).writeBytes(content)
    }

    @Synchronized
    override fun storeFile(relativePath: String, file: File) {
        storedFiles[relativePath] = file
    }

    @Synchronized
    override fun getFile(relativePath: String): File? = storedFiles[relativePath]

    @Synchronized
    override fun reportStep(step: String) {
        reportedSteps.add(step)
    }
}
