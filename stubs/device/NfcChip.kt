/*
 * Stand-in for an identity document's chip (an e-ID card's or a passport's), and for the SDK's NFC
 * reading module that reads it (com.gallaza.idenfynfcreading, an optional module this app can't
 * have). The chip is a Robolectric shadow of IsoDep: held to the phone (holdTo) it is found by the
 * adapter's reader mode, and it answers ISO 7816 commands from data groups made from a person of
 * the identity stand-in's data: EF.COM, DG1 (the machine-readable zone) and DG11 (name, personal
 * number, address). Its files open only after the document's access key (the machine-readable
 * zone's number, birth date and expiry, each with its check digit) is sent, as basic access
 * control asks, here in plain. The reading module stand-in is put into the SDK where the module
 * puts itself (NFCDIProviderInjector): a reading use case that sends those commands and returns
 * the data groups.
 */
package stubs.device

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Bundle
import com.gallaza.gallazaSdk.di.NFCDIProvider
import com.gallaza.gallazaSdk.di.NFCDIProviderInjector
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

@Implements(IsoDep::class)
class NfcChip : ShadowIsoDep() {

    /**
     * Unlike the platform's IsoDep, which throws IllegalStateException when connect() was not
     * called, this answers whether connected or not, and throws TagLostException only when no
     * document is held.
     */
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = (held ?: throw TagLostException()).answer(data)

    /** A document's chip holding [person]'s data groups (a person of the identity stand-in's data file). */
    class Document(person: Map<String, Any?>) {
        private val files: Map<Int, ByteArray> = dataGroups(person)
        private val key = accessKey(person["documentNumber"] as String, yymmdd(person["dateOfBirth"]), yymmdd(person["expiryDate"]))
        private var open = false
        private var selected: ByteArray? = null

