/*
 * Exposes an IdentifierStream's error-message subject, fetched from the stream on every read.
 */
package identification.flow

import app.identifier.IdentifierStream
import io.reactivex.subjects.BehaviorSubject

class ErrorStateHolder(
    val storeGallazaError: IdentifierStream
) {
    val errorMessages: BehaviorSubject<String>
        get() = storeGallazaError.getIdentifierSubject()
}
