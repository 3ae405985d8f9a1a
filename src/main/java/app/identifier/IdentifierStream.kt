package app.identifier

import io.reactivex.subjects.a

/**
 * Lets producers push identifiers and consumers subscribe to the same stream.
 */
interface IdentifierStream {
    fun getIdentifierSubject(): a<String>
    fun emitIdentifier(identifier: String)
}
