// Stand-in for the GarreTec id-engine SWIG wrappers (com.garretec.id), whose vendor jar no served
// repository provides. Each wrapper holds a pointer to its native object and forwards to
// jniidengineJNI.
@file:Suppress("FunctionName")

package com.garretec.id

import com.garretec.common.Image
import com.garretec.common.Quadrangle

/** The recognition engine, created from the vendor's configuration bundle. */
class IdEngine(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    /**
     * No wrapper here has delete(), so cMemoryOwn frees nothing, unlike SWIG-generated wrappers,
     * which free an owned native object in delete().
     */
    fun CreateSessionSettings(): IdSessionSettings =
        IdSessionSettings(jniidengineJNI.IdEngine_CreateSessionSettings(cPtr, this), true)

    fun SpawnSession(settings: IdSessionSettings, name: String): IdSession =
        IdSession(jniidengineJNI.IdEngine_SpawnSession(cPtr, this, IdSessionSettings.getCPtr(settings), settings, name), true)

    companion object {
        @JvmStatic
        fun Create(bundle: ByteArray, lazyInitialization: Boolean): IdEngine =
            IdEngine(jniidengineJNI.IdEngine_Create(bundle, lazyInitialization), true)
    }
}

/** Settings a session is spawned with. */
class IdSessionSettings(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    fun SetCurrentMode(mode: String) {
        jniidengineJNI.IdSessionSettings_SetCurrentMode(cPtr, this, mode)
    }

    fun AddEnabledDocumentTypes(mask: String) {
        jniidengineJNI.IdSessionSettings_AddEnabledDocumentTypes(cPtr, this, mask)
    }

    fun RemoveEnabledDocumentTypes(mask: String) {
        jniidengineJNI.IdSessionSettings_RemoveEnabledDocumentTypes(cPtr, this, mask)
    }

    fun SetOption(name: String, value: String) {
        jniidengineJNI.IdSessionSettings_SetOption(cPtr, this, name, value)
    }

    companion object {
        @JvmStatic
        fun getCPtr(obj: IdSessionSettings?): Long = obj?.cPtr ?: 0
    }
}

/** A recognition session that takes one frame at a time. */
class IdSession(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    fun Process(image: Image): IdResult =
        IdResult(jniidengineJNI.IdSession_Process(cPtr, this, Image.getCPtr(image), image), false)
}

/** Result of the session so far. */
class IdResult(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    fun GetTemplateDetectionResultsCount(): Int =
        jniidengineJNI.IdResult_GetTemplateDetectionResultsCount(cPtr, this)

    fun GetTemplateDetectionResult(index: Int): IdTemplateDetectionResult =
        IdTemplateDetectionResult(jniidengineJNI.IdResult_GetTemplateDetectionResult(cPtr, this, index), false)

    fun GetIsTerminal(): Boolean = jniidengineJNI.IdResult_GetIsTerminal(cPtr, this)

    fun GetDocumentType(): String = jniidengineJNI.IdResult_GetDocumentType(cPtr, this)
}

/** Where one document template was found in the frame. */
class IdTemplateDetectionResult(private val cPtr: Long, private val cMemoryOwn: Boolean) {

    fun GetQuadrangle(): Quadrangle =
        Quadrangle(jniidengineJNI.IdTemplateDetectionResult_GetQuadrangle(cPtr, this), false)
}
