/*
 * Represents one capture step by name, either as a bare name (SimpleStep) or as a name with
 * per-step texts and boolean settings (ConfiguredStep). Each variant writes and reads its own
 * Parcel layout through its CREATOR companion. The read order has to match the write order field
 * by field. ConfiguredStep flattens its maps into a count followed by entries, so a round trip
 * restores every key and value in insertion order.
 */
package gallaza.documentflow

import android.os.Parcel
import android.os.Parcelable

/**
 * The name is what FlowState compares against Step enum names to spot face and NFC steps.
 */
sealed class Step2(open val name: String) : Parcelable {


    class SimpleStep(
        override val name: String
    ) : Step2(name) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SimpleStep> {
            override fun createFromParcel(parcel: Parcel): SimpleStep {
                // The !! turns a null string in the parcel into a NullPointerException rather than
                // a step without a name.
                return SimpleStep(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SimpleStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ConfiguredStep(
        override val name: String,
        val texts: Map<String, Map<String, String>>,
        val settings: Map<String, Boolean>
    ) : Step2(name) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: name, text count, then for each outer key its inner count and key/value pairs,
         * then settings count and key/flag pairs; texts {a:{x:y}} with settings {s:true} write
         * name, 1, a, 1, x, y, 1, s, 1.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)

            parcel.writeInt(texts.size)
            texts.forEach { mapEntry ->
                parcel.writeString(mapEntry.key)
                parcel.writeInt(mapEntry.value.size)
                mapEntry.value.forEach { mapInMapEntry ->
                    parcel.writeString(mapInMapEntry.key)
                    parcel.writeString(mapInMapEntry.value)
                }
            }

            parcel.writeInt(settings.size)
            settings.forEach { mapEntry ->
                parcel.writeString(mapEntry.key)
                // Booleans travel as ints, 1 for true and 0 for false.
                parcel.writeInt(if (mapEntry.value) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ConfiguredStep> {
            override fun createFromParcel(parcel: Parcel): ConfiguredStep {
                val name = parcel.readString()!!

                // Each group's count is read first, so the loops consume exactly as many entries
                // as were written.
                val textSize = parcel.readInt()
                // mutableMapOf keeps insertion order, so entries come back in the order they were
                // written.
                val textMap = mutableMapOf<String, MutableMap<String, String>>()
                repeat(textSize) {
                    val key = parcel.readString()!!
                    val textInsideMapSize = parcel.readInt()

                    val textInsideMap = mutableMapOf<String, String>()
                    repeat(textInsideMapSize) {
                        val keyInMap = parcel.readString()!!
                        val valueInMap = parcel.readString()!!
                        textInsideMap[keyInMap] = valueInMap
                    }
                    textMap[key] = textInsideMap
                }

                val settingsSize = parcel.readInt()
                val settingsMap = mutableMapOf<String, Boolean>()
                repeat(settingsSize) {
                    val key = parcel.readString()!!
                    val value = parcel.readInt()
                    // Any nonzero int reads as true, which matches the 1 and 0 written above.
                    settingsMap[key] = value != 0
                }

                return ConfiguredStep(name, textMap, settingsMap)
            }

            override fun newArray(size: Int): Array<ConfiguredStep?> {
                return arrayOfNulls(size)
            }
        }
    }
}
