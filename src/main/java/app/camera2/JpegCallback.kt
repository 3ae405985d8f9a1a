/*
 * Being a fun interface, a Kotlin lambda can act as this JPEG frame receiver.
 */
package app.camera2

/**
 * Receives a captured frame as JPEG bytes together with the frame's rotation in degrees.
 */
fun interface JpegCallback {
    fun onJpeg(jpeg: ByteArray, rotation: Int)
}
