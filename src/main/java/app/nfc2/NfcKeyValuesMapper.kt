/*
 * Converts the NFC key-values DTO into the domain model by picking three values by key and turning
 * the raw status into a status value.
 */
package app.nfc2

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel

object NfcKeyValuesMapper {

    internal fun map(nfcReadingKeyValuesModelDTO: NFCReadingKeyValuesModelDTO): NFCReadingKeyValuesModel {
        // A null keyValues map or a missing key gives null for that field, not an error.
        val documentNumber = nfcReadingKeyValuesModelDTO.keyValues?.get("DOCUMENT_NUMBER")
        val expirationDate = nfcReadingKeyValuesModelDTO.keyValues?.get("EXPIRY_DATE")
        val birthDate = nfcReadingKeyValuesModelDTO.keyValues?.get("DATE_OF_BIRTH")

        // Any status that matches neither raw value, including null, is treated as Processing.
        val status = when (nfcReadingKeyValuesModelDTO.status) {
            NFCKeyValuesResponseStatus.Finished.rawValue -> NFCKeyValuesResponseStatus.Finished
            NFCKeyValuesResponseStatus.CannotAnalise.rawValue -> NFCKeyValuesResponseStatus.CannotAnalise
            else -> NFCKeyValuesResponseStatus.Processing
        }

        return NFCReadingKeyValuesModel(status, documentNumber, expirationDate, birthDate)
    }
}
