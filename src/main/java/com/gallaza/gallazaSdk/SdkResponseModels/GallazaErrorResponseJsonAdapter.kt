/*
 * Moshi adapter that maps GallazaErrorResponse to and from a JSON object with identifier and
 * message keys. fromJson matches names against the precomputed options and records in a bitmask
 * which keys appeared. It then calls the plain constructor when both keys were seen, or else the
 * synthetic defaults constructor. toJson writes both keys in a fixed order through the shared
 * string adapter.
 */
package com.gallaza.gallazaSdk.SdkResponseModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GallazaErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GallazaErrorResponse>() {
    /**
     * The index order here sets what selectName returns: 0 for identifier, 1 for message, and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identifier")

    @Volatile
    private var constructorRef: Constructor<GallazaErrorResponse>? = null
    override fun fromJson(reader: JsonReader): GallazaErrorResponse {
        var identifier: String? = null
        var message: String? = null
        // Every bit starts set, and reading a key clears its bit. Example: JSON with only message
        // clears bit 1, giving 0xfffffffd. Bit 0 stays set, so the constructor uses identifier's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise let defaults fill the rest.
        if (mask0 == 0xfffffffc.toInt()) {
            return GallazaErrorResponse(
                identifier = identifier,
                message = message
            )
        } else {
            // The lookup is done once and cached in the volatile constructorRef. The extra Int and
            // marker parameters form the synthetic defaults constructor signature.
            val localConstructor: Constructor<GallazaErrorResponse> = this.constructorRef
                    ?: GallazaErrorResponse::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                identifier,
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GallazaErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value.identifier)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // An initial capacity of 41 sizes the builder for this fixed text.
        return buildString(41) { append("GeneratedJsonAdapter(").append("GallazaErrorResponse").append(')') }
    }
}