        /** One command (APDU) answered: its data, then the status word. */
        fun answer(apdu: ByteArray): ByteArray {
            val ins = apdu[1].toInt() and 0xff
            val body = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xff)) else ByteArray(0)
            return when {
                // Any application selected by name is answered 9000, where a real chip answers
                // this only for the applications it holds.
                ins == 0xA4 && apdu[2].toInt() == 4 -> OK
                // Unlike a chip under ICAO 9303's basic access control, this takes the access
                // key's text itself in plain, with no GET CHALLENGE or cryptogram, and its later
                // answers come without secure messaging.
                ins == 0x82 -> if (body.contentEquals(key)) OK.also { open = true } else byteArrayOf(0x63, 0x00)
                !open -> byteArrayOf(0x69, 0x82.toByte())
                ins == 0xA4 -> files[((body[0].toInt() and 0xff) shl 8) or (body[1].toInt() and 0xff)]
                    ?.let { selected = it; OK } ?: byteArrayOf(0x6A, 0x82.toByte())
                ins == 0xB0 -> selected!!.let { file ->
                    val offset = ((apdu[2].toInt() and 0xff) shl 8) or (apdu[3].toInt() and 0xff)
                    val length = (apdu[4].toInt() and 0xff).let { if (it == 0) 256 else it }
                    // An offset past the file's end gives empty data with 9000 here, where an ISO
                    // 7816 chip answers with an error status.
                    file.copyOfRange(minOf(offset, file.size), minOf(offset + length, file.size)) + OK
                }
                else -> byteArrayOf(0x6D, 0x00)
            }
        }
    }

    /**
     * The reading module's use case: the chip's application selected, the access key from the
     * service's key values sent, then EF.COM, DG1 and DG11 read, each returned base64-encoded.
     */
    internal class Reader : NFCReadingUseCase() {
        override suspend fun execute(
            authToken: String?,
            isoDep: IsoDep?,
            model: NFCReadingKeyValuesModel?,
            gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase?,
            lifecycleScope: CoroutineScope?,
        ): NFCReadingResult {
            val chip = isoDep ?: return NFCReadingResult.NFCReadingFailed
            return try {
                chip.connect()
                command(chip, 0xA4, 4, 0x0C, byteArrayOf(0xA0.toByte(), 0, 0, 2, 0x47, 0x10, 1))
                command(chip, 0x82, 0, 0, accessKey(model?.documentNumber.orEmpty(), model?.dateOfBirth.orEmpty(), model?.expiryDate.orEmpty()))
                val (com, dg1, dg11) = listOf(COM, DG1, DG11).map { Base64.getEncoder().encodeToString(readFile(chip, it)) }
                NFCReadingResult.NFCReadingSucceeded(dg1, null, dg11, null, null, null, com, null)
            } catch (lost: TagLostException) {
                retryCount++
                NFCReadingResult.NFCReadingConnectionLost
            } catch (refused: IOException) {
                NFCReadingResult.NFCReadingFailed
            } finally {
                chip.close()
            }
        }

        private fun readFile(chip: IsoDep, id: Int): ByteArray {
            command(chip, 0xA4, 2, 0x0C, byteArrayOf((id shr 8).toByte(), id.toByte()))
            val file = ByteArrayOutputStream()
            while (true) {
                val part = command(chip, 0xB0, file.size() shr 8, file.size() and 0xff, null)
                file.write(part)
                if (part.size < 0xE0) return file.toByteArray()
            }
        }

        /** The chip's answer's data; a status other than 9000 is an error. */
        private fun command(chip: IsoDep, ins: Int, p1: Int, p2: Int, data: ByteArray?): ByteArray {
            val apdu = byteArrayOf(0, ins.toByte(), p1.toByte(), p2.toByte()) +
                (data?.let { byteArrayOf(it.size.toByte()) + it } ?: byteArrayOf(0xE0.toByte()))
            val answer = chip.transceive(apdu)
            if (!answer.copyOfRange(answer.size - 2, answer.size).contentEquals(OK)) throw IOException("Refused: ${answer.takeLast(2)}")
            return answer.copyOfRange(0, answer.size - 2)
        }
    }

    companion object {
        private val OK = byteArrayOf(0x90.toByte(), 0x00)
        private const val COM = 0x011E
        private const val DG1 = 0x0101
        private const val DG11 = 0x010B

        /** The document held to the phone, if any. */
        @Volatile
        private var held: Document? = null

        /** The reading module integrated into the SDK (as the app would with it); before the SDK starts. */
        fun integrateTheReadingModule() {
            NFCDIProviderInjector.nfcDIProvider = object : NFCDIProvider() {
                override val nfcReadingUseCase: NFCReadingUseCase = Reader()
            }
        }

        /** Back to the SDK without the module. */
        fun removeTheReadingModule() {
            NFCDIProviderInjector.nfcDIProvider = NFCDIProvider()
            held = null
        }

        /** [person]'s document held to the phone whose NFC [adapter] is in reader mode: the adapter finds it. */
        fun holdTo(adapter: NfcAdapter, person: Map<String, Any?>) {
            held = Document(person)
            val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
                .invoke(null, byteArrayOf(4, 0x12, 0x34, 0x56), intArrayOf(3), arrayOf(Bundle()), 1L) as Tag
            shadowOf(adapter).dispatchTagDiscovered(tag)
        }

        private fun yymmdd(date: Any?) = (date as String).replace("-", "").substring(2)

        /** ICAO 9303's check digit: weights 7, 3, 1; digits as they are, letters from 10, '<' 0. */
        private fun check(field: String) = field.mapIndexed { i, c ->
            (when (c) { in '0'..'9' -> c - '0'; in 'A'..'Z' -> c - 'A' + 10; else -> 0 }) * intArrayOf(7, 3, 1)[i % 3]
        }.sum() % 10

        private fun withCheck(field: String) = field + check(field)

        private fun accessKey(number: String, birth: String, expiry: String) =
            (withCheck(number.padEnd(9, '<')) + withCheck(birth) + withCheck(expiry)).toByteArray()

        /** A data object: tag, length (short or 0x81/0x82 long form), value. */
        private fun tlv(tag: Int, value: ByteArray): ByteArray {
            val tagBytes = if (tag > 0xff) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
            val length = when {
                value.size < 0x80 -> byteArrayOf(value.size.toByte())
                value.size < 0x100 -> byteArrayOf(0x81.toByte(), value.size.toByte())
                else -> byteArrayOf(0x82.toByte(), (value.size shr 8).toByte(), value.size.toByte())
            }
            return tagBytes + length + value
        }

        /** EF.COM, DG1 (TD1's three lines for an ID card, TD3's two for a passport) and DG11 of [person]. */
        private fun dataGroups(person: Map<String, Any?>): Map<Int, ByteArray> {
            fun field(value: Any?, size: Int) = (value as? String).orEmpty().uppercase().replace(Regex("[^A-Z0-9]"), "<").take(size).padEnd(size, '<')
            val number = field(person["documentNumber"], 9)
            val country = field(person["nationality"], 3)
            val birth = yymmdd(person["dateOfBirth"])
            val expiry = yymmdd(person["expiryDate"])
            val name = field("${person["lastName"]}<<${person["firstName"]}", 30)
            val mrz = if (person["documentType"] == "PASSPORT") {
                field("P<$country$name", 44) + number + check(number) + country + withCheck(birth) + "<" + withCheck(expiry) + field(person["personalNumber"], 16)
            } else {
                field("I<$country$number${check(number)}", 30) + field("${withCheck(birth)}<${withCheck(expiry)}$country", 30) + name
            }
            val details = tlv(0x5F0E, "${person["lastName"]}<<${person["firstName"]}".toByteArray()) +
                tlv(0x5F10, (person["personalNumber"] as? String).orEmpty().toByteArray()) +
                tlv(0x5F42, (person["address"] as? String).orEmpty().toByteArray())
            return mapOf(
                COM to tlv(0x60, tlv(0x5F01, "0107".toByteArray()) + tlv(0x5C, byteArrayOf(0x61, 0x6B))),
                DG1 to tlv(0x61, tlv(0x5F1F, mrz.toByteArray())),
                DG11 to tlv(0x6B, details),
            )
        }
    }
}
