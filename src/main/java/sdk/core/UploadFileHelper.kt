/*
 * Moves picked content between content URIs and app storage for uploads. It copies a URI's content
 * into the files directory under its display name, and it reports sizes from that copy. It also
 * encodes content to Base64, detects MIME types, and deletes step archives or the private gallaza
 * directory. Copy and encode failures are logged through the optional logger under the
 * upload-session tag, and they become null or 0 results rather than being thrown.
 */
package sdk.core

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

open class UploadFileHelper(
    private val context: Context,
    private val logger: GallazaInternalLoggingHandlerUseCase?,
) {
    /**
     * The destination is built from the provider's display name and refused when its canonical
     * path falls outside filesDir. For example, a name of ../x resolves to filesDir's parent and
     * is rejected.
     */
    private fun copyUriToFile(context: Context, uri: Uri, token: String) = try {
        val file = File("${context.filesDir.path}${File.separatorChar}${getDisplayName(context, uri)}")
        val baseDirPath = context.filesDir.canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(baseDirPath)) {
            throw IOException("File name resolves outside of the files directory")
        }
        // When the resolver returns no stream, the copy is skipped, but the File object is still
        // returned.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            copyStream(inputStream, file)
        }
        file
    } catch (e: Exception) {
        // Any exception, including those from the display-name lookup and copyStream, ends up here
        // and yields null.
        logger?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, e.message ?: "")
        null
    }

    /**
     * Copies the picked content into the files directory and returns the stored file's path, or
     * null when the copy fails.
     */
    fun saveFile(uri: Uri): String? = copyUriToFile(context, uri, "")?.path

    /**
     * Copy errors are passed on to the caller, and a partial file may be left.
     */
    private fun copyStream(input: InputStream, outputFile: File) {
        FileOutputStream(outputFile).use { output ->
            val buffer = ByteArray(4 * 1024) // or other buffer size
            // read returns -1 at end of stream, and a 0 return also ends the loop.
            while (true) {
                val byteCount = input.read(buffer)
                if (byteCount <= 0) {
                    break
                }
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }

    private fun getDisplayName(context: Context, uri: Uri): String {
        // A null cursor, a missing display-name column or a null name throws here; copyUriToFile's
        // catch handles it.
        val cursor: Cursor = context.contentResolver.query(uri, null, null, null, null)!!
        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        cursor.moveToFirst()
        val fileName: String = cursor.getString(columnIndex)
        cursor.close()
        return fileName
    }

    internal fun getFileSize(fileUri: Uri, token: String): Long {
        // The size comes from making a full copy in filesDir, so each call rewrites that file. A
        // failed copy is logged and reported as 0.
        val fileSize = copyUriToFile(context, fileUri, token)?.length() ?: run {
            logger?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "Failed to get size")
            0L
        }
        return fileSize
    }

    internal open fun getMimeType(
        context: Context,
        uri: Uri,
    ) = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        context.contentResolver.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
    }

    fun encodeToBase64(uri: Uri): String? {
        return try {
            // The whole content is read into memory at once. A missing stream makes the encoding
            // call fail, which is logged and returns null.
            val encodedString =
                Base64.encodeToString(context.contentResolver.openInputStream(uri)?.use { it.readBytes() }, Base64.DEFAULT)
            encodedString
        } catch (e: Exception) {
            logger?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, e.toString())
            null
        }
    }

    fun deleteStepArchives() {
        // For every Step constant, deletes the file named after the constant's string form plus
        // .zip in cacheDir, if that file exists.
        Step.values().forEach { step ->
            val copyFile = File(context.cacheDir, "${step}.zip")
            if (copyFile.exists())
                copyFile.delete()
        }
    }

    /**
     * Removes the private "gallaza" directory through a shell command; the call does not wait for
     * it to finish, and IO errors are ignored.
     */
    fun clearSdkDir() {
        // getDir creates the directory when it is absent, so the exists check normally passes.
        val dataDir: String = context.getDir("gallaza", Context.MODE_PRIVATE).absolutePath
        val directory = File(dataDir)
        if (directory.exists()) {
            val command = "rm -r $dataDir"
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(command)
            } catch (e: IOException) { }
        }
    }
}
